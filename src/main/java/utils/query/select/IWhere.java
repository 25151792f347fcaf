/*
 * Last step of a select chain: an optional where condition, then build.
 */
package utils.query.select;

import utils.query.IQueryBuilder;

public interface IWhere extends IQueryBuilder {

	public IQueryBuilder where(String condition);
}
