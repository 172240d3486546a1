/*
 * Pending event that carries a type identifier and a map of structured payload values.
 */
package ir.welvotra.android.core.event.domain.model

import androidx.annotation.Keep

@Keep
class PendingDataEvent(
    id: Long,
    uniqueId: String,
    expireAt: Long,
    schedule: Boolean,
    val typeId: String,
    val data: Map<String, Any>
) : PendingEvent(id, uniqueId, expireAt, schedule)
