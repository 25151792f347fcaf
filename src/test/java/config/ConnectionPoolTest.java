/*
 * Checks the pool against the test database: a returned connection is handed out again, a fresh
 * borrow opens another, and a limit of 2 is enforced.
 */
package config;

import static org.junit.Assert.*;

import java.sql.Connection;

import org.junit.Test;

import utils.TestDB;

public class ConnectionPoolTest {

    @Test
    public void reusesReturnedConnectionsAndStopsAtItsLimit() throws Exception {
        // Limit 2: once first is reused and second opened, both are out, so a third getConnection
        // must throw.
        ConnectionPool pool = new ConnectionPool(TestDB.URL, TestDB.USER, TestDB.PASSWORD, 2);
        Connection first = pool.getConnection();
        pool.returnConnection(first);
        assertSame(first, pool.getConnection());
        Connection second = pool.getConnection();
        assertNotSame(first, second);
        try {
            pool.getConnection();
            fail("oltre il limite");
        } catch (RuntimeException expected) {
        }
        // Both are returned before close(), and the final assertion shows close() closes them.
        pool.returnConnection(first);
        pool.returnConnection(second);
        pool.close();
        assertTrue(first.isClosed() && second.isClosed());
    }
}
