package utils.query.create;

/**
 * {@code ICreate} interface provides the method for build a query statment in the following format:
 * <pre>
   'CREATE' TABLE <table_name> (column_name <type> [, column_name2 <type2> [, column_name3 <type3> [, ...]]])
 * </pre>
 * Example of usage:<br>
 * <pre>
   Query create = new QueryBuilder().create(<tableName>).(...).build()
 * </pre>
 * For more informations visit {@link IColumnType}
 * <p>
 * {@code ICreate} specifies the first action of which is composed a create query
 *
 */
public interface ICreate {

	/**
	 * @param tableName name of table to create
	 * <br><i>pre:</i> tableName != null, tableName != "", name table is formed by [a-zA-Z_]*
	 * @return create statement
	 */
	public IColumnType create(String tableName);
}
