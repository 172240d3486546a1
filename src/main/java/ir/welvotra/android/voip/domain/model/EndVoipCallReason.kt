/*
 * Two values for who ended a call; @Keep stops code shrinking from removing or renaming them.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
internal enum class EndVoipCallReason {
    BY_USER,
    BY_PARTICIPANT
}
