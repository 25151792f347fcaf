/*
 * Checks that FieldMapper keeps an ordered column list per field and refuses names outside its
 * fields or schema.
 */
package model;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;

import model.components.IField;

import org.junit.Test;

public class FieldMapperTest {

    private final Column first = new Column("FIRST");
    private final Column last = new Column("LAST");
    private final List<IField> fields = Arrays.<IField>asList(new Field("NAME"), new Field("CITY"));
    private final FieldMapper mapper = new FieldMapper(fields, new Schema(first, last));

    @Test
    public void mapsAFieldToSeveralColumnsInPutOrder() {
        // Put order, not schema order: LAST then FIRST. CITY was never put, so its list is empty
        // and it is absent from getFieldNames.
        mapper.put("NAME", last).put("NAME", first);
        assertEquals(Arrays.asList(last, first), mapper.getFieldColumns("NAME"));
        assertEquals(Arrays.asList("NAME"), mapper.getFieldNames());
        assertTrue(mapper.getFieldColumns("CITY").isEmpty());
    }

    @Test
    public void rejectsUnknownFieldsAndColumns() {
        try {
            mapper.put("AGE", first);
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            mapper.put("NAME", new Column("OTHER"));
            fail();
        } catch (RuntimeException expected) {
        }
        // Neither rejected put recorded anything, so the mapper still has no fields.
        assertTrue(mapper.getFieldNames().isEmpty());
    }
}
