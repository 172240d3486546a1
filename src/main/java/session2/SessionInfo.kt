package session2

import ir.welvotra.android.core.session.domain.model.SessionType

/**
 * One started session: its token, what kind of session it is and when it expires (epoch
 * milliseconds), stored together.
 */
data class SessionInfo(
    val sessionToken: String,
    val sessionType: SessionType,
    val expireAt: Long,
)
