package com.quavilio.util.persistance.xml;

import com.quavilio.util.persistance.Memento;
import com.quavilio.util.persistance.Persistable;
import com.quavilio.util.persistance.PersistanceException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

/**
 * A facade interface that will hide any details of the underlying persistance mechanism. This is
 * mainly for hiding the JDOM package from surrounding classes.
 * 
 */
public class XmlPersistanceFacade {
	
	/**
	 * Static methods only. Callers never touch JDOM types.
	 */
	private XmlPersistanceFacade() {
		
	}

	/**
	 * Saves an object to an stream.
	 * 
	 * @param stream
	 *            The OutputStream to write the object to.
	 * @param persistable
	 *            The object to save.
	 */
	public static void saveToStream(final OutputStream stream,
			final Persistable persistable) throws PersistanceException {
		// The stream is left open for the caller to close.
		JDomPersistanceFacade.saveToStream(stream, persistable);
	}

	/**
	 * Saves an object to a Writer.
	 * 
	 * @param writer
	 *            The Writer to write the object to.
	 * @param persistable
	 *            The object to save.
	 * 
	 * @throws PersistanceException
	 *             Thrown if a saving error occurs.
	 */
	public static void saveToWriter(final Writer writer,
			final Persistable persistable) throws PersistanceException {
		// The writer is left open for the caller to close.
		JDomPersistanceFacade.saveToWriter(writer, persistable);
	}

	/**
	 * Restores an object from a file.
	 * 
	 * @param file
	 *            The file to read from
	 * @return The object read from the file.
	 */
	public static Persistable restoreFromFile(final File file)
			throws PersistanceException {
		// The whole document is read, and its root element is the object restored.
		return JDomPersistanceFacade.restoreFromFile(file);
	}

	/**
	 * Saves an object to a file.
	 * 
	 * @param file
	 *            The name of the file to save the object.
	 * @param persistable
	 *            The object to save.
	 */
	public static void saveToFile(final File file,
			final Persistable persistable) throws PersistanceException {
		// Replaces the file's entire contents with this object alone.
		JDomPersistanceFacade.saveToFile(file, persistable);
	}

	/**
	 * Restores an object from a file.
	 * 
	 * @param file
	 *            The file to read from
	 * @param elementName
	 *            The name of the element that we we need to restore.
	 * 
	 * @return The object read from the file.
	 */
	public static Persistable restoreFromFile(final File file,
			final String elementName) throws PersistanceException {
		// Reads the first child with this name. A missing child ends in NullPointerException, not
		// PersistanceException.
		return JDomPersistanceFacade.restoreFromFile(file, elementName);
	}

	/**
	 * Restores an object from a stream.
	 * 
	 * @param stream
	 *            The stream to read the object from.
	 * 
	 * @return The object stored in the stream.
	 */
	public static Persistable restoreFromStream(final InputStream stream)
			throws PersistanceException {
		// The stream is left open. Every failure, including runtime exceptions, arrives wrapped in
		// PersistanceException.
		return JDomPersistanceFacade.restoreFromStream(stream);
	}

	/**
	 * Saves an object to a file.
	 * 
	 * @param file
	 *            the name of the file to write the object to.
	 * @param persistable
	 *            The object to write.
	 * @param elementName
	 *            The name of the element to store the object under.
	 */
	public static void saveToFile(final File file,
			final Persistable persistable, final String elementName)
			throws PersistanceException {
		// Adds to an existing file, replacing an earlier element of the same name.
		JDomPersistanceFacade.saveToFile(file, persistable, elementName);
	}

	/**
	 * Restores an object from a reader.
	 * 
	 * @param reader
	 *            The reader to read the object from.
	 * 
	 * @return The object stored in the reader.
	 */
	public static Memento restoreFromReader(final Reader reader)
			throws PersistanceException {
		// Returns the root memento without restoring an object from it.
		return JDomPersistanceFacade.restoreFromReader(reader);
	}

	/**
	 * Saves an object to a Memento.
	 * 
	 * @param persistable
	 *            The object to store.
	 * 
	 * @return The Memento storing the persistable.
	 * @throws PersistanceException
	 *             If an error occurs.
	 */
	public static Memento saveToMemento(final Persistable persistable)
			throws PersistanceException {
		// The returned memento's element is named INT until renamed.
		return JDomPersistanceFacade.saveToMemento(persistable);
	}
}
