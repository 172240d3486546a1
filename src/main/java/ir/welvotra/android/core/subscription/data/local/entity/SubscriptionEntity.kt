/*
 * OrmLite row in table subscriptions holding one subscription's id, record, active and due dates,
 * and an active flag; OrmLite builds it through the empty constructor and fills the fields by
 * reflection.
 */
package ir.welvotra.android.core.subscription.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "subscriptions")
class SubscriptionEntity() {

    /**
     * Row key assigned by the database on insert, separate from subscriptionId.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private var id: Long = 0

    @DatabaseField(canBeNull = false, columnName = "s_id")
    var subscriptionId: Long = 0

    @DatabaseField(canBeNull = false, columnName = "record")
    var subscriptionRecord: Long = 0

    @DatabaseField(canBeNull = false, columnName = "active_date")
    var subscriptionActiveDate: Long = 0

    @DatabaseField(canBeNull = false, columnName = "due_date")
    var subscriptionDueDate: Long = 0

    @DatabaseField(canBeNull = false, columnName = "active")
    var isActive: Boolean = true

}
