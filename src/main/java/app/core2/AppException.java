/*
 * Checked exception base with no-argument and message-only constructors.
 */
package app.core2;

public abstract class AppException extends Exception {
    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }
}
