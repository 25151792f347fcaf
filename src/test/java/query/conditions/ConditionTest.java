/*
 * Checks that and/or put each predicate and then the whole combination in parentheses, and the SQL
 * operators that ne and le produce.
 */
package query.conditions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConditionTest {

    @Test
    public void andOrJoinPredicates() {
        assertEquals("((A = 'x') AND (B > 1))",
                new Condition(Predicate.eq("A", "'x'")).and(new Condition(Predicate.gt("B", "1"))).toString());
        assertEquals("((A <> 'x') OR (B <= 1))",
                new Condition(Predicate.ne("A", "'x'")).or(new Condition(Predicate.le("B", "1"))).toString());
    }
}
