/*
 * Base pending event holding an identifier, a unique key, an expiry time and a schedule flag.
 */
package ir.welvotra.android.core.event.domain.model

import androidx.annotation.Keep

@Keep
open class PendingEvent(
    val id: Long,
    val uniqueId: String,
    val expireAt: Long,
    val schedule: Boolean
)
