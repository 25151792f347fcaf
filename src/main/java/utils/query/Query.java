package utils.query;

/**
 * {@code Query} interface is a wrapper for query statment.
 */
public interface Query {
	
	/**
	 * <br>post: nothing has changed
	 * @return the query
	 */
	public String get();
}
