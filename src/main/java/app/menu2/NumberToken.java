/*
 * An AppException subtype that can only be built with a message.
 */
package app.menu2;

import app.core2.AppException;

public final class NumberToken extends AppException {
    public NumberToken( String message ) {
        super( message );
    }
}
