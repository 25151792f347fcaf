package core.verifying;

/**
 * The known matches that a ConfigLoader subclass loads for verifying.
 */
public class GoldenStandard {
}
