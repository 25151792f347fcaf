package utils.query.update;

/**
 * {@code IUpdate} starts a query statment like
 * <pre>
   'UPDATE' table_name SET column_name = ? [, column_name2 = ? [, ...]] [WHERE condition]
 * </pre>
 */
public interface IUpdate {

	public ISetValue update(String tableName);
}
