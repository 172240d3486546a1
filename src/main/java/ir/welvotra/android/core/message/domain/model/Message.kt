/*
 * A message record whose type and expiry are always set, while the id, data and message box maps
 * may be null.
 */
package ir.welvotra.android.core.message.domain.model

import androidx.annotation.Keep

@Keep
data class Message(
    val type: String,
    val id: String?,
    val expireAt: Long,
    val data: Map<String, Any>?,
    val messageBox: Map<String, Any>?
)
