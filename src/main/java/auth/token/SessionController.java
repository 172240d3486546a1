/*
 * Contract for a login session. Commands clear, pause, resume or refresh it, and fetch its token
 * coroutine-style. Queries return its identifiers, whether the user is logged in, and validity
 * against passcode information. Three accessors expose separate token builder states.
 */
package auth.token;

import app.authtoken.AuthTokenFactory;
import app.passcode.PasscodeInfo;

import kotlin.coroutines.Continuation;

public interface SessionController {

    // -- commands --

    void clearSession();

    void pauseSession();

    void resumeSession();

    Object refreshSession(Continuation continuation);

    Object fetchSessionToken(Continuation continuation);

    // -- queries --

    String getSessionId();

    String getDeviceId();

    String getUserId();

    boolean isLoggedIn();

    boolean isSessionValid(PasscodeInfo passcodeInfo);

    // -- backing state accessors --

    AuthTokenFactory.AuthTokenBuilder getSessionState();

    AuthTokenFactory.AuthTokenBuilder getPrimaryState();

    AuthTokenFactory.AuthTokenBuilder getSecondaryState();
}
