/*
 * Float-array vector with the same arithmetic as Vector but no null, bounds or size checks, so bad
 * input surfaces as raw array or unboxing exceptions. Its factories and clone build Vector
 * instances rather than UncheckedVector, and scale, sum, set and normalize change the array in
 * place and return this.
 */
package utils.math;

import java.util.Arrays;

@Deprecated
public class UncheckedVector {

	private Float[] vec;

	public UncheckedVector(Float[] components) {
		// Copies the array so later changes to the caller's array do not reach this vector.
		vec = components.clone();
	}

	/**
	 * Ignores this and copies o's components into a new Vector.
	 */
	public Vector clone(UncheckedVector o) {
		return new Vector(o.vec);
	}
	
	public final int size() {
		return vec.length;
	}
	
	public Double norm(int p) {
		double sum = 0;
		for(Float x : vec)
			sum += Math.pow(x, p);
		
		// No absolute value is taken, so signs are kept; [3, 4] with p = 2 gives sqrt(25) = 5.
		return Math.pow(sum, 1d / p);
	}
	
	public Float get(int index) {
		return vec[index];
	}

	public static Vector ones(int size) {
		Float[] tmp = new Float[size];
		Arrays.fill(tmp, 1f);
		return new Vector(tmp);
	}
	
	public static Vector zeros(int size) {
		Float[] tmp = new Float[size];
		Arrays.fill(tmp, 0f);
		return new Vector(tmp);
	}

	/**
	 * pre: index < size()
	 * <br>post: 'index' is setted with 'value'
	 * @param index
	 * @param value
	 * @return reference to this
	 */
	public UncheckedVector set(int index, float value) {
		vec[index] = value;

		return this;
	}

	/**
	 * <br>post: vector's components are multiplied by 'a'
	 * @param a
	 * @return
	 */
	public UncheckedVector scale(float a) {
		for (int i = 0; i < vec.length; i++)
			vec[i] *= a;

		return this;
	}

	/**
	 * pre: o.size() == size()
	 * <br>post: add 'o' with reference this
	 * @param o
	 * @return
	 */
	public UncheckedVector sum(UncheckedVector o) {
		for (int i = 0; i < size(); i++)
			vec[i] += o.vec[i];

		return this;
	}

	/**
	 * <br>post: reference to this: norm(2) == 1
	 * @return
	 */
	public UncheckedVector normalize() {
		// Divides by the 2-norm, so [3, 4] becomes [0.6, 0.8].
		return scale((float) (1 / norm(2)));
	}

	/**
	 * pre: a.size() = b.size()
	 * <br>post: nothing has changed
	 * @param a
	 * @param b
	 * @return real dot product between two vector
	 */
	public static Double dot(UncheckedVector a, UncheckedVector b) {
		double sum = 0;
		for (int i = 0; i < a.size(); i++)
			sum += a.vec[i] * b.vec[i];

		return sum;
	}
	
	public static Double dist(UncheckedVector a, UncheckedVector b) {
		double sum = 0;
		for (int i = 0; i < a.size(); i++)
			sum += (a.vec[i] - b.vec[i]) * (a.vec[i] - b.vec[i]);

		return Math.sqrt(sum);
	}

	@Override
	public String toString() {
		StringBuilder strb = new StringBuilder("[");
		for (int i = 0; i < size() - 1; i++) {
			strb.append(String.format("%1.3f", vec[i]));
			strb.append(", ");
		}
		// This guard keeps an empty vector printing as [].
		if (size() > 0)
			strb.append(String.format("%1.3f", vec[size() - 1]));
		
		strb.append("]");
		return strb.toString();
	}
}
