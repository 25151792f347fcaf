/*
 * Tests JDBCUtils against the TestDB database. Both connect overloads must return connections with
 * auto-commit off, and both must throw a RuntimeException for a URL no driver accepts.
 * readTableSchema must recover the names, types and lengths of a table that Table created, and
 * must reject a table with a DATE column.
 */
package utils;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import config.Source;

import model.Column;
import model.FieldMapper;
import model.Schema;
import model.components.IColumn;
import model.components.IField;
import model.components.ISchema;
import model.datasources.Table;

import org.junit.Test;

public class JDBCUtilsTest {

    @Test
    public void connectionsHaveAutoCommitOff() throws Exception {
        Connection byDriver = JDBCUtils.connect("org.mariadb.jdbc.Driver", TestDB.URL, TestDB.props());
        Connection byManager = JDBCUtils.connect(TestDB.URL, TestDB.USER, TestDB.PASSWORD);
        assertFalse(byDriver.getAutoCommit());
        assertFalse(byManager.getAutoCommit());
        byDriver.close();
        byManager.close();
    }

    @Test
    public void aUrlThatNoDriverTakesThrows() {
        try {
            // A URL scheme that no registered driver accepts, given to the overload with a driver
            // class and to the one with user and password.
            JDBCUtils.connect("org.mariadb.jdbc.Driver", "jdbc:nessuno://localhost/db", new Properties());
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            JDBCUtils.connect("jdbc:nessuno://localhost/db", "a", "b");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void readsTheSchemaOfACreatedTable() throws Exception {
        Connection conn = TestDB.connect();
        Table made = new Table(conn, new Schema(new Column("ID", ETypes.INTEGER, 0),
                new Column("NAME", ETypes.VARCHAR, 30), new Column("CODE", ETypes.CHAR, 5)), "T_READ");
        made.createOrReplace();
        try {
            ISchema schema = JDBCUtils.readTableSchema(conn, "T_READ");
            List<String> cols = new ArrayList<>();
            for (IColumn c : schema.columns())
                cols.add(c.name() + " " + c.dataType() + (c.dataType() == ETypes.INTEGER ? "" : "(" + c.lenght() + ")"));
            assertEquals("[ID INTEGER, NAME VARCHAR(30), CODE CHAR(5)]", cols.toString());
            // A Table built from a name alone must read the same column names that readTableSchema
            // returns.
            assertEquals(schema.columnNames(), new Table(conn, "T_READ").schema().columnNames());
            // A Source with an empty field list still reports CODE as CHAR from the schema it was
            // given.
            Source src = new Source(conn, "T_READ", new FieldMapper(new ArrayList<IField>(), schema));
            assertEquals(ETypes.CHAR, src.schema().get("CODE").dataType());

            Statement stm = conn.createStatement();
            stm.executeUpdate("create or replace table T_DATE (D DATE)");
            try {
                JDBCUtils.readTableSchema(conn, "T_DATE");
                fail();
            } catch (IllegalArgumentException expected) {
            } finally {
                // T_DATE is dropped whether or not readTableSchema threw, before the outer finally
                // drops T_READ.
                stm.executeUpdate("drop table T_DATE");
            }
        } finally {
            made.drop();
            conn.close();
        }
    }
}
