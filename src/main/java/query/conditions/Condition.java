/*
 * Builds SQL condition text by combining parenthesised fragments with AND or OR.
 */
package query.conditions;

public class Condition {

    private String condition = "";

    public Condition() {
    }

    public Condition(String condition) {
        this.condition = condition;
    }

    /**
     * Mutates and returns this object. Condition("a = 1").and(new Condition("b = 2")) prints as
     * "((a = 1) AND (b = 2))".
     */
    public Condition and(Condition o) {
        condition = toString() + " AND " + o.toString();
        return this;
    }

    public Condition or(Condition o) {
        condition = toString() + " OR " + o.toString();
        return this;
    }

    @Override
    public String toString() {
        return "(" + condition + ")";
    }
}
