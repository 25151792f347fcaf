package core.verifying;

/**
 * Verifying stage, handed in by a ConfigLoader subclass.
 */
public interface IVerifier {
}
