/*
 * A final PermissionsException subtype that only passes its message upward.
 */
package app.model;

public final class PermissionsParseException extends PermissionsException {
    public PermissionsParseException(String message) {
        super(message);
    }
}
