/*
 * Streams classified pairs as text into pairs.txt under a folder that is created when missing. The
 * writer opens in the constructor and stays open until close(). Each I/O failure is logged at
 * SEVERE and rethrown as a RuntimeException wrapping the cause.
 */
package core.verifying;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.pairs.ClassifyedPair;

/**
 * Writes classified pairs, one after the other, into pairs.txt of the given folder.
 */
public class PairLogger {

    /**
     * Buffered, so written pairs may not reach the file until close() flushes them.
     */
    private final BufferedWriter bw;

    /**
     * Makes the folder when it is missing and opens pairs.txt in it, replacing an older one.
     */
    public PairLogger(String dirName) {
        File dir = new File(dirName);
        // mkdirs also creates any missing parent folders.
        if (!dir.exists()) dir.mkdirs();
        try {
            // A FileWriter not in append mode truncates an existing pairs.txt.
            bw = new BufferedWriter(new FileWriter(new File(dir, "pairs.txt")));
        } catch (IOException ex) {
            Logger.getLogger(PairLogger.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("Errore durante l'apertura del file delle coppie. <dirName = " + dirName + ">", ex);
        }
    }

    /**
     * Writes pair.toString() and then the platform line separator, so a pair whose toString holds
     * line breaks spans several lines.
     */
    public void writePair(ClassifyedPair pair) {
        try {
            bw.write(pair.toString());
            bw.newLine();
        } catch (IOException ex) {
            Logger.getLogger(PairLogger.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("Errore durante la scrittura della coppia. <pair = " + pair + ">", ex);
        }
    }

    public void close() {
        try {
            bw.close();
        } catch (IOException ex) {
            Logger.getLogger(PairLogger.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException("Errore durante la chiusura del file delle coppie.", ex);
        }
    }
}
