/*
 * Final step of each query-building chain, producing the finished Query.
 */
package utils.query;

public interface IQueryBuilder {
	
	/**
	 * pre: nothing
	 * <br>post: nothing has changed
	 * @return always != null
	 */
	public Query build();
}
