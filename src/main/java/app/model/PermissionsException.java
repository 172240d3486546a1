/*
 * An abstract checked base exception holding a message, so its subtypes can be caught together.
 */
package app.model;

public abstract class PermissionsException extends Exception {
    public PermissionsException(String message) {
        super(message);
    }
}
