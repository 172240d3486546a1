/*
 * Converts between the stored subscription entity and the domain Subscription, copying id, record,
 * active date and due date field by field.
 */
package subscription.mapping

import ir.welvotra.android.core.subscription.data.local.entity.SubscriptionEntity
import ir.welvotra.android.core.subscription.domain.model.Subscription

fun SubscriptionEntity.toSubscription(): Subscription {
    return Subscription(
        id = this.subscriptionId,
        record = this.subscriptionRecord,
        activeDate = this.subscriptionActiveDate,
        dueDate = this.subscriptionDueDate
    )
}

fun Subscription.toEntity(): SubscriptionEntity {
    return SubscriptionEntity().let {
        it.subscriptionId = this.id
        it.subscriptionRecord = this.record
        it.subscriptionActiveDate = this.activeDate
        it.subscriptionDueDate = this.dueDate
        // toSubscription never reads isActive, so every entity built here is marked active.
        it.isActive = true
        it
    }
}
