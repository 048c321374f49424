package com.quavilio.util.persistance;

/**
 * Holds an object's state as named string attributes and named child mementos. The typed getters
 * parse the stored text. In the XML implementation they throw PersistanceException when the text
 * does not convert. They throw NullPointerException when the attribute is absent, so check
 * hasAttribute first for optional values. getStringAttribute and getChildMemento return null for
 * an absent name instead. restoreChild throws when the child is missing, but returns null when the
 * child was saved as null. The XML implementation keeps only the element built by save, not the
 * saved object, so later changes to that object are not seen. Saving two children under one name
 * keeps both, and lookups by that name find only the first. Restoring builds new instances through
 * a constructor that takes a Memento.
 */
public interface Memento {

    /**
     * Sets the String representation of an attribute.
     * 
     * @param attrName
     *            The name of the attribute to set.
     * @param value
     *            The value to set on the attribute.
     */
    void setAttribute(String attrName, String value);
    
    /**
     * Determines if this memento has an attribute named <code>name</code>.
     * 
     * @param name The name of the attribute to look for.
     * @return True if this memento has an attribute named <code>name</code>, false otherwise.
     */
    boolean hasAttribute(String name);

    /**
     * Saves one object into another. This action will store all of the data for the object given the
     * Persistable but not hold a reference to it.
     * 
     * @param childName
     *            A string giving the name of the child to be stored.
     * @param persistable
     *            The object to store.
     * 
     * @exception PersistanceException
     *                This exception is thrown to give an indication that a low level exception has occured.
     */
    public void saveChild(String childName, Persistable persistable)
            throws PersistanceException;

    /**
     * Return a boolean indicating if this memento has a child of a particular name.
     * 
     * @param childName The name of the child to look for.
     * 
     * @return True if the memento contains a child of the given name, false otherwise.
     */
    boolean hasChild(String childName);
    
    /**
     * Returns a memento representing a child.
     * 
     * @param childName The name of the child.
     * 
     * @return The memento of the given child.
     */
    Memento getChildMemento(String childName);

    /**
     * Restores an object that was previously saved. This will return a new instance of the
     * object that was originally saved.
     *
     * @param childName A string giving the name of the child to be restored.
     *
     * @return The child that was restored.
     *
     * @exception PersistanceException If a low level error occurred while performing the
     * restore operation. 
     */
    Persistable restoreChild(String childName) throws PersistanceException;

    /**
     * Gets a Boolean attribute on an object.
     * 
     * @param attributeName
     *            The name of the attribute we have to get.
     *            
     * @return The boolean value of the attribute being retrieved.
     * 
     * @throws PersistanceException
     *             If a low level exception occurs while getting the value
     *             of the attribute.
     */
     public boolean getBooleanAttribute(String attributeName) throws PersistanceException;

    /**
     * Gets the String representation of the attribute.
     * 
     * @param attributeName
     *            The attribute we want to get.
     * 
     * @return The value of the attribute.
     */
     public String getStringAttribute(String attributeName);

    /**
     * Gets a Double attribute on an object.
     * 
     * @param attributeName
     *            The name of the attribute we have to get.
     *            
     * @return The double value of the attribute being retrieved.
     * 
     * @throws PersistanceException
     *             If a low level exception occurs while getting the value
     *             of the attribute.
     */
     public double getDoubleAttribute(String attributeName)
            throws PersistanceException;
    
    /**
     * Gets an Integer attribute on an object.
     * 
     * @param attributeName
     *            The name of the attribute we have to get.
     *            
     * @return The integer value of the attribute being retrieved.
     * 
     * @throws PersistanceException
     *             If a low level exception occurs while getting the value
     *             of the attribute.
     */
     public int getIntegerAttribute(String attributeName)
            throws PersistanceException;
    
    /**
     * Gets a Float attribute on an object.
     * 
     * @param attributeName
     *            The name of the attribute we have to get.
     *            
     * @return The float value of the attribute being retrieved.
     * 
     * @throws PersistanceException
     *             If a low level exception occurs while getting the value
     *             of the attribute.
     */
     public float getFloatAttribute(String attributeName)
            throws PersistanceException;
                    
    /**
     * Gets a Long attribute on an object.
     * 
     * @param attributeName
     *            The name of the attribute we have to get.
     *            
     * @return The long value of the attribute being retrieved.
     * 
     * @throws PersistanceException
     *             If a low level exception occurs while getting the value
     *             of the attribute.
     */
     public long getLongAttribute(String attributeName)
            throws PersistanceException;    
    
    /**
     * Returns an Object that is retored from the Memento.
     *
     * @return The object restored from the memento.
     * 
     * @throws PersistanceException Thrown if something fails during the restoring operation.
     */
     Persistable restore() throws PersistanceException;
}
