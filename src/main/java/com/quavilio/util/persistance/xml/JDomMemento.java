package com.quavilio.util.persistance.xml;

import com.quavilio.util.persistance.Memento;
import com.quavilio.util.persistance.MementoFactory;
import com.quavilio.util.persistance.Persistable;
import com.quavilio.util.persistance.PersistanceException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Wraps one JDOM Element. Attributes become XML attributes, children become child elements, and
 * the classname attribute records which class restore instantiates.
 */
class JDomMemento implements Memento {

    /**
     * Restore returns null for elements without this attribute. setAttribute with this name
     * overwrites the recorded class.
     */
    private static final String CLASS_NAME_ATTRIBUTE = "classname";

    private Element m_XmlElement;

    /**
     * Stays null for mementos built with the name-only constructor. saveChild on such a memento
     * passes null to save.
     */
    private MementoFactory m_Factory;

    /**
     * Creates a root memento. This will be an open memento ready to be built upon.
     *
     * @param elementName The name of the Element being stored.
     */
    JDomMemento(final String elementName) {
        // Carries no class name, so restoring this element yields null. saveChild uses it for null
        // children.
        m_XmlElement = new Element(elementName);
    }

    /**
     * Creates a memento stored on an Element.
     *
     * @param element The Element the memento is stored on.
     * @param factory The factory to be used to generate any child elements.
     */
    JDomMemento(final Element element, final MementoFactory factory) {
        m_XmlElement = element;
        m_Factory = factory;
    }

    /**
     * Creates a memento for a class.
     * 
     * @param elementName The name of the Element being stored.
     * @param persistableClass The class being stored.
     * @param factory The factory to be used to generate any child elements.
     */
    JDomMemento(
            final String elementName,
            final Class<?> persistableClass,
            final JDomMementoFactory factory) {
        m_Factory = factory;
        m_XmlElement = new Element(elementName);
        // getName gives the binary name, for example with '$' for nested classes, which
        // Class.forName in restore accepts.
        m_XmlElement.setAttribute(CLASS_NAME_ATTRIBUTE, persistableClass.getName());
    }

    /**
     * Sets an attribute on the memento. If the attribute value is null nothing is done.
     *
     * @param attrName The name of the attribute.
     * @param value The value of the attribute.
     */
    @SuppressWarnings("unused")
    public void setAttribute(final String attrName, final String value) {
        // A null value leaves any earlier value in place. If none was set, hasAttribute stays
        // false.
        if (value != null) {
            m_XmlElement.setAttribute(attrName, value);
        }
    }

    /**
     * Saves a child into this memento.
     *
     * @param childName The name of the child to be stored.
     * @param persistable The object to store. If <code>null</code> then
     * an empty child without a class name is stored.
     *
     * @exception PersistanceException Thrown if an error occurs.
     */
    @SuppressWarnings("unused")
    public void saveChild(final String childName, final Persistable persistable)
            throws PersistanceException {
        JDomMemento memento = null;
        
        if (persistable != null) {
            // The factory must produce JDomMementos, or this cast throws ClassCastException.
            memento = (JDomMemento)persistable.save(m_Factory);
        } else {
            memento = new JDomMemento(childName);
        }
        
        // Renaming comes after save, so the child element is named childName whatever root name
        // the factory gave it.
        memento.setName(childName);
        // Saving twice under one name adds two elements. getChild and restoreChild then only ever
        // see the first.
        m_XmlElement.addContent(memento.getJDomElement());

    }

    private void setName(final String childName) {
        m_XmlElement.setName(childName);
    }

    /**
     * Restores a child from this memento.
     *
     * @param childName The name of the child to be restored.
     * 
     * @return The requested child.
     *
     * @exception PersistanceException If a child with the specified
     * name could not be found, or an error occurs. 
     */
    @SuppressWarnings("unused")
    public Persistable restoreChild(final String childName)
            throws PersistanceException {
        final Element element = m_XmlElement.getChild(childName);

        if (element == null) {
            throw new PersistanceException(
                    "A child named " + childName + " could not be found.");
        }

        // Null when the child was stored with a null persistable.
        return restoreFromElement(element);
    }


    /**
     * Instantiates the class named in the element through its Memento constructor.
     * Returns null if the element carries no class name.
     */
    @SuppressWarnings("unchecked") //Due to reflection getConstructor is not type safe.
    private Persistable restoreFromElement(final Element element)
            throws PersistanceException {

        String className = null;

        try {
            // No class name means null, not an exception, matching how null children are saved.
            if (element.getAttribute(CLASS_NAME_ATTRIBUTE) == null) {
                return null;
            }
            className = element.getAttribute(CLASS_NAME_ATTRIBUTE).getValue();

            final Class<?> testClass =
                Class.forName(className, false, JDomMemento.class.getClassLoader());
            // Checked before any constructor lookup, so non-Persistable classes are never
            // instantiated.
            if (!Persistable.class.isAssignableFrom(testClass)) {
                throw new PersistanceException(
                        "Class " + className + " is not a Persistable");
            }
            // The parameter type must be exactly Memento. A constructor declared with JDomMemento
            // is not found.
            final Constructor<?> constructor = testClass.getDeclaredConstructor(Memento.class);

            // Lets private and package-private constructors be used.
            constructor.setAccessible(true);
            // A new wrapper over the same element, sharing this memento's factory.
            final Object[] params = {new JDomMemento(element, m_Factory)};
            return (Persistable)constructor.newInstance(params);

        } catch (InvocationTargetException e) {
            // The exception thrown by the constructor itself is the cause of this
            // InvocationTargetException.
            throw new PersistanceException(
                    "An error occured while restoring an object",
                    e);
        } catch (IllegalArgumentException e) {
            throw new PersistanceException(
                    "An error occured while restoring an object",
                    e);
        } catch (IllegalAccessException e) {
            throw new PersistanceException(
                    "An error occured while restoring an object",
                    e);
        } catch (InstantiationException e) {
            throw new PersistanceException(
                    "An error occured while restoring an object",
                    e);
        } catch (SecurityException e) {
            throw new PersistanceException(
                    "An error occured while restoring an object",
                    e);
        } catch (ClassNotFoundException e) {
            throw new PersistanceException(
                    "An error occured while restoring an object",
                    e);
        } catch (NoSuchMethodException e) {
            throw new PersistanceException(
                    "No suitable constructors found for class " +
                        className,
                    e);
        }
    }
    


    /**
     * Retrieves a boolean attribute.
     *
     * @param attributeName The name of the attribute to retrieve.
     *
     * @return The value of the attribute.
     */
    public boolean getBooleanAttribute(final String attributeName)
            throws PersistanceException {
        try {
            // An absent attribute throws NullPointerException here, not PersistanceException. The
            // same holds for the other typed getters.
            return m_XmlElement.getAttribute(attributeName).getBooleanValue();
        } catch (DataConversionException ex) {
            throw new PersistanceException(
                "A conversion error occured while getting attribute " + attributeName,
                ex);
        }
    }
    
    /**
     * Retrieves a String attribute.
     *
     * @param attrName The name of the attribute to retrieve.
     *
     * @return The value of the attribute, or null if the
     * attribute does not exist.
     */
    @SuppressWarnings("unused")
    public String getStringAttribute(final String attrName) {
        final Attribute attr = m_XmlElement.getAttribute(attrName);
        if (attr != null) {
            return attr.getValue();
        } else {
            return null;
        }
    }

    /**
     * Retrieves a double attribute.
     *
     * @param attrName The name of the attribute to retrieve.
     *
     * @return The value of the attribute.
     */
    @SuppressWarnings("unused")
    public double getDoubleAttribute(final String attrName)
            throws PersistanceException {
        try {
            return m_XmlElement.getAttribute(attrName).getDoubleValue();
        } catch (DataConversionException ex) {
            throw new PersistanceException(
                "A conversion error occured while getting attribute " + attrName,
                ex);
        }
    }

    /**
     * Retrieves an int attribute.
     *
     * @param attrName The name of the attribute to retrieve.
     *
     * @return The value of the attribute.
     */
    @SuppressWarnings("unused")
    public int getIntegerAttribute(final String attrName)
            throws PersistanceException {
        try {
            // Non-numeric text or a value outside the int range ends up as PersistanceException.
            return m_XmlElement.getAttribute(attrName).getIntValue();
        } catch (DataConversionException ex) {
            throw new PersistanceException(
                "A conversion error occured while getting attribute " + attrName,
                ex);
        }
    }
    
    /**
     * Retrieves a float attribute.
     *
     * @param attrName The name of the attribute to retrieve.
     *
     * @return The value of the attribute.
     */
    @SuppressWarnings("unused")
    public float getFloatAttribute(final String attrName)
            throws PersistanceException {
        try {
            return m_XmlElement.getAttribute(attrName).getFloatValue();
        } catch (DataConversionException ex) {
            throw new PersistanceException(
                "A conversion error occured while getting attribute " + attrName,
                ex);
        }
    }
    
    /**
     * Retrieves a long attribute.
     *
     * @param attrName The name of the attribute to retrieve.
     *
     * @return The value of the attribute.
     */
    @SuppressWarnings("unused")
    public long getLongAttribute(final String attrName)
            throws PersistanceException {
        try {
            return m_XmlElement.getAttribute(attrName).getLongValue();
        } catch (DataConversionException ex) {
            throw new PersistanceException(
                "A conversion error occured while getting attribute " + attrName,
                ex);
        }
    }

    /**
     * Restores a persistable from this memento.
     *
     * @return The persistable that has been restored.
     */
    @SuppressWarnings("unused")
    public Persistable restore() throws PersistanceException {
        // Restores from this memento's own element, so the result is null if it carries no class
        // name.
        return restoreFromElement(m_XmlElement);
    }

    /**
     * Returns the element backing this memento.
     *
     * @return The JDom Element that backs this memento.
     */
    Element getJDomElement() {
        // The live element, not a copy. Changes to it change this memento, and it may already have
        // a parent.
        return m_XmlElement;
    }

    public boolean hasAttribute(String name) {
        return m_XmlElement.getAttribute(name) != null;
    }
    
    public boolean hasChild(String name) {
        return m_XmlElement.getChild(name) != null;
    }

    public Memento getChildMemento(String name) {
        // Returns null for a missing child, whereas restoreChild throws.
        if(!hasChild(name))
            return null;
       
        return new JDomMemento(m_XmlElement.getChild(name), m_Factory);
    }
}
