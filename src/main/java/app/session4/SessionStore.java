/*
 * Clears the session and lists its keys as an untyped List.
 */
package app.session4;

import java.util.List;

public interface SessionStore {
    void clearSession();

    List getSessionKeys();
}
