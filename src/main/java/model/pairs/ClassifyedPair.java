/*
 * Extends a compared pair with the classifier's match status and numeric score. The score is fixed
 * at construction, while the status can be replaced later through setStatus.
 */
package model.pairs;

import core.classifyng.EMatchStatus;

import model.components.IRecord;

import utils.math.IVector;

public class ClassifyedPair extends ComparedPair {

    private EMatchStatus status;
    private double score;

    public ClassifyedPair(IRecord first, IRecord second, IVector similarity, double score, EMatchStatus status) {
        super(first, second, similarity);
        this.status = status;
        this.score = score;
    }

    /**
     * Builds from an already compared pair, taking its first, second and similarity through their
     * accessors.
     */
    public ClassifyedPair(ComparedPair pair, double score, EMatchStatus status) {
        this(pair.first(), pair.second(), pair.similarity(), score, status);
    }

    public EMatchStatus status() {
        return status;
    }

    public double score() {
        return score;
    }

    public void setStatus(EMatchStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(getClass().getName()).append("]:{\n\t");
        sb.append(" first: ").append(first().toString()).append(", ");
        sb.append("\n\tsecond: ").append(second().toString()).append(", ");
        sb.append("\n\tsimilarity: ").append(similarity().toString()).append(", ");
        // Unlike the parent, the text ends with the status and score, so no trailing separator is
        // trimmed. A null status makes this line throw.
        sb.append("\n\tMatching Status: ").append(status().toString()).append("   Score: ").append(score);
        sb.append("\n}");
        return sb.toString();
    }

}
