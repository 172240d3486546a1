/*
 * Pending event whose payload is kept as one unparsed string instead of a map.
 */
package ir.welvotra.android.core.event.domain.model

import androidx.annotation.Keep

@Keep
class PendingRawEvent(
    id: Long,
    uniqueId: String,
    expireAt: Long,
    schedule: Boolean,
    val data: String
) : PendingEvent(id, uniqueId, expireAt, schedule)
