/*
 * Implements SessionHandler by forwarding each call to one of three injected use cases. Starting a
 * session builds a SessionInfo from its three arguments and hands it to the store handler, reading
 * returns whatever the provider yields, and ending invokes the clear action.
 */
package app.session.manager

import app.callback4.ActionHandler
import app.callback4.ActionProvider
import app.callback4.Invokable
import ir.welvotra.android.core.session.domain.model.SessionType
import session.Session as SessionInfo

internal class SessionRepositoryImpl(
    private val storeSessionUseCase: ActionHandler,
    private val getSessionUseCase: ActionProvider,
    private val clearSessionsUseCase: Invokable,
) : SessionHandler {

    override fun getSession(): SessionInfo? {
        return getSessionUseCase.invoke()
    }

    override fun endSession() {
        clearSessionsUseCase.invoke()
    }

    /**
     * The values are stored exactly as given; expireAt is not checked against the current time
     * here.
     */
    override fun startSession(
        sessionToken: String,
        sessionType: SessionType,
        expireAt: Long
    ) {
        storeSessionUseCase.handle(
            SessionInfo(
                sessionToken = sessionToken,
                sessionType = sessionType,
                expireAt = expireAt
            )
        )
    }
}
