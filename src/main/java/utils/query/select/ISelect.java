package utils.query.select;

import java.util.Collection;

/**
 * {@code ISelect} starts a query statment like
 * <pre>
   'SELECT' [DISTINCT] (* | column_name [, column_name2 [, ...]]) FROM table_name [WHERE condition]
 * </pre>
 */
public interface ISelect {

	public IFrom select();

	public IFrom select(String... columns);

	/**
	 * The columns of the collection come first, then the extra names.
	 */
	public IFrom select(Collection<String> colNames, String... extraColsName);

	public IFrom selectDistinct();

	public IFrom selectDistinct(String... columns);

	public IFrom selectDistinct(Collection<String> colNames, String... extraColsName);
}
