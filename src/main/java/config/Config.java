/*
 * Holds the run configuration in mutable fields that are filled through setters and read back
 * through the IConfig accessors. getWeights returns the weights given to setWeights or, if none
 * were given, builds a default set that gives 1.0 to each field that is not a key and has at least
 * one comparator.
 */
package config;

import java.sql.Connection;
import java.util.List;

import model.Weights;
import model.components.IField;
import model.components.IWeights;

import utils.math.ENormalizer;

public class Config implements IConfig {
    private Connection connection;
    private ConnectionPool connectionPool;
    private List<IField> fields;
    private List<ISource> sources;
    private IWeights weights;

    @Override
    public Connection connection()                  { return connection; }
    @Override
    public List<IField> fields()                    { return fields; }
    @Override
    public List<ISource> sources()                  { return sources; }
    @Override
    public ConnectionPool connectionPool()          { return connectionPool; }

    @Override
    public IWeights getWeights() {
        // When no weights were set, a new default object is built on every call and never stored,
        // so changes to fields() show up in the next call.
        if (weights != null) return weights;
        
        // Default weights
        Weights w = new Weights(this, ENormalizer.LINEAR);
        for (IField f : fields()) {
            // Same filter that Weights.weights() applies, so the default names match the fields
            // that get vector slots there.
            if (f.isAKey() || f.comparators()==null || f.comparators().isEmpty()) continue;
            w.put(f.name(), 1.0);
        }
        return w;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setFields(List<IField> fields) {
        this.fields = fields;
    }

    public void setSources(List<ISource> sources) {
        this.sources = sources;
    }

    public void setWeights(IWeights weights) {
        this.weights = weights;
    }

    public void setConnectionPool(ConnectionPool connectionPool) {
        this.connectionPool = connectionPool;
    }
    
}
