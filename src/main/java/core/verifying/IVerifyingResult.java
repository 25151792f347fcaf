package core.verifying;

/**
 * Result of the verifying stage; afterVerifying writes its toString.
 */
public interface IVerifyingResult {
}
