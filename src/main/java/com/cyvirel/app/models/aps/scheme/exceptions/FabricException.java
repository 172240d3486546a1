package com.cyvirel.app.models.aps.scheme.exceptions;

/**
 * An event reported to the crash reporter as an exception (no error was thrown), such as an expired push.
 */
public class FabricException extends RuntimeException {
    public FabricException(String message) {
        super(message);
    }
}
