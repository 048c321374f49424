package com.quavilio.util.persistance.xml;

import com.quavilio.util.persistance.Memento;
import com.quavilio.util.persistance.MementoFactory;
import com.quavilio.util.persistance.Persistable;

import org.jdom.Element;

/**
 * Every memento it creates carries this factory, so nested children are saved through the same
 * factory.
 */
class JDomMementoFactory implements MementoFactory {
    
    private String m_RootElementName;

    /**
     * Creates a JDOM memento factory. The rootElementName is the name of the root element
     * of the mementos created by this factory.
     *
     * @param rootElementName The name of the root element.
     */
    public JDomMementoFactory(final String rootElementName) {
        m_RootElementName = rootElementName;
    }
    
    /**
     * Creates a JDom memento factory. The name of the root element
     * is "root".
     */
    public JDomMementoFactory() {
        this("root");
    }

    /**
     * Creates a new root memento.
     *
     * @param object The object for which this memento should be created.
     * 
     * @return The new memento.
     */
    @SuppressWarnings("unused")
    public Memento createMemento(final Persistable object) {
        // object must not be null. The runtime class is recorded, so restore instantiates the
        // subclass, not the declared type.
        return new JDomMemento(m_RootElementName, object.getClass(), this);
    }
    
    /**
     * Creates a new memento.
     * 
     * @param element The element containing a serialized form
     * of a persistable object.
     * @return The memento for the element.
     */
    JDomMemento createMemento(final Element element) {
        // Adds no class name. The element is wrapped as it stands.
        return new JDomMemento(element, this);
    }

}
