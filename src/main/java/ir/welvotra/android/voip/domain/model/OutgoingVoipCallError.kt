/*
 * Pairs a numeric error code with an optional description; not parcelable.
 */
package ir.welvotra.android.voip.domain.model

import androidx.annotation.Keep

@Keep
data class OutgoingVoipCallError(
    val errorCode: Int,
    val description: String?,
)
