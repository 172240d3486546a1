/*
 * Stores each session it is handed by passing it straight to the repository's setSession, with no
 * checks or changes.
 */
package app.callback4

import sessionapi.SessionProvider as SessionRepository
import session.Session as SessionInfo

class SessionSaver(
    private val sessionRepository: SessionRepository
) : ActionHandler {

    override fun handle(session: SessionInfo) {
        sessionRepository.setSession(session)
    }
}
