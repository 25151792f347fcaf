/*
 * Describes one input table by its name, column schema and field mapping.
 */
package config;

import model.components.IFieldMapper;
import model.components.ISchema;

public interface ISource {
    String tableName();
    ISchema schema();
    IFieldMapper fieldMapper();
}
