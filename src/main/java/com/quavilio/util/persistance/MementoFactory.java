package com.quavilio.util.persistance;

/**
 * A factory for creating Memento objects.
 */
public interface MementoFactory {
    
    /**
     * Creates a new memento of the specified object.
     *
     * @param object The object that the memento should represent.
     *
     * @return A new memento for the given object.
     */
    Memento createMemento(Persistable object);
}
