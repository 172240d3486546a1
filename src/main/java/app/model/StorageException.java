/*
 * A checked exception that carries only a message and no cause.
 */
package app.model;

public final class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
