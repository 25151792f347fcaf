/*
 * Single-method contract for mapping a non-empty vector to normalized weights.
 */
package utils.math;

public interface INormalizer {
	
	/**
	 * pre: vec != null && vec.size() > 0
	 * @param vec
	 * @return
	 */
	public IVector normalize(IVector vec);
}
