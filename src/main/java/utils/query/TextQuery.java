package utils.query;

/**
 * The finished query that each statement's build() returns: the SQL text, fixed when built.
 */
public class TextQuery implements Query {

	private final String text;

	public TextQuery(String text) {
		this.text = text;
	}

	@Override
	public String get() {
		return text;
	}
}
