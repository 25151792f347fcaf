/*
 * Contract for a fixed-size float vector whose mutators change it in place and return it, so calls
 * can be chained.
 */
package utils.math;

public interface IVector {
	
	/**
	 * <br>post: nothing has changed
	 * @return get(0), get(1), ..., get(n - 1)
	 */
	public String toCompactString();
	
	public int size();
	
	/**
	 * pre: p >= 1
	 * <br>post: nothing has changed
	 * @param p
	 * @return norm of the vector
	 */
	public Float norm(int p);
	
	/**
	 * pre: index < size() && index >= 0
	 * <br>post: nothing has changed
	 * @param index
	 * @return
	 */
	public Float get(int index);
	
	/**
	 * pre: index < size() && index >= 0
	 * <br>post: 'index' is setted with 'value'
	 * @param index
	 * @param value
	 * @return reference to this
	 */
	public IVector set(int index, float value);
	
	/**
	 * In Vector this adds the other vector component-wise into this one and requires equal sizes.
	 */
	public IVector sum(IVector o);
	
	/**
	 * Component-wise product, following the same in-place pattern.
	 */
	public IVector multiply(IVector o);
	
	/**
	 * <br>post: vector's components are multiplied by 'scalar'
	 * @param scalar
	 * @return
	 */
	public IVector scale(float scalar);
}
