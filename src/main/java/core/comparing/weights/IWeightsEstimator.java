package core.comparing.weights;

/**
 * Weights estimating stage, handed in by a ConfigLoader subclass.
 */
public interface IWeightsEstimator {
}
