/*
 * Exposes the repository's current session as a no-argument provider. The result is null when the
 * repository has no session.
 */
package app.callback4

import sessionapi.SessionProvider as SessionRepository
import session.Session as SessionInfo

class SessionProvider(
    private val sessionRepository: SessionRepository
) : ActionProvider {

    override fun invoke(): SessionInfo? {
        return sessionRepository.getSession()
    }
}
