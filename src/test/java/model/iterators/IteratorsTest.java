/*
 * Tests the iterators over records and pairs: RecordPairIterator joining two RecordIterators by
 * position, the list-backed forms of the three pair iterators, and the text of a ClassifyedPair.
 * ListRecords is a minimal RecordIterator over fixed records that remembers whether close was
 * called, so a test can check that a wrapping iterator closes its sources.
 */
package model.iterators;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import core.classifyng.EMatchStatus;

import model.Record;
import model.components.IRecord;
import model.pairs.ClassifyedPair;
import model.pairs.ComparedPair;
import model.pairs.RecordPair;

import org.junit.Test;

import utils.math.Vector;

public class IteratorsTest {

    /** Records over a list, remembering whether it was closed. */
    private static class ListRecords extends RecordIterator {
        private final Iterator<IRecord> it;
        /**
         * Set only by close(); the first test reads it to check that both sides were closed.
         */
        private boolean closed;

        ListRecords(IRecord... records) {
            it = Arrays.asList(records).iterator();
        }

        public boolean hasNext() { return it.hasNext(); }
        public IRecord next() { return it.next(); }
        public void close() { closed = true; }
    }

    private static IRecord rec(String id) {
        return new Record(2).put("ID", id).put("NAME", "n" + id);
    }

    @Test
    public void pairsByPositionUpToTheShorterSide() {
        ListRecords left = new ListRecords(rec("1"), rec("2"), rec("3"));
        ListRecords right = new ListRecords(rec("a"), rec("b"));
        // With three records on the left and two on the right, pairing stops when the right side
        // runs out, so record "3" is never paired.
        RecordPairIterator pairs = new RecordPairIterator(left, right);
        StringBuilder sb = new StringBuilder();
        while (pairs.hasNext()) {
            RecordPair p = pairs.next();
            sb.append(p.first().get("ID")).append(p.second().get("ID")).append(" ");
        }
        assertEquals("1a 2b ", sb.toString());
        // Both sources must be closed once pairing ends, including the left one, which still holds
        // an unread record.
        assertTrue(left.closed && right.closed);
    }

    @Test
    public void delegatingFormsWalkAList() {
        RecordPair rp = new RecordPair(rec("1"), rec("2"));
        ComparedPair cp = new ComparedPair(rp, new Vector(new Float[] { 1f }));
        ClassifyedPair clp = new ClassifyedPair(cp, 1, EMatchStatus.MATCH);
        // Each iterator type is built over a plain Iterator of the same item twice; the loop
        // checks that each yields exactly two non-null items.
        List<BaseIterator<?>> its = Arrays.<BaseIterator<?>>asList(new RecordPairIterator(Arrays.asList(rp, rp).iterator()),
                new ComparedRecordIterator(Arrays.asList(cp, cp).iterator()),
                new ClassifyedPairIterator(Arrays.asList(clp, clp).iterator()));
        for (BaseIterator<?> it : its) {
            int count = 0;
            while (it.hasNext()) {
                assertNotNull(it.next());
                count++;
            }
            assertEquals(2, count);
        }
    }

    @Test
    public void classifyedPairShowsItsParts() {
        // The pair is built directly from two records, a two-component vector, a score and a
        // status, with no ComparedPair in between.
        ClassifyedPair p = new ClassifyedPair(rec("1"), rec("2"), new Vector(new Float[] { 1f, 0f }), 0.75,
                EMatchStatus.POSSIBLE_MATCH);
        String text = p.toString();
        // The text must show both records' fields, the vector with three decimals in braces, the
        // status name and the score.
        for (String part : new String[] { "ID: 1", "NAME: n1", "ID: 2", "NAME: n2", "{1.000, 0.000}",
                "POSSIBLE_MATCH", "Score: 0.75" })
            assertTrue(part, text.contains(part));
    }
}
