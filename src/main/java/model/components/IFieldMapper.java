/*
 * Maps fields to the table columns each one draws on, looked up by field name.
 */
package model.components;

import java.util.List;

public interface IFieldMapper {

	List<IField> getFields();

	List<String> getFieldNames();

	List<IColumn> getFieldColumns(String fieldName);
}
