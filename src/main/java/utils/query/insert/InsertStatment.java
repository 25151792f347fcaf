/*
 * Collects a table name and an ordered column list, then build() renders an insert with one ? per
 * column in that order for the caller to bind.
 */
package utils.query.insert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.query.Query;
import utils.query.TextQuery;

/**
 * Builds {@code insert into T (A, B) values (?, ?)}.
 */
public class InsertStatment implements IInsert, IColumnValue {

	private String tableName;
	private final List<String> columns = new ArrayList<>();

	@Override
	public IColumnValue insertInto(String tableName) {
		this.tableName = tableName;
		return this;
	}

	@Override
	public IColumnValue value(String columnName) {
		columns.add(columnName);
		return this;
	}

	@Override
	public Query build() {
		// nCopies keeps the placeholder count equal to the column count; with no value() calls
		// both lists render as ().
		return new TextQuery("insert into " + tableName + " (" + String.join(", ", columns) + ") values ("
				+ String.join(", ", Collections.nCopies(columns.size(), "?")) + ")");
	}
}
