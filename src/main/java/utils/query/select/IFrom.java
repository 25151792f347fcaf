/*
 * Second step of a select chain: names the table, then where or build.
 */
package utils.query.select;

public interface IFrom {

	public IWhere from(String tableName);
}
