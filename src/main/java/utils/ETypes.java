/*
 * Maps JDBC type codes from java.sql.Types onto the seven column types the model supports, through
 * a lookup table built when the class is initialised.
 */
package utils;

import java.util.HashMap;
import java.util.Map;

public enum ETypes {

    CHAR(java.sql.Types.CHAR),
    VARCHAR(java.sql.Types.VARCHAR),
    NUMERIC(java.sql.Types.NUMERIC),
    INTEGER(java.sql.Types.INTEGER),
    BIGINT(java.sql.Types.BIGINT),
    DOUBLE(java.sql.Types.DOUBLE),
    FLOAT(java.sql.Types.FLOAT);

    private final static Map<Integer, ETypes> map =
            new HashMap<Integer, ETypes>();

    static {
        // The seven java.sql.Types codes are distinct, so no entry overwrites another.
        for (ETypes ty : ETypes.values()) {
            map.put(ty.code(), ty);
        }
    }

    private final int code;

    private ETypes(int code) {
        this.code = code;
    }

    public int code() {
        return code;
    }

    public static ETypes map(int typeCode) {
        ETypes tmp = map.get(typeCode);
        // Any code outside the seven, such as a DATE or BOOLEAN column, raises
        // IllegalArgumentException instead of returning null.
        if (tmp == null)
            throw new IllegalArgumentException("Il codice del tipo di dato non corrisponde a nessun tipo. <typeCode = " + typeCode + ">");
        return tmp;
    }

}
