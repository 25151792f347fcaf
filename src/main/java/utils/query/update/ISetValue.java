package utils.query.update;

import utils.query.IQueryBuilder;

public interface ISetValue extends IQueryBuilder {

	/**
	 * Sets the column to a ? placeholder, which the caller binds.
	 */
	public ISetValue set(String columnName);

	public IQueryBuilder where(String condition);
}
