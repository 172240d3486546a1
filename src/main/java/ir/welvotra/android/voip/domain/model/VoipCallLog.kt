/*
 * Ties a numeric id to a call id and a finished flag.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
data class VoipCallLog(
    val id: Long,
    val callId: String,
    val finished: Boolean
)
