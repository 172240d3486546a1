/*
 * A final PermissionsException subtype that only passes its message upward.
 */
package app.model;

public final class ProtocolException extends PermissionsException {
    public ProtocolException(String message) {
        super(message);
    }
}
