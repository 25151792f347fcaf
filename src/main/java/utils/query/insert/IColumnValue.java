package utils.query.insert;

import utils.query.IQueryBuilder;

public interface IColumnValue extends IQueryBuilder {

	/**
	 * Adds the column and a ? placeholder for its value, which the caller binds.
	 */
	public IColumnValue value(String columnName);
}
