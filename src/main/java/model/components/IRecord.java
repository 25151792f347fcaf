/*
 * A row of string values keyed by column name, read with get and written with put.
 */
package model.components;

public interface IRecord {

	public IRecord put(String columnName, String column);

	public String get(String columnName);
}
