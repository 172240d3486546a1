/*
 * Incoming call states; only PENDING exists, matched by name when unparcelled.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
enum class IncomingVoipCallStatus {
    PENDING
}
