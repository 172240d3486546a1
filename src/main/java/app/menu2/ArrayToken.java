/*
 * An AppException subtype that can be built with or without a message.
 */
package app.menu2;

import app.core2.AppException;

public final class ArrayToken extends AppException {
    public ArrayToken() {
    }

    public ArrayToken( String message ) {
        super( message );
    }
}
