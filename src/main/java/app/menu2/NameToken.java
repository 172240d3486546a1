/*
 * An AppException subtype that can only be built with a message.
 */
package app.menu2;

import app.core2.AppException;

public final class NameToken extends AppException {
    public NameToken( String message ) {
        super( message );
    }
}
