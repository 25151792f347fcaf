/*
 * Common BaseIterator supertype for sources of IRecord elements; it adds no members.
 */
package model.iterators;

import model.components.IRecord;

public abstract class RecordIterator extends BaseIterator<IRecord> {
}
