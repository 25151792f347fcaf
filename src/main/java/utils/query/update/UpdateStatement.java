/*
 * Each set() adds one column = ? pair, so the placeholders appear in set() order, which the caller
 * must follow when binding.
 */
package utils.query.update;

import utils.query.IQueryBuilder;
import utils.query.Query;
import utils.query.TextQuery;

/**
 * Builds {@code update T set A = ?, B = ? where COND}.
 */
public class UpdateStatement implements IUpdate, ISetValue {

	private final StringBuilder sb = new StringBuilder();
	/**
	 * The first set() writes " set " and swaps this to ", "; with no set() call the text has no
	 * set clause.
	 */
	private String separator = " set ";

	@Override
	public ISetValue update(String tableName) {
		sb.append("update ").append(tableName);
		return this;
	}

	@Override
	public ISetValue set(String columnName) {
		sb.append(separator).append(columnName).append(" = ?");
		separator = ", ";
		return this;
	}

	@Override
	public IQueryBuilder where(String condition) {
		sb.append(" where ").append(condition);
		return this;
	}

	@Override
	public Query build() {
		return new TextQuery(sb.toString());
	}
}
