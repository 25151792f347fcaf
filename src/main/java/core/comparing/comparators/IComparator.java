package core.comparing.comparators;

/**
 * Compares the values of one field.
 */
public interface IComparator {
}
