package core.preprocessing;

import java.util.Map;

public interface IPreprocessingResult {

    /**
     * Maps each source table name to the table that holds its preprocessed records.
     */
    Map<String, String> getResult();
}
