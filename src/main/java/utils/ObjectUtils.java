/*
 * Small helpers for reflective instantiation by class name, for formatting elapsed milliseconds as
 * a clock string, and for throughput rates computed as count divided by milliseconds times 1000.
 */
package utils;

import config.IConfig;

import core.preprocessing.IPreprocessingResult;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ObjectUtils {

    public static Object instantiate(String klassname){
        try {
            // Whitespace around the name is trimmed before lookup, and each reflective failure is
            // rethrown wrapped in a RuntimeException.
            Class klass = Class.forName(klassname.trim());
            return klass.newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static String millisToTime(long millis) {
        long second = (millis / 1000) % 60;
        long minute = (millis / (1000 * 60)) % 60;
        // Hours wrap at 24, so whole days are dropped: 3723456 ms gives 01:02:03:456.
        long hour = (millis / (1000 * 60 * 60)) % 24;

        return String.format("%02d:%02d:%02d:%03d", hour, minute, second, millis % 1000);
    }

    public static String recordPerSecond(IConfig config, IPreprocessingResult result, long millis){
        long totalRecords = 0;
        try {
            // Sums count(*) over every table name among the preprocessing result's map values. On
            // an SQL error the loop stops, the error is logged, and the rows counted so far are
            // used.
            for(String tName : result.getResult().values()){
                try (Statement stm = config.connection().createStatement();
                        ResultSet rs = stm.executeQuery("select count(*) from " + tName)) {
                    rs.next();
                    totalRecords += rs.getLong(1);
                }
            }
        } catch (SQLException ex) {
            Logger.getLogger(ObjectUtils.class.getName()).log(Level.SEVERE, null, ex);
        }
        // For example, 5000 rows in 2000 ms gives 2500 insert/s. With millis of zero the division
        // is infinite, and the int cast turns that into Integer.MAX_VALUE.
        return String.format("%d insert/s", (int) ((double) totalRecords / millis * 1000d));

    }

    public static String OPS(long operations, long millis){
        // Same rate formula with no unit suffix; rates above Integer.MAX_VALUE are clamped by the
        // cast.
        return String.format("%d", (int) ((double) operations / millis * 1000d));
    }

}
