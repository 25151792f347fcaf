/*
 * Runs a tiny linkage end to end over JDBC. main builds PEOPLE_A and PEOPLE_B and constructs the
 * loader. classify() then takes the record pairs RecordPairIterator yields from the first two
 * sources, scores each by exact equality of NAME and CITY weighted by getWeights(), and labels it.
 * The pairs go to afterClassifying, and a count per status reaches afterVerifying through a
 * toString. Six of the seven stage methods return null.
 */
package example;

import config.ConnectionPool;
import config.ISource;
import config.Source;
import config.loaders.ConfigLoader;

import core.classifyng.EMatchStatus;
import core.classifyng.IClassifier;
import core.classifyng.IClassifyingResult;
import core.comparing.IComparer;
import core.comparing.comparators.IComparator;
import core.comparing.weights.IWeightsEstimator;
import core.indexing.IIndexer;
import core.preprocessing.IPreprocesser;
import core.verifying.GoldenStandard;
import core.verifying.IVerifier;
import core.verifying.IVerifyingResult;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.Column;
import model.Field;
import model.FieldMapper;
import model.Record;
import model.Schema;
import model.components.IField;
import model.components.ISchema;
import model.datasources.Table;
import model.iterators.RecordPairIterator;
import model.pairs.ClassifyedPair;
import model.pairs.RecordPair;

import utils.ETypes;
import utils.JDBCUtils;
import utils.math.IVector;
import utils.math.Vector;

/**
 * The library's short example: links two small tables of people by position, field by field, and
 * writes the results. The connection comes from DB_URL, DB_USER and DB_PASSWORD.
 */
public class Example extends ConfigLoader {

    /**
     * An unset variable falls back to the default; POOL is built once at class load from the same
     * three values.
     */
    private static final String URL = env("DB_URL", "jdbc:mariadb://localhost:3306/linkage");
    private static final String USER = env("DB_USER", "linkage");
    private static final String PASSWORD = env("DB_PASSWORD", "linkage");
    private static final ConnectionPool POOL = new ConnectionPool(URL, USER, PASSWORD);

    /**
     * The five-argument ID column ending in true is the key, as SchemaTest checks through
     * Schema.key(); NAME and CITY hold up to 30 characters.
     */
    private static final Schema PEOPLE = new Schema(new Column("ID", ETypes.INTEGER, 0, 0, true),
            new Column("NAME", ETypes.VARCHAR, 30), new Column("CITY", ETypes.VARCHAR, 30));

    private static String env(String name, String def) {
        String value = System.getenv(name);
        return value == null ? def : value;
    }

    @Override
    protected Connection getBaseConnection() {
        // Opens a direct connection with the same settings instead of borrowing from POOL.
        return JDBCUtils.connect(URL, USER, PASSWORD);
    }

    @Override
    protected ConnectionPool getConnectionPool() {
        return POOL;
    }

    @Override
    protected List<IField> loadFields() {
        // An empty comparator only marks NAME and CITY as compared; classify() applies the
        // equality test itself.
        IComparator equal = new IComparator() {
        };
        return Arrays.<IField>asList(new Field("ID").setAsKey(true),
                new Field("NAME").addComparator(equal), new Field("CITY").addComparator(equal));
    }

    @Override
    protected List<ISource> loadSources(List<IField> fields) {
        List<ISource> sources = new ArrayList<>();
        // The schemas are read from the database here, so both tables must exist before Example is
        // constructed, which main ensures.
        for (String tName : new String[] { "PEOPLE_A", "PEOPLE_B" }) {
            ISchema schema = JDBCUtils.readTableSchema(connection(), tName);
            FieldMapper mapper = new FieldMapper(fields, schema)
                    .put("ID", schema.get("ID")).put("NAME", schema.get("NAME")).put("CITY", schema.get("CITY"));
            sources.add(new Source(tName, schema, mapper));
        }
        return sources;
    }

    @Override
    public IComparer comparer() {
        return new IComparer() {
            @Override
            public String toString() {
                return "Ogni field vale 1 se i valori delle due sorgenti sono uguali, altrimenti 0.";
            }
        };
    }

    @Override
    public IWeightsEstimator weightEstimator()  { return null; }
    @Override
    public IPreprocesser preprocesser()         { return null; }
    @Override
    public IIndexer indexer()                   { return null; }
    @Override
    public IClassifier classifier()             { return null; }
    @Override
    public IVerifier verifier()                 { return null; }
    @Override
    public GoldenStandard loadGoldenStandard()  { return null; }

    /**
     * Rebuilds tName through the pool and inserts each row, taking positions 0, 1 and 2 as ID,
     * NAME and CITY.
     */
    private static void makeTable(String tName, String[][] people) {
        Table table = new Table(POOL, PEOPLE, tName);
        table.createOrReplace();
        for (String[] p : people)
            table.insert(new Record(3).put("ID", p[0]).put("NAME", p[1]).put("CITY", p[2]));
        table.close();
    }

    /**
     * Compares the records of the two sources pair by pair, in the order of the weights.
     */
    private List<ClassifyedPair> classify() {
        // Only the first two sources are used, in loadSources order: PEOPLE_A on the left,
        // PEOPLE_B on the right.
        ISource left = sources().get(0), right = sources().get(1);
        RecordPairIterator pairs = new RecordPairIterator(
                new Table(connection(), left.schema(), left.tableName()).getRecords(),
                new Table(connection(), right.schema(), right.tableName()).getRecords());
        // The weight slots must line up with the similarity list built below, which follows
        // fields() order and skips keys and uncompared fields. With default Weights, as
        // WeightsTest shows, NAME and CITY get 0.5 each.
        IVector weights = getWeights().weights();
        List<ClassifyedPair> classifyed = new ArrayList<>();
        while (pairs.hasNext()) {
            RecordPair p = pairs.next();
            List<Float> similarity = new ArrayList<>();
            for (IField f : fields()) {
                if (f.isAKey() || f.comparators().isEmpty()) continue;
                // Uses the first column the source maps the field to; the left value must be
                // non-null, since equals is called on it.
                String l = p.first().get(left.fieldMapper().getFieldColumns(f.name()).get(0).name());
                String r = p.second().get(right.fieldMapper().getFieldColumns(f.name()).get(0).name());
                similarity.add(l.equals(r) ? 1f : 0f);
            }
            Vector vec = new Vector(similarity.toArray(new Float[similarity.size()]));
            // Weighted sum: a pair agreeing on NAME but not CITY, as the two ID 2 rows would,
            // scores 1×0.5 + 0×0.5 = 0.5.
            double score = Vector.dot(vec, weights);
            // The 1e-6 margin keeps a float sum that lands just below 1 counted as MATCH; scores
            // from 0.5 up to that are POSSIBLE_MATCH, and lower ones are NON_MATCH.
            EMatchStatus status = score >= 1 - 1e-6 ? EMatchStatus.MATCH
                    : score >= 0.5 ? EMatchStatus.POSSIBLE_MATCH : EMatchStatus.NON_MATCH;
            classifyed.add(new ClassifyedPair(p.first(), p.second(), vec, score, status));
        }
        return classifyed;
    }

    public static void main(String[] args) {
        makeTable("PEOPLE_A", new String[][] { { "1", "Mario Rossi", "Roma" }, { "2", "Anna Bianchi", "Milano" },
                { "3", "Luca Verdi", "Napoli" } });
        makeTable("PEOPLE_B", new String[][] { { "1", "Mario Rossi", "Roma" }, { "2", "Anna Bianchi", "Torino" },
                { "3", "Paolo Neri", "Bari" } });

        Example config = new Example();
        final List<ClassifyedPair> classifyed = config.classify();
        // As ConfigLoaderTest shows for sources A and B, this replaces the RESULTS table and
        // writes pairs.txt into the OUTPUT folder named below.
        config.afterClassifying(new IClassifyingResult() {
            @Override
            public List<ClassifyedPair> classifyed() {
                return classifyed;
            }
        }, PEOPLE);
        config.afterVerifying(new IVerifyingResult() {
            @Override
            public String toString() {
                // One counter per constant, indexed by ordinal, so the array always fits
                // EMatchStatus.
                int[] count = new int[EMatchStatus.values().length];
                for (ClassifyedPair p : classifyed)
                    count[p.status().ordinal()]++;
                return "Coppie: MATCH " + count[EMatchStatus.MATCH.ordinal()]
                        + ", POSSIBLE_MATCH " + count[EMatchStatus.POSSIBLE_MATCH.ordinal()]
                        + ", NON_MATCH " + count[EMatchStatus.NON_MATCH.ordinal()];
            }
        });

        for (ClassifyedPair p : classifyed)
            System.out.println(p.first().get("ID") + " - " + p.second().get("ID") + "  score "
                    + String.format("%1.3f", p.score()) + "  " + p.status());
        System.out.println("Risultati nella tabella RESULTS_PEOPLE_A_PEOPLE_B e nella cartella ./OUTPUT_PEOPLE_A_PEOPLE_B");
        // Closed last, after every use of the pool above.
        POOL.close();
    }
}
