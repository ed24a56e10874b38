package com.welnomex.common.xml;

/**
 * Thrown by XML2Object when a document cannot be read, parsed or mapped onto the object.
 */
public class XML2ObjectException extends Exception {
    public XML2ObjectException(String message) {
        super(message);
    }
}
