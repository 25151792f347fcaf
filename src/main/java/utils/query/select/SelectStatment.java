/*
 * Appends each step directly onto one StringBuilder, so calls must come in the order select, from,
 * optional where, then build. One instance holds one statement; build() does not reset it.
 */
package utils.query.select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import utils.query.IQueryBuilder;
import utils.query.Query;
import utils.query.TextQuery;

/**
 * Builds {@code select [distinct] * | A, B from T [where COND]}.
 */
public class SelectStatment implements ISelect, IFrom, IWhere {

	private final StringBuilder sb = new StringBuilder();

	@Override
	public IFrom select() {
		sb.append("select *");
		return this;
	}

	@Override
	public IFrom select(String... columns) {
		// Delegates with no extra columns, giving the same text as the collection form.
		return select(Arrays.asList(columns));
	}

	@Override
	public IFrom select(Collection<String> colNames, String... extraColsName) {
		return columns("select ", colNames, extraColsName);
	}

	@Override
	public IFrom selectDistinct() {
		sb.append("select distinct *");
		return this;
	}

	@Override
	public IFrom selectDistinct(String... columns) {
		return selectDistinct(Arrays.asList(columns));
	}

	@Override
	public IFrom selectDistinct(Collection<String> colNames, String... extraColsName) {
		return columns("select distinct ", colNames, extraColsName);
	}

	private IFrom columns(String head, Collection<String> colNames, String... extraColsName) {
		// Copies the collection so the caller's is left as it was; e.g. colNames [A, B] with extra
		// C gives select A, B, C.
		List<String> tmp = new ArrayList<>(colNames);
		tmp.addAll(Arrays.asList(extraColsName));
		// An empty column list leaves "select " with nothing after it.
		sb.append(head).append(String.join(", ", tmp));
		return this;
	}

	@Override
	public IWhere from(String tableName) {
		sb.append(" from ").append(tableName);
		return this;
	}

	@Override
	public IQueryBuilder where(String condition) {
		// The condition is appended as given, so it must be complete SQL text by itself.
		sb.append(" where ").append(condition);
		return this;
	}

	@Override
	public Query build() {
		// build() can be called again for the same text; any further chained call keeps appending
		// to it.
		return new TextQuery(sb.toString());
	}
}
