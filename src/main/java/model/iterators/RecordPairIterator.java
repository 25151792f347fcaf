/*
 * Yields record pairs in one of two modes, chosen by the constructor used: pass-through over a
 * wrapped pair iterator, or zipping two record iterators one step at a time. A non-null it selects
 * pass-through.
 */
package model.iterators;

import java.util.Iterator;

import model.pairs.RecordPair;

public class RecordPairIterator extends BaseIterator<RecordPair> {

    private Iterator<RecordPair> it;
    private RecordIterator left;
    private RecordIterator right;

    public RecordPairIterator(RecordIterator left, RecordIterator right) {
        this.left = left;
        this.right = right;
    }

    public RecordPairIterator(Iterator<RecordPair> it) {
        this.it = it;
    }

    @Override
    public boolean hasNext() {
        if (it != null)
            return it.hasNext();
        // Zipping stops at the shorter side. left is tested first, so right.hasNext is not called
        // once left runs out, and then both sources are closed.
        boolean next = left.hasNext() && right.hasNext();
        if (!next)
            close();
        return next;
    }

    @Override
    public RecordPair next() {
        if (it != null)
            return it.next();
        return new RecordPair(left.next(), right.next());
    }

    @Override
    public void close() {
        // In pass-through mode left and right were never set, hence the null checks.
        if (left != null)
            left.close();
        if (right != null)
            right.close();
    }

}
