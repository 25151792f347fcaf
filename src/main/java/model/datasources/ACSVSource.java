/*
 * Base for sources backed by a single file. The constructor rejects a null or directory path and
 * makes sure the file exists, so subclasses always start from an existing file; they supply
 * insert, flush, close and delete themselves.
 */
package model.datasources;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import model.components.IRecord;

public abstract class ACSVSource implements ICSVSource {

	protected final File file;

	public ACSVSource(File file) {
		if (file == null)
			throw new IllegalArgumentException("Il io.File non può essere null < file = null>");
		if (file.isDirectory())
			throw new IllegalArgumentException(
					"Il io.File non può essere una directory < file = " + file.getAbsolutePath() + ">");

		// A missing file is created empty here; an I/O failure is logged and rethrown unchecked
		// with the path, so construction never yields a source without a file.
		try {
			if (!file.exists())
				file.createNewFile();
		} catch (IOException ex) {
			Logger.getLogger(ACSVSource.class.getName()).log(Level.SEVERE, null, ex);
			throw new RuntimeException("Errore durante la creazione del io.File < file = " + file.getAbsolutePath() + ">", ex);
		}

		this.file = file;
	}

	public ACSVSource(String fileName) {
		this(new File(fileName));
	}

	public abstract void insert(IRecord o);

	public abstract void flush();

	public abstract void close();

	public abstract void delete();

	@Override
	public String absolutePath() {
		return file.getAbsolutePath();
	}

}
