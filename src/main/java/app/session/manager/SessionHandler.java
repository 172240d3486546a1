/*
 * Contract for starting a session from a token, type and expiry time, ending it, and reading the
 * current session.
 */
package app.session.manager;

import androidx.annotation.NonNull;

import ir.welvotra.android.core.session.domain.model.SessionType;
import session.Session;

public interface SessionHandler {
    void startSession(@NonNull String token, @NonNull SessionType type, long expireTime);
    void endSession();
    Session getSession();
}
