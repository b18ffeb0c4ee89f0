/*
 * Unchecked exception that only passes its message to its superclass.
 */
package com.alnevia.app.crash;

final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }

}
