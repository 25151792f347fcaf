package core.preprocessing;

/**
 * Preprocessing stage, handed in by a ConfigLoader subclass.
 */
public interface IPreprocesser {
}
