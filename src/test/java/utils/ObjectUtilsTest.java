/*
 * Checks that instantiate trims the class name and throws a RuntimeException for an unknown class,
 * and checks the time and rate formatters.
 */
package utils;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class ObjectUtilsTest {

    @Test
    public void instantiatesByName() {
        assertTrue(ObjectUtils.instantiate("  java.util.ArrayList ") instanceof ArrayList);
        try {
            ObjectUtils.instantiate("non.esiste.Klass");
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void formatsTimesAndRates() {
        // 90061001 ms is one day plus 1 h 1 min 1 s 1 ms; the expected text shows only the hours,
        // minutes, seconds and milliseconds.
        assertEquals("01:01:01:001", ObjectUtils.millisToTime(90061001));
        // The expected 2500 equals 5000 * 1000 / 2000.
        assertEquals("2500", ObjectUtils.OPS(5000, 2000));
    }
}
