package utils.query.insert;

/**
 * {@code IInsert} starts a query statment like
 * <pre>
   'INSERT' INTO table_name (column_name [, column_name2 [, ...]]) VALUES (? [, ? [, ...]])
 * </pre>
 */
public interface IInsert {

	public IColumnValue insertInto(String tableName);
}
