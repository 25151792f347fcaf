/*
 * Stand-in, for the tests only: a JDBC driver in place of the one of the database this library was
 * written for, whose bulk-load command `append table NAME@"path"` (sent by Table.append) MariaDB
 * lacks. It opens the real MariaDB connection for the same URL, with allowLocalInfile=true, and
 * hands every call on to it, except a statement's executeUpdate of that command, which it runs as
 * MariaDB's own `load data local infile ? into table NAME fields terminated by ','`, the path bound
 * as a parameter.
 */

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppendDriver implements Driver {

    private static final Pattern APPEND = Pattern.compile("append table (\\S+)@\"(.*)\"");

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) return null;
        Properties props = new Properties();
        props.putAll(info);
        props.setProperty("allowLocalInfile", "true");
        final Connection conn = DriverManager.getConnection(url, props);
        return (Connection) forward(Connection.class, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                Object result = call(conn, m, args);
                if (m.getName().equals("createStatement"))
                    return forward(Statement.class, new Append(conn, (Statement) result));
                return result;
            }
        });
    }

    /** Runs the append command as a bulk load; every other call goes to the real statement. */
    private static class Append implements InvocationHandler {
        private final Connection conn;
        private final Statement stm;

        Append(Connection conn, Statement stm) {
            this.conn = conn;
            this.stm = stm;
        }

        @Override
        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
            Matcher append = m.getName().equals("executeUpdate") && args.length == 1
                    ? APPEND.matcher((String) args[0]) : null;
            if (append == null || !append.matches())
                return call(stm, m, args);
            PreparedStatement load = conn.prepareStatement(
                    "load data local infile ? into table " + append.group(1) + " fields terminated by ','");
            try {
                load.setString(1, append.group(2));
                return load.executeUpdate();
            } finally {
                load.close();
            }
        }
    }

    private static Object forward(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(AppendDriver.class.getClassLoader(), new Class<?>[] { type }, handler);
    }

    private static Object call(Object target, Method m, Object[] args) throws Throwable {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException ex) {
            throw ex.getCause();
        }
    }

    @Override
    public boolean acceptsURL(String url) throws SQLException {
        return url != null && url.startsWith("jdbc:mariadb:");
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
