/*
 * Immutable description of a source table, built either from a given schema or from a schema read
 * from the table over a JDBC connection.
 */
package config;

import java.sql.Connection;

import model.components.IFieldMapper;
import model.components.ISchema;

import utils.JDBCUtils;

public class Source implements ISource {
    private final String tableName;
    private final ISchema schema;
    private final IFieldMapper fieldMapper;

    public Source(String tableName, ISchema schema, IFieldMapper fieldMapper) {
        this.tableName = tableName;
        this.schema = schema;
        this.fieldMapper = fieldMapper;
    }

    public Source(Connection conn, String tableName, IFieldMapper fieldMapper) {
        // The schema is read once, here, so later changes to the table are not seen.
        this(tableName, JDBCUtils.readTableSchema(conn, tableName),fieldMapper);
    }

    @Override
    public String tableName() {
        return tableName;
    }

    @Override
    public ISchema schema() {
        return schema;
    }

    @Override
    public IFieldMapper fieldMapper() {
        return fieldMapper;
    }
}
