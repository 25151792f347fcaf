/*
 * Wraps one JDBC table for creating, bulk loading and reading it. Each constructor builds the
 * select over the schema's columns once and prepares a single reusable insert statement; insert
 * binds a record's values into it and queues it in a batch, which is sent once the batch is full
 * and finally by commit. getRecords runs the stored select with a fetch size and hands the open
 * result set to a record iterator. close commits, closes the insert statement and returns the
 * connection to the pool when the table was built from one.
 */
package model.datasources;

import config.ConnectionPool;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.components.IColumn;
import model.components.IRecord;
import model.components.ISchema;
import model.iterators.JDBCRecordIterator;
import model.iterators.RecordIterator;

import utils.JDBCUtils;
import utils.query.Query;
import utils.query.QueryBuilder;
import utils.query.create.IColumnType;

public class Table implements ITable, Closeable {

	/**
	 * Held for the table's whole life; inserts, queries and DDL all run on it.
	 */
	private final Connection conn;
	/**
	 * Set only by the pool constructor; close hands conn back only when this is non-null.
	 */
	private ConnectionPool pool;
	private final String tableName;
	private final ISchema schema;
	/**
	 * Select of every schema column, built once and reused by every getRecords call.
	 */
	private final String tableQuery;

	/**
	 * Rows queued before insert sends the batch on its own; see insert for the exact trigger.
	 */
	private int BATCH_SIZE = 1024 * 4;
	private int FETCH_SIZE = 256;
	
	/**
	 * Rows added to inStm since the last executeBatch; reset both by insert's automatic send and
	 * by commit.
	 */
	private int batch_count = 0;

	/**
	 * The one insert statement shared by insert, commit and close, prepared in every constructor.
	 */
	private PreparedStatement inStm;

	/**
	 * Builds the select and the insert statement right away, so a connection that cannot prepare
	 * the insert makes construction fail.
	 */
	public Table(Connection conn, ISchema schema, String tableName) {
		this.conn = conn;
		this.schema = schema;
		this.tableName = tableName;

		QueryBuilder qb = new QueryBuilder();
		Query q = qb.select(schema.columnNames()).from(tableName).build();
		tableQuery = q.get();

		inStm = prepareStatement();
	}

	/**
	 * Takes its schema from JDBCUtils.readTableSchema on the same connection, then delegates to
	 * the main constructor.
	 */
	public Table(Connection conn, String tableName) {
		this(conn, JDBCUtils.readTableSchema(conn, tableName), tableName);
	}

	/**
	 * Borrows a connection from the pool for the table's lifetime; close is what gives it back.
	 */
	public Table(ConnectionPool pool, ISchema schema, String tableName) {

		this.pool = pool;
		this.conn = pool.getConnection();
		this.schema = schema;
		this.tableName = tableName;

		QueryBuilder qb = new QueryBuilder();
		Query q = qb.select(schema.columnNames()).from(tableName).build();
		tableQuery = q.get();

		inStm = prepareStatement();
	}

	/**
	 * Builds a create statement from each schema column's name, type code, length and precision
	 * and runs it; failures are logged and rethrown unchecked, as in the other methods here.
	 */
	public void create() {

		QueryBuilder qb = new QueryBuilder();
		IColumnType builder = qb.create(tableName());

		for (IColumn c : schema().columns())
			builder.add(c.name(), c.dataType().code(), c.lenght(), c.precision());

		Query q = builder.build();

		try (Statement s = conn.createStatement()) {
			s.executeUpdate(q.get());
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante la create.  <Table = " + tableName() + "> <Query = " + q.get() + ">", ex);
		}
	}

	/**
	 * Any existing rows are lost: the drop runs first and its failure is ignored, then the table
	 * is created anew.
	 */
	public void createOrReplace() {
		try (Statement stm = conn.createStatement()) {
			stm.executeUpdate("drop table " + tableName());
		} catch (Exception e) {
			// the table may not exist yet
		}

		create();
	}

	public void drop() {
		String q = "drop table " + tableName();
		try (PreparedStatement pstm = conn.prepareStatement(q)) {
			pstm.executeUpdate();
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante il drop.  <Table = " + tableName() + "> <Query = " + q + ">", ex);
		}
	}

	/**
	 * Unlike the interface declaration, throws no checked exception; an SQLException is wrapped
	 * unchecked.
	 */
	@Override
	public void truncate() {
		String q = "truncate table " + tableName();
		try (PreparedStatement pstm = conn.prepareStatement(q)) {
			pstm.executeUpdate();
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante il truncate.  <Table = " + tableName() + "> <Query = " + q + ">", ex);
		}
	}

	/**
	 * Asks the metadata for tables matching the name, then re-checks each returned name ignoring
	 * case, answering false when none matches.
	 */
	@Override
	public boolean exist() {

		try (ResultSet tables = conn.getMetaData().getTables(null, null, tableName(), null)) {

			while (tables.next())
				if (tables.getString("TABLE_NAME").toLowerCase().equals(tableName().toLowerCase()))
					return true;

			return false;

		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante la verifica di esistenza della tabella.  <Table = " + tableName() + ">", ex);
		}
	}

	/**
	 * Runs whatever statement text it is given on this connection; the table name only appears in
	 * the error message.
	 */
	@Override
	public void update(String query) {
		try (PreparedStatement pstm = conn.prepareStatement(query)) {
			pstm.executeUpdate();
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante l'update.  <Table = " + tableName() + "> <Query = " + query + ">", ex);
		}
	}

	/**
	 * With columns A, OID, B this builds "insert into T values (?,?)". The values list names no
	 * columns, so the database matches placeholders to its own column order, and insert must bind
	 * in this same schema iteration order, skipping OID the same way.
	 */
	private PreparedStatement prepareStatement() {
		StringBuilder sb = new StringBuilder();

		sb.append("insert into ").append(tableName()).append(" values (");

		// OID columns are filled by the database, no placeholder for them
		for (IColumn col : schema().columns())
			if(!col.name().equalsIgnoreCase("OID"))
				sb.append("?,");

		// Removes the comma after the last placeholder.
		sb.setLength(sb.length() - 1);
		sb.append(")");

		try {
			return conn.prepareStatement(sb.toString());
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante la preparazione dello statement di inserimento."
					+ "  <Table = " + tableName() + "> <Query = " + sb.toString() + ">", ex);
		}
	}

	/**
	 * Binds each non-OID column by position, sending an empty string when the record has no value,
	 * so no SQL null is sent from here.
	 */
	@Override
	public void insert(IRecord r) {
		
		try {
			int i = 1;
			for (IColumn col : schema().columns()) {
				if(col.name().equalsIgnoreCase("OID"))
					continue;
				String colValue = r.get(col.name());
				if(colValue == null)
					colValue = "";
				inStm.setString(i++, colValue);
			}
				
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante l'inserimento dei valori nello statement."
					+ "  <Table = " + tableName() + "> <pstm = " + inStm.toString() + ">", ex);
		}

		try {
			inStm.addBatch();
			
			// Post-increment compares the old count: with the default 4096 the first send happens
			// on the 4097th insert, then counting restarts at zero.
			if (batch_count++ >= BATCH_SIZE) {
				inStm.executeBatch();
				batch_count = 0;
			}
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante l'inserimento del record."
					+ "  <Table = " + tableName() + "> <pstm = " + inStm.toString() + ">", ex);
		}
	}

	/**
	 * Sends whatever is still queued before committing; without this the rows of the last partial
	 * batch are never executed.
	 */
	@Override
	public void commit() {
		try {
			inStm.executeBatch();
			batch_count = 0;
			conn.commit();
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante il commit"
					+ ". <tableName = " + tableName() + ">", ex);
		}
	}

	/**
	 * Must be positive; returns this so calls can chain, and applies from the next insert onward.
	 */
	public Table setBatchSize(int batchSize) {
		if (batchSize <= 0)
			throw new IllegalArgumentException("Il batch size di uno statement non può essere 0 o negativo."
					+ " <batchSize = " + batchSize + ">");
		BATCH_SIZE = batchSize;
		return this;
	}

	/**
	 * Must be positive; only getRecords calls made afterwards use it.
	 */
	public Table setFetchSize(int fetchSize) {
		if (fetchSize <= 0)
			throw new IllegalArgumentException("Il fetch size di uno statement non può essere 0 o negativo."
					+ " <fetchSize = " + fetchSize + ">");
		FETCH_SIZE = fetchSize;
		return this;
	}

	/**
	 * Reads the first column of the single row that the count query returns.
	 */
	@Override
	public long size() {
		String q = "select count(*) from " + tableName();
		try (PreparedStatement ps = conn.prepareStatement(q); ResultSet rs = ps.executeQuery()) {
			rs.next();
			return rs.getLong(1);
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante l'esecizione della count."
					+ " <query = " + q + ">", ex);
		}
	}

	@Override
	public ISchema schema() {
		return schema;
	}

	@Override
	public String tableName() {
		return tableName;
	}

	/**
	 * Each call opens a new statement; it and its result set are left open here for the iterator
	 * to read from.
	 */
	@Override
	public RecordIterator getRecords() {
		try {
			Statement stm = conn.createStatement();
			stm.setFetchSize(FETCH_SIZE);

			ResultSet rs = stm.executeQuery(tableQuery);
			return new JDBCRecordIterator(schema(), rs);
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante la query per ottenere i record."
					+ "  <Table = " + tableName() + "> <Query = " + tableQuery + ">", ex);
		}
	}

	@Override
	public void append(ICSVSource csvSource) {

		// The command is passed as-is, with the path in double quotes, so the connected database
		// must accept this append syntax.
		String q = "append table " + tableName() + "@\"" + csvSource.absolutePath() + "\"";
		try (Statement stm = conn.createStatement()) {
			stm.executeUpdate(q);
		} catch (SQLException ex) {
			Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante l'append."
					+ "  <Table = " + tableName() + "> <AppendQuery = " + q + ">", ex);
		}
	}

	@Override
	public void close() {

		// Commits first, so queued rows are written before the connection goes back to the pool.
		// The statement is closed and the connection handed back even when the commit fails.
		try {
			commit();
		} finally {
			try {
				inStm.close();
			} catch (SQLException ex) {
				Logger.getLogger(Table.class.getName()).log(Level.SEVERE, null, ex);
			}
			// Connections given straight to a constructor are left open for the caller to close.
			if(pool != null)
				pool.returnConnection(conn);
		}
	}
}
