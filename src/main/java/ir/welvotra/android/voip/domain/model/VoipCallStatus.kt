/*
 * Represents a call as idle, or as ringing or connected with a call id.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
sealed class VoipCallStatus {
    object Idle: VoipCallStatus()
    data class Ringing(val callId: String): VoipCallStatus()
    data class Connected(val callId: String): VoipCallStatus()
}
