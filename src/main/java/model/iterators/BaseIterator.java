package model.iterators;

import java.util.Iterator;

/**
 * An iterator over an open resource, which close() releases.
 */
public abstract class BaseIterator<T> implements Iterator<T> {

    public abstract void close();

}
