/*
 * Describes one table column by a name, data type, length, decimal count and key flag, all fixed
 * at construction. The constructors require a non-empty name and a length and decimal count that
 * are not negative. Equality and hash use only the name, so two columns with the same name but
 * different types are equal, and Schema relies on this to reject duplicate names.
 */
package model;

import model.components.IColumn;

import utils.ETypes;

public class Column implements IColumn {
    private String name;
    private ETypes dataType;
    private int lenght;
    private int decimals;
    private boolean isAKey;
    
    /**
     * The one-argument form gives a VARCHAR of length 255, with no decimals and no key flag.
     */
    public Column(String name)                                      { this(name, ETypes.VARCHAR, 255, 0, false); }
    public Column(String name, ETypes dataType, int lenght)     { this(name, dataType, lenght, 0, false); }
    public Column(String name, ETypes dataType, int lenght, int decimals)                           { this(name, dataType, lenght, decimals, false); }
    public Column(String name, ETypes dataType, int lenght, int decimals, boolean isAKey) {
        this.setName(name);
        this.isAKey = isAKey;
        this.setLenght(lenght);
        this.setPrecision(decimals);
        this.dataType = dataType;
    }
    
    private void setName(String name) {
        if (name==null || name.isEmpty()) throw new IllegalArgumentException("Il nome di una colonna non può essere null o vuoto. <name = '"+name+"'>");
        this.name = name;
    }
    private void setLenght(int lenght) {
        if (lenght<0) throw new IllegalArgumentException("La lunghezza di una colonna non può essere un numero negativo. <lenght = "+lenght+">");
        this.lenght = lenght;
    }
    
    private void setPrecision(int decimals) {
        if (decimals<0) throw new IllegalArgumentException("La scala di una colonna non può essere un numero negativo. <decimals = "+decimals+">");
        this.decimals = decimals;
    }
    
    @Override
    public String name()            { return name; }

    @Override
    public boolean isAKey()         { return isAKey; }

    @Override
    public int lenght()             { return lenght; }

    @Override
    public int precision()          { return decimals; }
    
    @Override
    public ETypes dataType()        { return dataType; }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final Column other = (Column)obj;
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) return false;
        return true;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("[").append(getClass().getName()).append("]:{");
            // Lists every declared field by reflection; a null value throws inside the loop, and
            // the empty catch then returns whatever was built so far.
            for (java.lang.reflect.Field f : getClass().getDeclaredFields()) 
                sb.append(f.getName()).append(":'").append(f.get(this).toString()).append("', ");
            // Drops the comma and space after the last field.
            sb.setLength(sb.length()-2);
            sb.append("}");
        } catch (Exception e) {}
        return sb.toString();
    }
}
