/*
 * Adapts a plain Iterator of classified pairs to the BaseIterator type by passing hasNext and next
 * straight through. close is a no-op, so the call hasNext makes once the pairs run out releases
 * nothing.
 */
package model.iterators;

import java.util.Iterator;

import model.pairs.ClassifyedPair;

public class ClassifyedPairIterator extends BaseIterator<ClassifyedPair> {

    private Iterator<ClassifyedPair> it;

    public ClassifyedPairIterator(Iterator<ClassifyedPair> it) {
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
    public ClassifyedPair next() {
        return it.next();
    }

    @Override
    public void close() {
    }

}
