/*
 * Describes one table column: its name, key flag, length, precision and data type.
 */
package model.components;

import utils.ETypes;

public interface IColumn {

	public String name();

	public boolean isAKey();

	public int lenght();

	public int precision();

	public ETypes dataType();

}
