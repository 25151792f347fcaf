/*
 * Adapts a plain Iterator of compared pairs to the BaseIterator type by passing hasNext and next
 * straight through. close is a no-op, so the call hasNext makes once the pairs run out releases
 * nothing.
 */
package model.iterators;

import java.util.Iterator;

import model.pairs.ComparedPair;

public class ComparedRecordIterator extends BaseIterator<ComparedPair> {

    private Iterator<ComparedPair> it;

    public ComparedRecordIterator(Iterator<ComparedPair> it) {
        this.it = it;
    }

    @Override
    public boolean hasNext() {
        boolean next = it.hasNext();
        if (!next)
            close();
        return next;
    }

    @Override
    public ComparedPair next() {
        return it.next();
    }

    @Override
    public void close() {
    }

}
