/*
 * Per-field weights, read one field at a time by name or all together as a vector.
 */
package model.components;

import utils.math.IVector;

public interface IWeights {

	public int fieldCount();

	public Double get(String fieldName);

	public IVector weights();
}
