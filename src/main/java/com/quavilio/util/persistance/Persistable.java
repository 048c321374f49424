package com.quavilio.util.persistance;

/**
 * Implementations must also declare a constructor taking a single Memento. XML restore finds it by
 * reflection, even when private, and throws PersistanceException without it. With the XML facades,
 * save must build its memento from the given factory, because the result is cast to JDomMemento.
 */
public interface Persistable {

    /**
     * Saves an object. This operation should save the object into a
     * MementoFactory but no longer store any reference to the Object.
     * 
     * @param factory
     *            A MementoFactory that will create a Memento of this object.
     * 
     * @return A Memento representing this object.
     * 
     * @exception PersistanceException
     *                This exception is thrown to give an indication that a low
     *                level exception has occured.
     */
    public Memento save(MementoFactory factory) throws PersistanceException;

    /**
     * Restores a state on an object. This sets the internal state fo the object
     * to the state of the given memento.
     *
     * @param memento The memento containing the stored state.
     * 
     * @exception PersistanceException
     *                This exception is thrown to give an indication that a low
     *                level exception has occured.
     */
    public void restore(Memento memento) throws PersistanceException;
}
