/*
 * An AppException subtype that can be built with or without a message.
 */
package app.menu2;

import app.core2.AppException;

public final class StringToken extends AppException {
    public StringToken() {
    }

    public StringToken( String message ) {
        super( message );
    }
}
