package utils.query.create;

import utils.query.IQueryBuilder;

/**
 * {@code IColumnType} is a chain of methods for build a query statment like
 * <pre>
   'CREATE' TABLE table_name (column_name <type1>[, column_name2 <type2> [, column_name3 <type3>[...]]])
 * </pre>
 * This chain takes place invoking {@code create(<tableName>).(...).(...).(...)}
 * <p>
 * Every call of the column like type methods appends its result to the the end
 * of a query statment in the following form:
 * <pre>
  (column_name <value>)
 * </pre>
 * At the end of the chain you can invoke build() method that returns
 * {@code Query}.
 * 
 */
public interface IColumnType extends IQueryBuilder {

	/**
	 * @param name
	 * @param len
	 * @param precision
	 * @param scale
	 * <br> <i>pre:</i> len >= 0 
	 * <br> <i>pre:</i> precision and scale are specified in the 'parentheses' and separated by a comma
	 * @return the target column type in the following format: type_name(precision,scale)
	 * <li> precision -> number of digits that types can have
	 * <li> scale     -> number of digits in the fractional part 
	 */
	public IColumnType add(String name, int len, int precision, int scale);
	
	/**
	 * @param name
	 * @param len
	 * <br> <i>pre</i>: len > 0
	 * @return the target column type in the 'char' format
	 */
	public IColumnType CHAR(String name, int len);
	
	/**
	 * @param name
	 * @param len
	 * <br> <i>pre</i>: len > 0
	 * @return the target column type in the 'varchar' format
	 */
	public IColumnType VARCHAR(String name, int len);
}
