package app.callback4

import repository.SessionRepository
import session.Session as SessionInfo

/**
 * ActionHandler passing each session straight to SessionRepository.save.
 */
class SessionSaver(
    private val sessionRepository: SessionRepository
) : ActionHandler {

    override fun handle(session: SessionInfo) {
        sessionRepository.save(session)
    }
}
