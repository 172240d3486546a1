/*
 * A final PermissionsException subtype that only passes its message upward.
 */
package app.model;

public final class ParameterException extends PermissionsException {
    public ParameterException(String message) {
        super(message);
    }
}
