/*
 * Operations on one database table: schema and row count, row insertion completed by an explicit
 * commit, bulk append from a file source, record iteration, truncation and close.
 */
package model.datasources;

import java.sql.SQLException;

import model.components.IRecord;
import model.components.ISchema;
import model.iterators.RecordIterator;

public interface ITable {

	void truncate() throws SQLException;

	boolean exist();

	void update(String query);

	void insert(IRecord r);

	void append(ICSVSource csvSource);

	void commit();

	long size();

	ISchema schema();

	String tableName();

	RecordIterator getRecords();

	void close();
	
}
