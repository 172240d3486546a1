/*
 * OrmLite table row for a push notification delivery, keyed by link and push id, with an expiry
 * time and schedule flag.
 */
package ir.welvotra.android.core.notification.data.local.entity

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tbl_push_notification_pnd_delivery")
class PushNotificationDeliveryEntity {

    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    var id: Long = 0L

    /**
     * Link and push id are each unique, so a second row repeating either one breaks the
     * constraint.
     */
    @DatabaseField(columnName = "link", canBeNull = false, unique = true)
    var link: String = ""

    @DatabaseField(columnName = "push_id", canBeNull = false, index = true, unique = true)
    var pushId: String = ""

    @DatabaseField(columnName = "expire_at", canBeNull = false)
    var expireAt: Long = 0L

    @DatabaseField(columnName = "is_schedule", canBeNull = false)
    var schedule: Boolean = false

}
