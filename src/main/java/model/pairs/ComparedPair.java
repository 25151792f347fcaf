/*
 * Holds a record pair together with the similarity vector produced by comparing its two records,
 * and prints all three in a bracketed multi-line form.
 */
package model.pairs;

import model.components.IRecord;

import utils.math.IVector;

public class ComparedPair extends RecordPair {

    private final IVector similarity;

    public ComparedPair(IRecord first, IRecord second, IVector similarity) {
        super(first, second);
        this.similarity = similarity;
    }

    public ComparedPair(RecordPair pair, IVector similarity) {
        this(pair.first(), pair.second(), similarity);
    }

    public IVector similarity() {
        return similarity;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(getClass().getName()).append("]:{\n\t");
        sb.append(" first: ").append(first().toString()).append(", ");
        sb.append("\n\tsecond: ").append(second().toString()).append(", ");
        sb.append("\n\tsimilarity: ").append(similarity.toString()).append(", ");
        // Drops the ", " appended after the similarity so that the closing brace follows the
        // vector directly. The last two characters are always that comma and space.
        sb.setLength(sb.length() - 2);
        sb.append("\n}");
        return sb.toString();
    }

}
