package core.classifyng;

/**
 * Classifying stage, handed in by a ConfigLoader subclass.
 */
public interface IClassifier {
}
