/*
 * Direction or missed state of a history entry, parcelled by name.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
enum class VoipCallHistoryStatus {
    OUTGOING,
    INCOMING,
    MISS_CALL
}
