/*
 * Hands a stage's classified pairs to afterClassifying, as Example and tests do.
 */
package core.classifyng;

import java.util.List;

import model.pairs.ClassifyedPair;

public interface IClassifyingResult {

    List<ClassifyedPair> classifyed();
}
