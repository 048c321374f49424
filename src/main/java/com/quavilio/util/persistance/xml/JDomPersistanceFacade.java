package com.quavilio.util.persistance.xml;

import com.quavilio.util.persistance.Memento;
import com.quavilio.util.persistance.Persistable;
import com.quavilio.util.persistance.PersistanceException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Static methods only. XmlPersistanceFacade exposes these outside the package.
 */
class JDomPersistanceFacade {
    
    /**
     * Root element name of saved mementos and of the container document built by saveToFile with
     * an element name.
     */
    private static final String ROOT_ELEMENT_NAME = "INT";
    
    private JDomPersistanceFacade() {
        
    }

    /**
     * Creates a non-validating builder that does not resolve external entities.
     */
    private static SAXBuilder createBuilder() {
        // Non-validating, and external general and parameter entities are not resolved while
        // parsing.
        SAXBuilder builder = new SAXBuilder(false);
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return builder;
    }

    /**
     * Saves an object to an stream.
     * 
     * @param stream The OutputStream to write the object to.
     * @param persistable The object to save.
     */
    public static void saveToStream(final OutputStream stream, final Persistable persistable)
            throws PersistanceException {
        // The cast holds only if persistable.save builds its memento from the factory it is given.
        JDomMemento memento = (JDomMemento)saveToMemento(persistable);
        
        final Document document = new Document(memento.getJDomElement());
        
        try {
            XMLOutputter outputer = new XMLOutputter();
            // The stream is neither flushed beyond the output call nor closed. The caller owns it.
            outputer.output(document, stream);
        } catch (final IOException ex) {
            throw new PersistanceException(ex);
        }
    }
    
    /**
     * Saves an object to a Writer.
     * 
     * @param writer The Writer to write the object to.
     * @param persistable The object to save.
     * 
     * @throws PersistanceException Thrown if a saving error occurs.
     */
    public static void saveToWriter(
            final Writer writer,
            final Persistable persistable)
        throws PersistanceException {
        JDomMemento memento = (JDomMemento)saveToMemento(persistable);
        
        final Document document = new Document(memento.getJDomElement());
        
        try {
            XMLOutputter outputer = new XMLOutputter();
            outputer.output(document, writer);
        } catch (final IOException ex) {
            throw new PersistanceException(ex);
        }
    }
    
    /**
     * Restores an object from a file.
     * 
     * @param file The file to read from
     * @return The object read from the file.
     */
    public static Persistable restoreFromFile(final File file) throws PersistanceException {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Returning inside try still runs the finally block, which closes the file after
            // restore has finished.
            return restoreFromStream(in);
        } catch (final FileNotFoundException ex) {
            throw new PersistanceException(ex);
        } finally {
            try {
                if(in != null)
                    in.close();
            } catch (final IOException e) {
                // An exception thrown while closing replaces any exception already propagating
                // from restore.
                throw new PersistanceException(e);
            }
        }
    }

    /**
     * Saves an object to a file.
     * 
     * @param file The name of the file to save the object.
     * @param persistable The object to save.
     */
    public static void saveToFile(final File file, final Persistable persistable)
            throws PersistanceException {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // saveToStream leaves the stream open, so closing here is what releases the file.
            saveToStream(out, persistable);
        } catch (final FileNotFoundException ex) {
            throw new PersistanceException(ex);
        } finally {
            try {
                if(out != null)
                    out.close();
            } catch (final IOException e) {
                throw new PersistanceException(e);
            }
        }
    }
    
    /**
     * Restores an object from a file.
     * 
     * @param file The file to read from
     * @param elementName The name of the element that we we need to restore.
     * 
     * @return The object read from the file.
     */
    public static Persistable restoreFromFile(final File file, final String elementName)
            throws PersistanceException {
        InputStream stream = null;
        try {
            stream = new FileInputStream(file);
            // The default factory's root name only affects mementos the restored objects create
            // later.
            JDomMementoFactory factory = new JDomMementoFactory();
            SAXBuilder builder = createBuilder();
            
            Document document = builder.build(stream);
            JDomMemento memento =
                factory.createMemento(document.getRootElement().getChild(elementName));
            
            return memento.restore();
            
        } catch (final JDOMException ex) {
            throw new PersistanceException(ex);
        } catch (final IOException ex) {
            throw new PersistanceException(ex);
        } finally {
            try {
                if(stream != null)
                    stream.close();
            } catch (final IOException e) {
                throw new PersistanceException(e);
            }
        }
    }

    /**
     * Saves an object to a file.
     * 
     * @param file the name of the file to write the object to.
     * @param persistable The object to write.
     * @param elementName The name of the element to store the object under.
     */
    public static void saveToFile(
            final File file,
            final Persistable persistable,
            final String elementName)
        throws PersistanceException {
        
        try {
            Document document = null;
            // An existing file is parsed and the object appended. Otherwise a new document with
            // root INT is started.
            if (file.exists()) {
                SAXBuilder builder = createBuilder();
                final InputStream iStream = new FileInputStream(file);
                try {
                    document = builder.build(iStream);
                } finally {
                    // The input is closed before the same file is reopened for writing, which
                    // truncates it.
                    iStream.close();
                }
            }
            
            if (document == null) {
                document = new Document(new Element(ROOT_ELEMENT_NAME));
            }
            
            JDomMementoFactory factory = new JDomMementoFactory(ROOT_ELEMENT_NAME);
            
            JDomMemento mem = (JDomMemento)persistable.save(factory);
            Element e = mem.getJDomElement();
            // Renamed after save so the object is stored under elementName instead of INT.
            e.setName(elementName);
            // An existing element with the same name is replaced, so restoreFromFile(file, name)
            // reads the latest save.
            document.getRootElement().removeChildren(elementName);
            document.getRootElement().addContent(e);

            // The whole document is rewritten. A failure while writing can leave the file
            // truncated.
            final OutputStream oStream = new FileOutputStream(file);
            try {
                XMLOutputter outputer = new XMLOutputter();
                outputer.output(document, oStream);
            } finally {
                oStream.close();
            }
        } catch (final JDOMException ex) {
            throw new PersistanceException(ex);
        } catch (final IOException ex) {
            throw new PersistanceException(ex);
        }
    }
    
    /**
     * Restores an object from a stream.
     * 
     * @param stream The stream to read the object from.
     * 
     * @return The object stored in the stream.
     */
    public static Persistable restoreFromStream(final InputStream stream) 
            throws PersistanceException {
        try {
            JDomMementoFactory factory = new JDomMementoFactory();
            SAXBuilder builder = createBuilder();
            
            // The stream is not closed here.
            Document document = builder.build(stream);
            JDomMemento memento =
                factory.createMemento(document.getRootElement());
            
            return memento.restore();
        } catch (final JDOMException ex) {
            throw new PersistanceException(ex);
        } catch (final java.lang.Exception ex) {
            throw new PersistanceException(ex);
        }
    }
    
    /**
     * Restores an object from a reader.
     * 
     * @param reader The reader to read the object from.
     * 
     * @return The object stored in the reader.
     */
    public static Memento restoreFromReader(final Reader reader) throws PersistanceException {
        try {
            final JDomMementoFactory factory = new JDomMementoFactory();
            final SAXBuilder builder = createBuilder();
            
            final Document document = builder.build(reader);
            // Returns the memento unrestored. Callers read attributes or call restore themselves.
            return factory.createMemento(document.getRootElement());
        } catch (final JDOMException ex) {
            throw new PersistanceException(ex);
        } catch (final java.lang.Exception ex) {
            throw new PersistanceException(ex);
        }
    }

    /**
     * Saves an object to a Memento.
     *
     * @param persistable The object to store.
     *
     * @return The Memento storing the persistable.
     * @throws PersistanceException If an error occurs. 
     */
    public static Memento saveToMemento(final Persistable persistable)
            throws PersistanceException {
        // The root element is named INT. saveChild and saveToFile rename it when nesting.
        final JDomMementoFactory factory = new JDomMementoFactory(ROOT_ELEMENT_NAME);
        return persistable.save(factory);
    }

}
