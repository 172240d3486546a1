package sessionapi

import session.Session

/**
 * Holds the current session in memory (app.session5.SessionRepository): read, replace, clear.
 */
interface SessionProvider {
    fun getSession(): Session?

    fun setSession(session: Session)

    fun clearSession()
}
