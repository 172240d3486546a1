/*
 * A checked exception that carries only a message and no cause.
 */
package app.model;

public final class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
