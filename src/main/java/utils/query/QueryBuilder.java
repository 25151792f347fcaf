/*
 * Stateless entry point for the query chains: each method creates a new statement object
 * (SelectStatment, CreateStatment, InsertStatment, UpdateStatement) and returns that object's
 * first step. One QueryBuilder can therefore start any number of independent queries. The rest of
 * the chain and the final build call run on the returned interfaces, not on this class.
 */
package utils.query;

import java.util.Collection;

import utils.query.create.CreateStatment;
import utils.query.create.IColumnType;
import utils.query.create.ICreate;
import utils.query.insert.IColumnValue;
import utils.query.insert.IInsert;
import utils.query.insert.InsertStatment;
import utils.query.select.IFrom;
import utils.query.select.ISelect;
import utils.query.select.SelectStatment;
import utils.query.update.ISetValue;
import utils.query.update.IUpdate;
import utils.query.update.UpdateStatement;

/**
 * <h3> {@code QueryBuilder} builds pieces of {@code Query} and assembles it into a final {@code Query}. 
 * It provides through implemented interfaces the chaining methods for build statements. </h3> 
 * <p>
 * Invoke build() method at the end of the chain to build {@code Query}.
 */
public class QueryBuilder implements ISelect, ICreate, IInsert, IUpdate {

	@Override
	public IFrom select() {
		return new SelectStatment().select();
	}

	@Override
	public IFrom select(String... columns) {
		return new SelectStatment().select(columns);
	}
	
	/**
	 * Passes the collection and the extra names through unchanged; how they are combined is up to
	 * SelectStatment.
	 */
	@Override
	public IFrom select(Collection<String> colNames, String... extraColsName) {
		return new SelectStatment().select(colNames, extraColsName);
	}
	
	/**
	 * The distinct variants mirror the three select overloads one to one.
	 */
	@Override
	public IFrom selectDistinct() {
		return new SelectStatment().selectDistinct();
	}

	@Override
	public IFrom selectDistinct(String... columns) {
		return new SelectStatment().selectDistinct(columns);
	}
	
	@Override
	public IFrom selectDistinct(Collection<String> colNames, String... extraColsName) {
		return new SelectStatment().selectDistinct(colNames, extraColsName);
	}
	
	@Override
	public IColumnType create(String tableName) {
		return new CreateStatment().create(tableName);
	}

	@Override
	public IColumnValue insertInto(String tableName) {
		return new InsertStatment().insertInto(tableName);
	}
	
	@Override
	public ISetValue update(String tableName){
		return new UpdateStatement().update(tableName);
	}
}
