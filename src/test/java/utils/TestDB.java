/*
 * Gives the tests their connection settings, each taken from its environment variable or from a
 * fixed default when the variable is unset. They are used in two ways: as a connection opened
 * through JDBCUtils.connect, or as a Properties with user and password for a driver-level connect.
 */
package utils;

import java.sql.Connection;
import java.util.Properties;

/**
 * The tests' database settings, from DB_URL, DB_USER and DB_PASSWORD.
 */
public class TestDB {

    public static final String URL = env("DB_URL", "jdbc:mariadb://localhost:3306/linkage");
    public static final String USER = env("DB_USER", "linkage");
    public static final String PASSWORD = env("DB_PASSWORD", "linkage");

    private static String env(String name, String def) {
        String value = System.getenv(name);
        // Only an unset variable (null from getenv) falls back to the default.
        return value == null ? def : value;
    }

    public static Connection connect() {
        return JDBCUtils.connect(URL, USER, PASSWORD);
    }

    /** The user and password as driver properties. */
    public static Properties props() {
        Properties props = new Properties();
        props.setProperty("user", USER);
        props.setProperty("password", PASSWORD);
        return props;
    }
}
