/*
 * Kept domain model of a subscription's id, record and two dates.
 */
package ir.welvotra.android.core.subscription.domain.model

import androidx.annotation.Keep

@Keep
data class Subscription(
    val id: Long,
    val record: Long,
    val activeDate: Long,
    val dueDate: Long,
)
