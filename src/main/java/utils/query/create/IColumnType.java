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
	 * @param typeCode a java.sql.Types code among those of ETypes
	 * @param len
	 * @param scale
	 * <br> <i>pre:</i> len >= 0 
	 * @return the target column type in the following format: type_name[(len[,scale])]
	 * <li> len   -> CHAR and VARCHAR: the length; NUMERIC: number of digits that the type can have
	 * <li> scale -> NUMERIC: number of digits in the fractional part 
	 */
	public IColumnType add(String name, int typeCode, int len, int scale);
	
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
