/*
 * Read-only view of a run configuration: database access, fields, sources and weights.
 */
package config;

import java.sql.Connection;
import java.util.List;

import model.components.IField;
import model.components.IWeights;

public interface IConfig {
    Connection connection();
    ConnectionPool connectionPool();
    List<IField> fields();
    List<ISource> sources(); 
    IWeights getWeights();
}
