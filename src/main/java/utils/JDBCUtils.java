/*
 * Opens JDBC connections and reads a table's column layout into a model Schema. One connect
 * variant loads a driver class by name and the other goes through DriverManager. Both turn
 * auto-commit off, so callers must commit themselves, and both log SQL failures before rethrowing
 * them unchecked. readTableSchema runs a query that matches no rows and builds one Column per
 * result-metadata column.
 */
package utils;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.Column;
import model.Schema;
import model.components.IColumn;

import utils.query.Query;
import utils.query.QueryBuilder;

public class JDBCUtils {

    public static Connection connect(String driverklass, String URI, Properties props) {
        try {
            // The class is instantiated reflectively through its no-argument constructor; a class
            // that is not a Driver fails here with ClassCastException.
            Driver driver = (Driver) ObjectUtils.instantiate(driverklass);
            Connection conn = driver.connect(URI, props);
            // Driver.connect returns null rather than throwing when the driver does not accept the
            // URL.
            if (conn == null) {
                throw new RuntimeException("Non sono riuscito a connettermi al database " + URI);
            }
            conn.setAutoCommit(false);
            return conn;
        } catch (SQLException ex) {
            Logger.getLogger(JDBCUtils.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
    }

    public static Connection connect(String URI, String username, String password) {
        try {
            Connection conn = DriverManager.getConnection(URI, username, password);
            if (conn == null) {
                throw new RuntimeException("Non sono riuscito a connettermi al database " + URI);
            }
            conn.setAutoCommit(false);
            return conn;
        } catch (SQLException ex) {
            Logger.getLogger(JDBCUtils.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
    }

    public static Schema readTableSchema(Connection conn, String tableName) {
        // The always-false predicate 1 <> 1 returns no rows but still yields full column metadata,
        // so no table data is read.
        Query q = new QueryBuilder()
                .select().from(tableName).where("1 <> 1")
                .build();
        try (Statement stm = conn.createStatement(); ResultSet rs = stm.executeQuery(q.get())) {
            ResultSetMetaData rsm = rs.getMetaData();
            IColumn[] columnArray = new IColumn[rsm.getColumnCount()];
            // Metadata columns are 1-based, hence i - 1 for the array slot.
            for (int i = 1; i <= rsm.getColumnCount(); i++) {
                int type = rsm.getColumnType(i);
                String name = rsm.getColumnName(i);
                // Precision and scale become the column's length and decimal places.
                int lenght = rsm.getPrecision(i);
                int decimal = rsm.getScale(i);
                // A type that ETypes does not know throws IllegalArgumentException, which the
                // SQLException handler below does not catch; the statement and result set are
                // still closed.
                columnArray[i - 1] = new Column(name, ETypes.map(type), lenght, decimal, false);
            }
            return new Schema(columnArray);
        } catch (SQLException ex) {
            throw new RuntimeException("Errore durante la lettura dello schema. <tableName = " + tableName + ">", ex);
        }

    }
}
