/*
 * Checks the SQL text QueryBuilder produces. One builder serves every chain in a test; since each
 * chain starts with select, create, insertInto or update, the expected texts show that nothing
 * carries over from the chain before.
 */
package utils.query;

import static org.junit.Assert.assertEquals;

import java.sql.Types;
import java.util.Arrays;

import org.junit.Test;

public class QueryBuilderTest {

    private final QueryBuilder qb = new QueryBuilder();

    @Test
    public void selectTexts() {
        assertEquals("select * from T", qb.select().from("T").build().get());
        assertEquals("select A, B from T where A > 1", qb.select("A", "B").from("T").where("A > 1").build().get());
        // The list columns come first, then the varargs columns, all joined in one column list.
        assertEquals("select A, B, C from T", qb.select(Arrays.asList("A", "B"), "C").from("T").build().get());
        assertEquals("select distinct * from T", qb.selectDistinct().from("T").build().get());
        assertEquals("select distinct A from T", qb.selectDistinct("A").from("T").build().get());
        assertEquals("select distinct A, B from T where B = 2",
                qb.selectDistinct(Arrays.asList("A"), "B").from("T").where("B = 2").build().get());
    }

    @Test
    public void createText() {
        Query q = qb.create("T").add("A", Types.VARCHAR, 255, 0).add("B", Types.CHAR, 20, 0)
                .add("C", Types.NUMERIC, 10, 2).add("D", Types.INTEGER, 11, 0)
                .CHAR("E", 5).VARCHAR("F", 8).build();
        // INTEGER is printed without the 11 it was given, NUMERIC gets "(precision,scale)", and
        // the CHAR and VARCHAR shortcuts print like add.
        assertEquals("create table T (A VARCHAR(255), B CHAR(20), C NUMERIC(10,2), D INTEGER, E CHAR(5), F VARCHAR(8))", q.get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void createRejectsATypeOutsideETypes() {
        // A DATE column is rejected as soon as add is called, before build.
        qb.create("T").add("A", Types.DATE, 0, 0);
    }

    @Test
    public void insertAndUpdateTexts() {
        // Each value or set call adds one "?" placeholder, in call order.
        assertEquals("insert into T (A, B) values (?, ?)", qb.insertInto("T").value("A").value("B").build().get());
        assertEquals("update T set A = ?, B = ? where C = 1", qb.update("T").set("A").set("B").where("C = 1").build().get());
    }
}
