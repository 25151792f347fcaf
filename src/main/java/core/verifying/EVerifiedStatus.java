/*
 * Four confusion-matrix outcomes for a pair checked against the known matches.
 */
package core.verifying;

public enum EVerifiedStatus {
    TRUE_POSITIVE, FALSE_POSITIVE, TRUE_NEGATIVE, FALSE_NEGATIVE
}
