/*
 * Keeps an ordered set of columns in insertion order, with unique names because Column equality
 * goes by name. The key comes either from the columns flagged as keys while they are added, or
 * from one call to setKey, which also adds the column and then locks the key. Lookup by name scans
 * the columns and throws when none matches.
 */
package model;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import model.components.IColumn;
import model.components.ISchema;

public class Schema implements ISchema {
    private final Set<IColumn> columns;
    /**
     * Once true, later flagged columns no longer replace the key, and setKey refuses a second
     * call.
     */
    private boolean keySetByUser=false;
    private IColumn key;
    
    public Schema() {
        this.columns = new LinkedHashSet<>();
    }
    
    public Schema(int initialSize) {
        this.columns = new LinkedHashSet<>(initialSize);
    }
    
    public Schema(Collection<IColumn> columns) {
        this(columns.size());
        for (IColumn c : columns)
            add(c);
    }
    
    public Schema(IColumn ... columns) {
        this(columns.length);
        for (IColumn c : columns)
            add(c);
    }
    
    public Schema(Collection<IColumn>... columns) {
        this();
        for (Collection<IColumn> collection : columns)
            for (IColumn c : collection)
                add(c);
    }
    
    private void add(IColumn column) {
        if (column==null) throw new IllegalArgumentException("La colonna da inserire nello schema non può essere null. <column = null>");
        // contains compares Column instances by name, so a second column named ID is rejected even
        // if its type differs.
        if (columns().contains(column)) throw new IllegalArgumentException("Lo schema non può contenere due colonne con lo stesso nome. <column = "+column.name()+">");
        columns.add(column);
        
        // tento di impostare la chiave
        if (column.isAKey() && !keySetByUser) key = column;
    }
    
    @Override
    public Set<IColumn> columns() {
        return columns;
    }

    @Override
    public IColumn key() {
        return key;
    }
    
    public Schema setKey(IColumn keyColumn) {
        if (keySetByUser) throw new IllegalArgumentException("Nello schema è tata già settata una colonna chiave!. <key = "+key().name()+">");
        // add rejects a column already present, so the key column passed here must not already be
        // in the schema.
        add(keyColumn);
        key = keyColumn;
        keySetByUser = true;
        return this;
    }
    
    @Override
    public Set<String> columnNames() {
        Set<String> tmp = new LinkedHashSet<>(columns.size());
        for (IColumn c : columns()) tmp.add(c.name());
        return tmp;
    }
    
    @Override
    public IColumn get(String colName) {
        for (IColumn c : columns())
            if (c.name().equals(colName)) return c;
            
        throw new RuntimeException("La colonna richiesta non trovata è stata trovata nello schema. <colName = "+colName+">");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("[").append(getClass().getName()).append("]:{\r\n\t");
            for (IColumn c : columns()) 
                sb.append(c).append(",\r\n\t");
            // Drops only the final tab and leaves the last comma and line break before the closing
            // brace.
            sb.setLength(sb.length()-1);
            sb.append("}");
        } catch (Exception e) {}
        return sb.toString();
    }
    
    
}
