/*
 * Runs Table against the live database reached through TestDB. Each test gets a fresh connection
 * and a T_PEOPLE Table over an ID, NAME and CITY schema. tearDown drops the table if it is still
 * there and closes the connection. Tests create the table and load rows with insertPeople. They
 * then compare what getRecords returns as sorted "ID NAME CITY" strings, so no assertion depends
 * on the order the database returns rows in. Two tests cover other ways to build a Table: one over
 * a connection pool, where close must still give up its connection, and one whose connection runs
 * the CSV append as a bulk load.
 */
package model.datasources;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import config.ConnectionPool;

import model.Column;
import model.Record;
import model.Schema;
import model.components.IRecord;
import model.iterators.RecordIterator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import utils.ETypes;
import utils.JDBCUtils;
import utils.TestDB;

public class TableTest {

    private Connection conn;
    private Table table;

    @Before
    public void setUp() {
        conn = TestDB.connect();
        Schema schema = new Schema(new Column("ID", ETypes.INTEGER, 0, 0, true),
                new Column("NAME", ETypes.VARCHAR, 30), new Column("CITY", ETypes.VARCHAR, 30));
        table = new Table(conn, schema, "T_PEOPLE");
    }

    @After
    public void tearDown() throws Exception {
        // The exist() guard lets tests that drop the table themselves, or never create it, reach
        // teardown without an error.
        if (table.exist()) table.drop();
        conn.close();
    }

    /**
     * Sorting is by text, so "10 ..." would sort before "2 ..."; with at most five rows here the
     * sorted order is also the ID order.
     */
    private static List<String> read(RecordIterator it) {
        List<String> rows = new ArrayList<>();
        while (it.hasNext()) {
            IRecord r = it.next();
            rows.add(r.get("ID") + " " + r.get("NAME") + " " + r.get("CITY"));
        }
        Collections.sort(rows);
        return rows;
    }

    private void insertPeople(int count) {
        for (int i = 1; i <= count; i++)
            table.insert(new Record(3).put("ID", "" + i).put("NAME", "name" + i).put("CITY", "city" + i + "  "));
        // A single commit after the loop makes all inserted rows visible to size() and getRecords.
        table.commit();
    }

    @Test
    public void insertedRecordsReadBack() {
        table.createOrReplace();
        insertPeople(3);
        assertEquals(3, table.size());
        assertEquals(Arrays.asList("1 name1 city1", "2 name2 city2", "3 name3 city3"), read(table.getRecords()));
        table.update("insert into T_PEOPLE (ID) values (4)");
        // The raw insert sets only ID, so NAME and CITY come back null and print as "null"; after
        // sorting, "4 ..." is the last entry, at index 3.
        assertEquals("4 null null", read(table.getRecords()).get(3));
    }

    @Test
    public void lifecycle() {
        table.create();
        assertTrue(table.exist());
        insertPeople(2);
        // createOrReplace on a table already holding two rows leaves it empty, as the size of 0
        // shows.
        table.createOrReplace();
        assertEquals(0, table.size());
        insertPeople(1);
        assertEquals(1, table.size());
        table.truncate();
        assertEquals(0, table.size());
        table.drop();
        assertFalse(table.exist());
    }

    @Test
    public void insertsPastTheBatchSizeAndUpdates() {
        table.create();
        // With a batch size of 2, five inserts fill batches of 2, 2 and 1; the count of 5 checks
        // that the last, partial batch is written too.
        table.setBatchSize(2);
        insertPeople(5);
        assertEquals(5, table.size());
        assertEquals(Arrays.asList("1 name1 city1", "2 name2 city2", "3 name3 city3", "4 name4 city4", "5 name5 city5"),
                read(table.getRecords()));
        table.update("update T_PEOPLE set NAME = 'changed' where ID = 4");
        assertTrue(read(table.getRecords()).contains("4 changed city4"));
    }

    @Test
    public void closeHandsTheConnectionBackToThePool() {
        ConnectionPool pool = new ConnectionPool(TestDB.URL, TestDB.USER, TestDB.PASSWORD, 1);
        Table pooled = new Table(pool, table.schema(), "T_PEOPLE");
        // Closing a Table with nothing pending must succeed before the failing case is tried on
        // the same pool.
        pooled.close();
        // No table T_MISSING exists, so the commit in close fails.
        pooled = new Table(pool, table.schema(), "T_MISSING");
        pooled.insert(new Record(3).put("ID", "1"));
        try {
            // fail() follows close, so the test fails if close returns normally; the
            // AssertionError that fail throws is not a RuntimeException, so the catch does not
            // swallow it.
            pooled.close();
            fail();
        } catch (RuntimeException expected) {
        }
        // Getting a connection after the failed close checks that the pool still has one to give.
        Connection again = pool.getConnection();
        pool.returnConnection(again);
        pool.close();
    }

    @Test
    public void appendsACsvFileThroughTheStandIn() throws Exception {
        // AppendDriver passes every call to MariaDB except the append command, which it runs as a
        // local-infile bulk load into the named table.
        Connection standIn = JDBCUtils.connect("AppendDriver", TestDB.URL, TestDB.props());
        try {
            Table appended = new Table(standIn, table.schema(), "T_PEOPLE");
            appended.create();
            // The directory and the file name both contain spaces, so the path has to survive the
            // quoting inside the append command.
            File dir = Files.createTempDirectory("con spazio ").toFile();
            final File csv = new File(dir, "people 1.csv");
            // Plain comma-separated lines with no header, matching the load's "fields terminated
            // by ','".
            Files.write(csv.toPath(), "1,name1,city1\n2,name2,city2\n3,name3,city3\n".getBytes("UTF-8"));
            appended.append(new ICSVSource() {
                @Override
                public String absolutePath() {
                    return csv.getAbsolutePath();
                }
            });
            assertEquals(Arrays.asList("1 name1 city1", "2 name2 city2", "3 name3 city3"), read(appended.getRecords()));
            csv.delete();
            dir.delete();
        } finally {
            standIn.close();
        }
    }
}
