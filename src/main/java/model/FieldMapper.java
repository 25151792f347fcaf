package model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.components.IColumn;
import model.components.IField;
import model.components.IFieldMapper;
import model.components.ISchema;

/**
 * Maps configured field names to one or more columns of one source schema. Only fields that have
 * been put appear in getFieldNames().
 */
public class FieldMapper implements IFieldMapper {
    private final Map<String, List<IColumn>> directMap;
    private final ISchema schema;
    private final List<IField> fields;

    /**
     * fields and schema are stored as given. The map is sized for one entry per field.
     */
    public FieldMapper(List<IField> fields, ISchema schema) {
        this.schema = schema;
        this.fields = fields;
        directMap = new HashMap<>(fields.size());
    }
    
    /**
     * 
     * @param fieldName relativo al nome del filed
     * @param col associato al field indicato 
     * @return La stessa istanza della classe
     * @throws RuntimeException Se il campo indicato non esiste fra i campi ammissibili della FieldMapper
     * @throws RuntimeException Se la colonna indicata non appartiene alla schema
     */
    public FieldMapper put(String fieldName, IColumn col) {
        // controllo che la field indicata appartenga ai field possibili di FieldMapper
        boolean trovato=false;
        // The name must match a configured field exactly, else RuntimeException. The column is
        // then checked against the schema through equals, which for Column compares names only.
        for (IField f : fields)
            if (f.name().equals(fieldName)) { trovato=true;break; }
        if (!trovato) throw new RuntimeException("La field che si sta mappando non appartiene alla lista dei field configurati. <fieldName = "+fieldName+">");
        
        // controllo che la colonna indicata appartenga alla sorgente
        if (!schema.columns().contains(col)) throw new RuntimeException("La colonna che si sta mappando non appartiene allo schema. <col = "+col+">");
        
        // A field can map to several columns, kept in put order. Putting the same column twice
        // stores it twice.
        List<IColumn> tmp = directMap.get(fieldName);
        if (tmp==null) directMap.put(fieldName, tmp=new ArrayList<>());
        tmp.add(col);
        
        return this;
    }

    @Override
    public List<IField> getFields() {
        return fields;
    }

    /**
     * Names come in HashMap order, not in the order of fields.
     */
    @Override
    public List<String> getFieldNames() { return new ArrayList<>(directMap.keySet()); }

    @Override
    public List<IColumn> getFieldColumns(String fieldName) {
        // Unmapped names give the shared immutable empty list instead of null, so callers must not
        // add to it.
        List<IColumn> tmp = directMap.get(fieldName);
        if (tmp==null) return Collections.EMPTY_LIST;
        return tmp;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("[").append(getClass().getName()).append("]:{\r\n");
        sb.append("\tField mappati:{");
        for ( IField f : fields) {
            sb.append("\r\n\t\t").append(f.toString()).append("},");
        } sb.setLength(sb.length()-1);
        sb.append("}\r\n");
        sb.append("\tMappatura:{");
        
        // Mapping lines follow HashMap order.
        for ( Map.Entry<String, List<IColumn>> entry : directMap.entrySet() ) {
            String f = entry.getKey();
            sb.append("\r\n\t\t").append(f).append(":{");
            List<IColumn> cols = entry.getValue();
            
            // A field with no columns prints as {} because the ", " cut is skipped.
            if (cols!=null && !cols.isEmpty()) {
                for (IColumn c : cols)
                    sb.append("'").append(c.name()).append("', ");
                sb.setLength(sb.length()-2);
            }
            
            sb.append("}");
        } sb.append("\r\n}");
        
        return sb.toString();
    }
}
