/*
 * Base class for concrete configurations; its constructor runs init, which asks the subclass for a
 * connection, a pool, the field list and then the sources built from those fields, and stores each
 * in Config. Subclasses also supply the pipeline stages and the golden standard. afterClassifying
 * copies every classified pair into a RESULTS table and a per-run output directory, and
 * afterVerifying writes a stats file into that same directory.
 */
package config.loaders;

import config.Config;
import config.ConnectionPool;
import config.ISource;

import core.classifyng.IClassifier;
import core.classifyng.IClassifyingResult;
import core.comparing.IComparer;
import core.comparing.weights.IWeightsEstimator;
import core.indexing.IIndexer;
import core.preprocessing.IPreprocesser;
import core.verifying.GoldenStandard;
import core.verifying.IVerifier;
import core.verifying.IVerifyingResult;
import core.verifying.PairLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.Column;
import model.Record;
import model.Schema;
import model.components.IColumn;
import model.components.IField;
import model.components.ISchema;
import model.datasources.Table;
import model.pairs.ClassifyedPair;

import utils.ETypes;

public abstract class ConfigLoader extends Config {
    
    public ConfigLoader() {
        // init runs inside the superclass constructor, before subclass field initializers and
        // constructor bodies, so the abstract loaders must not rely on subclass instance fields.
        init();
    }
    
    protected void init() {
        // Base connection
        setConnection( getBaseConnection() );
        setConnectionPool( getConnectionPool() );
        
        // Carico le fields
        List<IField> fields = loadFields();
        
        // Carico le sources
        List<ISource> sources = loadSources(fields);
        
        // Imposto i parametri della configurazione
        setFields(fields);
        // loadSources receives the field list, so fields must load first; both are stored only
        // after both loaders return.
        setSources(sources);
    }
    
    protected abstract Connection getBaseConnection();
    
    protected abstract ConnectionPool getConnectionPool();
    
    protected abstract List<IField> loadFields();
    
    protected abstract List<ISource> loadSources(List<IField> fields);

    public abstract IWeightsEstimator weightEstimator();
    
    public abstract IPreprocesser preprocesser();

    public abstract IIndexer indexer();

    public abstract IComparer comparer();

    public abstract IClassifier classifier();

    public abstract IVerifier verifier();

    public abstract GoldenStandard loadGoldenStandard();
    
    public void afterClassifying(IClassifyingResult result, ISchema commonSchema) {
        // commonSchema must have a key column, because the LPK and RPK columns copy its type and
        // length.
        IColumn key = commonSchema.key();
        ISchema s = new Schema(
                new Column("LPK", key.dataType(), key.lenght()),
                new Column("RPK", key.dataType(), key.lenght()),
                new Column("SIMILARITY_VECTOR"),
                new Column("SCORE", ETypes.CHAR, 20),
                new Column("MATCHING_STATUS", ETypes.CHAR, 25)
        );
        
        // Preparo la tabella dei risultati
        String tName = "RESULTS";
        // The table name joins all source names, e.g. sources A and B give RESULTS_A_B.
        for (ISource src : sources()) tName += "_"+src.tableName();
        Table resultTable = new Table(connection(), s, tName );
        // createOrReplace followed by truncate leaves an empty table with this schema before the
        // inserts.
        resultTable.createOrReplace();
        resultTable.truncate();
        
        // Riversamento sul DB
        for (ClassifyedPair p: result.classifyed()) {
            Record r = new Record(5);
            r.put("LPK", p.first().get(key.name()));
            r.put("RPK", p.second().get(key.name()));
            r.put("SIMILARITY_VECTOR", p.similarity().toCompactString());
            // Six decimals, e.g. a score of 0.5 becomes 0.500000; String.format uses the default
            // locale for the decimal separator.
            r.put("SCORE", String.format("%1.6f", p.score()));
            r.put("MATCHING_STATUS", p.status().toString());
            resultTable.insert(r);
        } resultTable.commit();
        
        // Riversamento su file
        String dirName = "./OUTPUT";
        // Built by the same rule as the table name, e.g. ./OUTPUT_A_B, and afterVerifying rebuilds
        // the same path.
        for (ISource src : sources()) dirName += "_"+src.tableName();
        PairLogger logger = new PairLogger(dirName);
        try {
            for (ClassifyedPair p: result.classifyed()) {
                logger.writePair(p);
            }
        } finally {
            // The logger is closed even when a write throws.
            logger.close();
        }
    }
    
    public void afterVerifying(IVerifyingResult result) {
        String dirName = "./OUTPUT";
        for (ISource src : sources()) dirName += "_"+src.tableName();
        
        File file = new File(dirName);
        // Creates the directory if it is absent; mkdir makes only the last path level.
        if (!file.exists()) file.mkdir();
        
        // try-with-resources closes the writer; an IOException is only logged, so the method
        // returns normally without the stats.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(dirName+"/stats.txt"))) {
            bw.write(result.toString());
            for (ISource src : sources()) {
                bw.write("\r\n\r\n");
                bw.write("Sorgente: "+src.tableName()+"\r\n");
                bw.write(src.schema().toString()+"\r\n\r\n");
                bw.write(src.fieldMapper().toString());
            }
            bw.write("\r\n\r\n");
            bw.write("Comparing Config: \n"+comparer().toString()+"\r\n\r\n");
            bw.write("\r\n\r\n");
            // Builds default weights here if none were set.
            bw.write("Pesi: \n"+getWeights().toString()+"\r\n\r\n");
            bw.flush();
        } catch (IOException ex) {
            Logger.getLogger(ConfigLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
