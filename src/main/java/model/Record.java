/*
 * Holds one row as string values keyed by column name; toString lists them in first-put order.
 */
package model;

import java.util.LinkedHashMap;
import java.util.Map;

import model.components.IRecord;

/**
 * Column values by name, kept in put order.
 */
public class Record implements IRecord {
    private final Map<String, String> values;

    public Record(int size) {
        // size is only an initial capacity, so more columns than that still fit.
        this.values = new LinkedHashMap<>(size);
    }

    @Override
    public Record put(String columnName, String column) {
        // Putting a name again replaces its value but keeps its first position.
        values.put(columnName, column);
        return this;
    }

    /**
     * Null when the column was never put.
     */
    @Override
    public String get(String columnName) {
        return values.get(columnName);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(getClass().getName()).append("]:{");
        for (Map.Entry<String, String> e : values.entrySet())
            sb.append(e.getKey()).append(": ").append(e.getValue()).append(", ");
        // Drops the trailing ", ", so ID 1 and NAME n1 print as [model.Record]:{ID: 1, NAME: n1}.
        if (!values.isEmpty()) sb.setLength(sb.length()-2);
        sb.append("}");
        return sb.toString();
    }
}
