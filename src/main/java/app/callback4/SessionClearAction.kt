/*
 * Wraps the repository's session clearing as a no-argument action that callers invoke.
 */
package app.callback4

import sessionapi.SessionProvider as SessionRepository

class SessionClearAction(
    private val sessionRepository: SessionRepository
) : Invokable {

    override fun invoke() {
        sessionRepository.clearSession()
    }
}
