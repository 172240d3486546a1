package app.menu2;

import app.core2.AppException;

/**
 * The server needs the user's national id before the session can go on (the device-info
 * response's NeedNationalId code); the message is the server's.
 */
public final class NationalIdError extends AppException {
    public NationalIdError( String message ) {
        super( message );
    }
}
