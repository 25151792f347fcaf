package core.comparing;

/**
 * Comparing stage, handed in by a ConfigLoader subclass; afterVerifying writes its toString.
 */
public interface IComparer {
}
