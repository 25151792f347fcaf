/*
 * Static helpers that join two operand strings with an SQL comparison operator, inserting both
 * verbatim; eq("x", "1") gives "x = 1".
 */
package query.conditions;

public class Predicate {

    public static String eq(String a, String b) {
        return a + " = " + b;
    }

    public static String ne(String a, String b) {
        return a + " <> " + b;
    }

    public static String lt(String a, String b) {
        return a + " < " + b;
    }

    public static String gt(String a, String b) {
        return a + " > " + b;
    }

    public static String le(String a, String b) {
        return a + " <= " + b;
    }

    public static String ge(String a, String b) {
        return a + " >= " + b;
    }
}
