/*
 * A table schema: its set of columns and their names, lookup of a column by name, and its key
 * column.
 */
package model.components;

import java.util.Set;

public interface ISchema {

	public Set<IColumn> columns();

	public Set<String> columnNames();

	public IColumn get(String columnName);

	public IColumn key();
}
