/*
 * Unchecked exception for persistence failures, so declaring it in a throws clause forces no
 * caller to catch it; wrapped I/O and XML errors stay reachable through getCause.
 */
package com.quavilio.util.persistance;

public class PersistanceException extends RuntimeException {
    private static final long serialVersionUID = 6904414368892175680L;

    public PersistanceException(final String message) {
        super(message);
    }
    
    public PersistanceException(final String message, final Exception cause) {
        super(message, cause);
    }
    
    /**
     * With no message given, the message becomes the cause's toString().
     */
    public PersistanceException(final Exception ex) {
        super(ex);
    }
}
