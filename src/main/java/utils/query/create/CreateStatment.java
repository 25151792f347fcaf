package utils.query.create;

import utils.ETypes;
import utils.query.Query;
import utils.query.TextQuery;

/**
 * Builds {@code create table T (A VARCHAR(255), B NUMERIC(10,2), C INTEGER)}.
 */
public class CreateStatment implements ICreate, IColumnType {

	private final StringBuilder sb = new StringBuilder();
	private String separator = " (";

	@Override
	public IColumnType create(String tableName) {
		sb.append("create table ").append(tableName);
		return this;
	}

	/**
	 * CHAR and VARCHAR take the length, NUMERIC the length and the scale, the others none.
	 */
	@Override
	public IColumnType add(String name, int typeCode, int len, int scale) {
		ETypes type = ETypes.map(typeCode);
		String size = "";
		if (type == ETypes.CHAR || type == ETypes.VARCHAR)
			size = "(" + len + ")";
		else if (type == ETypes.NUMERIC)
			size = "(" + len + "," + scale + ")";
		sb.append(separator).append(name).append(" ").append(type.name()).append(size);
		separator = ", ";
		return this;
	}

	@Override
	public IColumnType CHAR(String name, int len) {
		return add(name, ETypes.CHAR.code(), len, 0);
	}

	@Override
	public IColumnType VARCHAR(String name, int len) {
		return add(name, ETypes.VARCHAR.code(), len, 0);
	}

	@Override
	public Query build() {
		return new TextQuery(sb.toString() + ")");
	}
}
