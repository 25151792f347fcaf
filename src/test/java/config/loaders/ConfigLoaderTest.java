/*
 * Drives ConfigLoader through a minimal subclass wired to the test database. Construction must
 * load the connection, pool, fields and sources. afterClassifying must replace RESULTS_A_B and
 * write pairs.txt, and afterVerifying must write stats.txt, both under OUTPUT_A_B. tearDown drops
 * the tables and folder and closes both connection sources, so tests see no leftover data.
 */
package config.loaders;

import static org.junit.Assert.*;

import config.ConnectionPool;
import config.ISource;
import config.Source;

import core.classifyng.EMatchStatus;
import core.classifyng.IClassifier;
import core.classifyng.IClassifyingResult;
import core.comparing.IComparer;
import core.comparing.comparators.IComparator;
import core.comparing.weights.IWeightsEstimator;
import core.indexing.IIndexer;
import core.preprocessing.IPreprocesser;
import core.preprocessing.IPreprocessingResult;
import core.verifying.GoldenStandard;
import core.verifying.IVerifier;
import core.verifying.IVerifyingResult;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.Column;
import model.Field;
import model.FieldMapper;
import model.Record;
import model.Schema;
import model.components.IField;
import model.datasources.Table;
import model.pairs.ClassifyedPair;

import org.junit.After;
import org.junit.Test;

import utils.ETypes;
import utils.ObjectUtils;
import utils.TestDB;
import utils.math.Vector;

public class ConfigLoaderTest {

    /**
     * ID is a VARCHAR(10) key, wide enough for IDs like A1; NAME uses the one-name Column form.
     */
    private static final Schema PEOPLE = new Schema(new Column("ID", ETypes.VARCHAR, 10, 0, true), new Column("NAME"));
    private static final File OUTPUT = new File("OUTPUT_A_B");

    /** What a user hands in: two sources A and B of the same schema, one compared field. */
    private static class Loader extends ConfigLoader {
        protected Connection getBaseConnection() { return TestDB.connect(); }
        /**
         * Limit 1, so a single pooled connection can be out at a time.
         */
        protected ConnectionPool getConnectionPool() { return new ConnectionPool(TestDB.URL, TestDB.USER, TestDB.PASSWORD, 1); }
        protected List<IField> loadFields() {
            return Arrays.<IField>asList(new Field("ID").setAsKey(true), new Field("NAME").addComparator(new IComparator() {
            }));
        }
        protected List<ISource> loadSources(List<IField> fields) {
            FieldMapper mapper = new FieldMapper(fields, PEOPLE).put("NAME", PEOPLE.get("NAME"));
            // Both sources share one schema and one mapper, so stats.txt lists the same NAME
            // mapping for each.
            return Arrays.<ISource>asList(new Source("A", PEOPLE, mapper), new Source("B", PEOPLE, mapper));
        }
        public IWeightsEstimator weightEstimator() { return null; }
        public IPreprocesser preprocesser() { return null; }
        public IIndexer indexer() { return null; }
        public IComparer comparer() {
            return new IComparer() {
                public String toString() { return "NAME uguale"; }
            };
        }
        public IClassifier classifier() { return null; }
        public IVerifier verifier() { return null; }
        public GoldenStandard loadGoldenStandard() { return null; }
    }

    /**
     * JUnit makes a new instance per test, so each test builds its own loader and connections.
     */
    private final Loader loader = new Loader();

    @After
    public void tearDown() throws Exception {
        for (String t : new String[] { "RESULTS_A_B", "A", "B" })
            loader.connection().createStatement().executeUpdate("drop table if exists " + t);
        // listFiles() is null when the folder was never made; the folder must be emptied before
        // delete() can remove it.
        for (File f : OUTPUT.listFiles() == null ? new File[0] : OUTPUT.listFiles())
            f.delete();
        OUTPUT.delete();
        loader.connection().close();
        loader.connectionPool().close();
    }

    private static IClassifyingResult result(final ClassifyedPair... pairs) {
        return new IClassifyingResult() {
            public List<ClassifyedPair> classifyed() { return Arrays.asList(pairs); }
        };
    }

    /**
     * The left record has ID and NAME "n"+left, the right only ID; the vector is [score, 0], so
     * 0.5 is stored as [0.500, 0.000].
     */
    private static ClassifyedPair pair(String left, String right, double score, EMatchStatus status) {
        return new ClassifyedPair(new Record(2).put("ID", left).put("NAME", "n" + left), new Record(2).put("ID", right),
                new Vector(new Float[] { (float) score, 0f }), score, status);
    }

    @Test
    public void constructingLoadsTheConfiguration() throws Exception {
        assertTrue(loader.connection().isValid(1));
        assertNotNull(loader.connectionPool().getConnection());
        assertEquals("NAME", loader.fields().get(1).name());
        assertEquals(2, loader.sources().size());
        // Same list object: the loader passes its stored fields() into loadSources rather than
        // reloading them.
        assertSame(loader.fields(), loader.sources().get(0).fieldMapper().getFields());
    }

    @Test
    public void afterClassifyingReplacesTheResults() throws Exception {
        // The first call stores pair 9; the second must replace it, so ID 9 must be missing from
        // both the table and pairs.txt.
        loader.afterClassifying(result(pair("9", "9", 1, EMatchStatus.MATCH)), PEOPLE);
        loader.afterClassifying(result(pair("1", "2", 0.5, EMatchStatus.POSSIBLE_MATCH), pair("3", "4", 0, EMatchStatus.NON_MATCH)), PEOPLE);
        ResultSet rs = loader.connection().createStatement().executeQuery(
                "select LPK, RPK, SIMILARITY_VECTOR, SCORE, MATCHING_STATUS from RESULTS_A_B order by LPK");
        StringBuilder sb = new StringBuilder();
        while (rs.next())
            for (int i = 1; i <= 5; i++)
                sb.append(rs.getString(i)).append(i == 5 ? "\n" : "|");
        // Rows sorted by LPK; the vector keeps three decimals and the score six, e.g. 0.5 as
        // 0.500000.
        assertEquals("1|2|[0.500, 0.000]|0.500000|POSSIBLE_MATCH\n3|4|[0.000, 0.000]|0.000000|NON_MATCH\n", sb.toString());
        String pairs = new String(Files.readAllBytes(new File(OUTPUT, "pairs.txt").toPath()), "UTF-8");
        assertTrue(pairs.contains("ID: 1, NAME: n1") && pairs.contains("NON_MATCH") && !pairs.contains("ID: 9"));
    }

    @Test
    public void afterVerifyingWritesTheStats() throws Exception {
        loader.afterVerifying(new IVerifyingResult() {
            public String toString() { return "2 coppie verificate"; }
        });
        String stats = new String(Files.readAllBytes(new File(OUTPUT, "stats.txt").toPath()), "UTF-8");
        // stats.txt must hold the verifying text, each source name, the schema class, the NAME
        // mapping, the comparer's text and NAME's weight 1.0, being the only compared field.
        for (String part : new String[] { "2 coppie verificate", "Sorgente: A", "Sorgente: B", "model.Schema",
                "NAME:{'NAME'}", "NAME uguale", "NAME: 1.0" })
            assertTrue(part, stats.contains(part));
    }

    @Test
    public void countsRecordsPerSecond() {
        final Map<String, String> tables = new HashMap<>();
        for (String t : new String[] { "A", "B" }) {
            // Each table gets two rows and is committed before the count runs.
            Table table = new Table(loader.connection(), PEOPLE, t);
            table.createOrReplace();
            table.insert(new Record(2).put("ID", t + 1));
            table.insert(new Record(2).put("ID", t + 2));
            table.commit();
            tables.put("SRC_" + t, t);
        }
        // Four records over 2000 gives 2 insert/s, so the last argument acts as milliseconds: 4 /
        // 2 s = 2.
        assertEquals("2 insert/s", ObjectUtils.recordPerSecond(loader, new IPreprocessingResult() {
            public Map<String, String> getResult() { return tables; }
        }, 2000));
    }
}
