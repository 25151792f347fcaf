package core.preprocessing.cleaning;

/**
 * Cleans the values of one field.
 */
public interface ICleaner {
}
