/*
 * Keeps a left and a right record unchanged after construction; toString calls toString on both,
 * so it needs them non-null.
 */
package model.pairs;

import model.components.IRecord;

/**
 * Two records, one from each side, to be compared.
 */
public class RecordPair {

    private final IRecord first;
    private final IRecord second;

    public RecordPair(IRecord first, IRecord second) {
        this.first = first;
        this.second = second;
    }

    public IRecord first() {
        return first;
    }

    public IRecord second() {
        return second;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Multi-line form: the class name, then first and second each on a tab-indented line.
        sb.append("[").append(getClass().getName()).append("]:{\n\t");
        sb.append(" first: ").append(first.toString()).append(", ");
        sb.append("\n\tsecond: ").append(second.toString());
        sb.append("\n}");
        return sb.toString();
    }

}
