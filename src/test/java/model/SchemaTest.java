/*
 * Pins Schema's rules: columns keep declaration order, the key column is returned as the same
 * object, setKey works only once, and bad columns throw IllegalArgumentException.
 */
package model;

import static org.junit.Assert.*;

import java.util.Arrays;

import model.components.IColumn;

import org.junit.Test;

import utils.ETypes;

public class SchemaTest {

    @Test
    public void keepsOrderAndTheKey() {
        Column key = new Column("ID", ETypes.INTEGER, 0, 0, true);
        Schema schema = new Schema(new Column("B"), key, new Column("A"));
        // Order stays B, ID, A as given, not sorted.
        assertEquals(Arrays.asList("B", "ID", "A"), Arrays.asList(schema.columnNames().toArray()));
        assertSame(key, schema.key());
        assertSame(key, schema.get("ID"));
        // Without a key column, key() returns null rather than throwing.
        assertNull(new Schema(new Column("A")).key());
    }

    @Test
    public void setKeyAddsTheKeyOnce() {
        Column key = new Column("K");
        // setKey succeeds once even though ID was already the key, and adds K to the columns; a
        // second setKey then throws.
        Schema schema = new Schema(new Column("ID", ETypes.INTEGER, 0, 0, true)).setKey(key);
        assertSame(key, schema.key());
        assertTrue(schema.columns().contains(key));
        try {
            schema.setKey(new Column("K2"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void rejectsBadColumns() {
        // Each case must throw IllegalArgumentException: a duplicate name, a null column, an empty
        // name, a negative length and a negative scale.
        for (Runnable bad : Arrays.asList(new Runnable() {
            public void run() { new Schema(new Column("A"), new Column("A", ETypes.CHAR, 3)); }
        }, new Runnable() {
            public void run() { new Schema((IColumn) null); }
        }, new Runnable() {
            public void run() { new Column(""); }
        }, new Runnable() {
            public void run() { new Column("A", ETypes.NUMERIC, -1); }
        }, new Runnable() {
            public void run() { new Column("A", ETypes.NUMERIC, 10, -2); }
        })) {
            try {
                bad.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test(expected = RuntimeException.class)
    public void getOfAnAbsentNameThrows() {
        // get() of a missing name throws, unlike Record.get, which returns null.
        new Schema(new Column("A")).get("B");
    }
}
