package core.comparing.aggregators;

/**
 * Merges the similarities of a field's comparators into one slot.
 */
public interface IAggregator {
}
