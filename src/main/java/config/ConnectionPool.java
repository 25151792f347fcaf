/*
 * Lends out JDBC connections and opens a new one only when the idle list is empty and fewer than
 * the cap have been opened. Callers take a connection with getConnection and hand it back with
 * returnConnection. close shuts only the connections currently idle in the list.
 */
package config;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import utils.JDBCUtils;

public class ConnectionPool implements Closeable {

    private final String URI;
    private final String username;
    private final String password;

    private final int MAX_ACTIVE_CONNECTION;
    /**
     * Counts connections ever opened, including those on loan; neither returnConnection nor close
     * lowers it.
     */
    private int connectionCount = 0;

    private LinkedList<Connection> connections;

    public ConnectionPool(String URI, String username, String password, int MAX_ACTIVE_CONNECTION) {
        this.URI = URI;
        this.username = username;
        this.password = password;
        this.MAX_ACTIVE_CONNECTION = MAX_ACTIVE_CONNECTION;
        this.connections = new LinkedList<>();
    }
    
    public ConnectionPool(String URI, String username, String password) {
        // Defaults the cap to 10 connections.
        this(URI, username, password, 10);
    }

    public synchronized Connection getConnection() {
        if (connections.isEmpty()) {
            if (connectionCount == MAX_ACTIVE_CONNECTION) {
                throw new RuntimeException("E' stato superato il numero massimo di connessioni disponibili <MAX_ACTIVE_CONNECTION = " + MAX_ACTIVE_CONNECTION + ">");
            }
            connections.add(JDBCUtils.connect(URI, username, password));
            connectionCount++;
        }
        // pop takes from the head and returnConnection pushes to the head, so the most recently
        // returned connection is reused first.
        return connections.pop();
    }

    public synchronized void returnConnection(Connection conn)  {
        connections.push(conn);
    }

    @Override
    public void close() {
        for (Connection c : connections) {
            try {
                c.close();
            } catch (SQLException ex) {
                Logger.getLogger(ConnectionPool.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}
