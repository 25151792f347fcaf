/*
 * Checked float vector: the constructor rejects null arrays and null components and copies the
 * array, get and set check bounds, and binary operations require equal sizes. The instance
 * operations scale, sum and multiply modify this vector and return it for chaining. The static
 * multiply, dot and dist leave their inputs alone and build or compute new results. String forms
 * use Locale.US and three decimals.
 */
package utils.math;

import java.util.Arrays;
import java.util.Locale;

public class Vector implements IVector {

	private Float[] vec;

	/**
	 * pre: components != null
	 * <br>post: vec initialized with 'components' : this.size() == components.size() && (this.get(i) == components.get(i) for 0 <= i < size())
	 * @param components
	 */
	public Vector(Float[] components) {
		if (components == null)
			throw new IllegalArgumentException("Il vettore delle componenti non può essere null.");
		
		// Rejects any null entry up front, so later unboxing in arithmetic never meets null.
		if(Arrays.asList(components).indexOf(null) > -1)
			throw new IllegalArgumentException("Le componenti del vettore non possono essere null.");
		
		// The copy keeps the caller's array from aliasing this vector's state.
		vec = components.clone();
	}
	
	@Override
	public final int size() {
		return vec.length;
	}

	@Override
	public Float norm(int p) {
		// A non-positive p yields null rather than an exception.
		if (p <= 0)
			return null;

		double sum = 0;
		for (Float x : vec)
			sum += Math.pow(x, p);

		// Signs are kept, so norm(1) is the plain sum; [1, 2] with p = 3 gives 9^(1/3) ≈ 2.08.
		return (float) Math.pow(sum, 1d / p);
	}

	@Override
	public Float get(int index) {
		if(index < 0 || index >= size())
			throw new ArrayIndexOutOfBoundsException(index);
		
		return vec[index];
	}

	public static Vector ones(int size) {
		if (size <= 0)
			throw new IllegalArgumentException("Il size non può essere <= 0");

		Float[] tmp = new Float[size];
		Arrays.fill(tmp, 1f);
		return new Vector(tmp);
	}

	public static Vector zeros(int size) {
		if (size <= 0)
			throw new IllegalArgumentException("Il size non può essere <= 0");

		Float[] tmp = new Float[size];
		Arrays.fill(tmp, 0f);
		return new Vector(tmp);
	}

	/**
	 * pre: index < size()
	 * <br>post: 'index' is setted with 'value'
	 * @param index
	 * @param value
	 * @return reference this
	 */
	@Override
	public Vector set(int index, float value) {
		if(index < 0 || index >= size())
			throw new ArrayIndexOutOfBoundsException(index);
		
		vec[index] = value;

		return this;
	}

	/**
	 * <br>post: vector's components are multiplied by 'scalar'
	 * @param scalar
	 * @return
	 */
	@Override
	public Vector scale(float scalar) {
		for (int i = 0; i < vec.length; i++)
			vec[i] *= scalar;

		return this;
	}

	/**
	 * pre: other.size() == size()
	 * @param other
	 * <br>post: add 'other' with reference this
	 * @return
	 */
	@Override
	public Vector sum(IVector other) {
		if(size() != other.size())
			throw new IllegalArgumentException("I due vettori devono avere lo stesso size");
		
		for (int i = 0; i < size(); i++)
			vec[i] += other.get(i);

		return this;
	}
	
	@Override
	public Vector multiply(IVector other) {
		if(size() != other.size())
			throw new IllegalArgumentException("I due vettori devono avere lo stesso size");
		
		for (int i = 0; i < size(); i++)
			vec[i] *= other.get(i);

		return this;
	}

	/**
	 * pre: a.size() == b.size()
	 * <br>post: new Vector with components = [a.get(i) * b.get(i) for 0 <= i < a.size()]
	 * @param a
	 * @param b
	 * @return
	 */
	public static Vector multiply(IVector a, IVector b) {
		if(a.size() != b.size())
			throw new IllegalArgumentException("I due vettori devono avere lo stesso size");
		
		Float[] mul = new Float[a.size()];
		for(int i = 0; i < a.size(); i++)
			mul[i] = a.get(i) * b.get(i);
		
		// Products go to a fresh array, so neither input changes.
		return new Vector(mul);
	}

	/**
	 * pre: a.size() = b.size()
	 * @param a
	 * @param b
	 * <br>post: nothing has changed
	 * @return real dot product between two vector
	 */
	public static Double dot(IVector a, IVector b) {
		
		if(a.size() != b.size())
			throw new IllegalArgumentException("I due vettori devono avere lo stesso size");

		double sum = 0;
		for (int i = 0; i < a.size(); i++)
			sum += a.get(i) * b.get(i);

		return sum;
	}

	/**
	 * distance N dimension between two points
	 * @param a definition of point 'a'
	 * @param b definition of point 'b'
	 * @return
	 */
	public static Double dist(Vector a, Vector b) {
		if(a.size() != b.size())
			throw new IllegalArgumentException("I due vettori devono avere lo stesso size");
		
		double sum = 0;
		// Reads the private arrays directly, which is why only Vector arguments are accepted; [0,
		// 0] to [3, 4] gives 5.
		for (int i = 0; i < a.size(); i++)
			sum += (a.vec[i] - b.vec[i]) * (a.vec[i] - b.vec[i]);

		return Math.sqrt(sum);
	}
	
	/**
	 * <br>post: nothing has changed
	 * @return get(0), get(1), ..., get(n - 1)
	 */
	@Override
	public String toCompactString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("[");
		for(float f : vec)
			sb.append(String.format(Locale.US, "%1.3f, ", f));
		
		// Drops the trailing ", " after the last component; an empty vector has none.
		if (vec.length > 0)
			sb.setLength(sb.length() - 2);
		sb.append("]");
		
		return sb.toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		// Output looks like [utils.math.Vector]:{1.000, 2.000} for components 1 and 2.
		sb.append("[").append(getClass().getName()).append("]:");
		
		sb.append("{");
		for(float f : vec)
			sb.append(String.format(Locale.US, "%1.3f, ", f));
		
		if (vec.length > 0)
			sb.setLength(sb.length() - 2);
		sb.append("}");
		
		return sb.toString();
	}
}
