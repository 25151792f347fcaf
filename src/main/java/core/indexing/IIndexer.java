package core.indexing;

/**
 * Indexing stage, handed in by a ConfigLoader subclass.
 */
public interface IIndexer {
}
