/*
 * Possible outcomes of classifying a pair; Example counts pairs per outcome by ordinal.
 */
package core.classifyng;

public enum EMatchStatus {
    MATCH, POSSIBLE_MATCH, NON_MATCH
}
