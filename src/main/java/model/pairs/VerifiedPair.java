/*
 * Wraps a classified pair with the outcome of verification, carrying over its records, similarity,
 * score and match status, and adding a fixed verified status.
 */
package model.pairs;

import core.verifying.EVerifiedStatus;

public class VerifiedPair extends ClassifyedPair {

    private final EVerifiedStatus verifiedStatus;

    public VerifiedPair(ClassifyedPair pair, EVerifiedStatus verifiedStatus) {
        super(pair, pair.score(), pair.status());
        this.verifiedStatus = verifiedStatus;
    }

    public EVerifiedStatus verifiedStatus() {
        return verifiedStatus;
    }

}
