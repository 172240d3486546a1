/*
 * Data class pairing a session token with its SessionType and expireAt value.
 */
package session

import ir.welvotra.android.core.session.domain.model.SessionType

data class Session(
    val sessionToken: String,
    val sessionType: SessionType,
    val expireAt: Long,
)
