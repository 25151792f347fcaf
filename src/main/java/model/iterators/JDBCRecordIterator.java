package model.iterators;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.Record;
import model.components.IColumn;
import model.components.IRecord;
import model.components.ISchema;

public class JDBCRecordIterator extends RecordIterator {

    private final ISchema schema;
    private final ResultSet rs;
    private boolean next;

    /**
     * The cursor is advanced here, so the field next tells whether a row is ready before the first
     * hasNext().
     */
    public JDBCRecordIterator(ISchema schema, ResultSet rs) throws SQLException {
        this.schema = schema;
        this.rs = rs;
        this.next = rs.next();
    }

    @Override
    public boolean hasNext() {
        if (!next)
            close();
        return next;
    }

    @Override
    public IRecord next() {
        // Copies every schema column of the current row by name, trimmed (SQL NULL stays null),
        // then advances the cursor for the following hasNext().
        try {
            Record r = new Record(schema.columns().size());
            for (IColumn c : schema.columns()) {
                String value = rs.getString(c.name());
                r.put(c.name(), value == null ? null : value.trim());
            }
            next = rs.next();
            return r;
        } catch (SQLException e) {
            // Iterator.next cannot throw checked exceptions, so SQLException is wrapped.
            throw new RuntimeException("Errore durante l'iterazione.", e);
        }
    }

    @Override
    public void close() {
        try {
            if (rs != null) {
                // the statement must be fetched before the result set is closed
                Statement stm = rs.getStatement();
                rs.close();
                if (stm != null)
                    stm.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(JDBCRecordIterator.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

}
