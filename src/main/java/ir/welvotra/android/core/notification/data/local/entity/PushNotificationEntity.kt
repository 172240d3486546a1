/*
 * Maps one stored push notification to a row of the OrmLite table tbl_push_notification, one
 * column per property. push_id is indexed and unique, so a second row with the same push id is
 * rejected on insert. Only message and body may be null, and message is stored as a long string.
 */
package ir.welvotra.android.core.notification.data.local.entity

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tbl_push_notification")
public class PushNotificationEntity {

    /**
     * Stays 0 until OrmLite assigns the generated id on insert.
     */
    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    public var id: Long = 0

    @DatabaseField(columnName = "push_id", canBeNull = false, index = true, unique = true)
    public var pushId: String = ""

    @DatabaseField(columnName = "source", canBeNull = false)
    public var source: String = ""

    @DatabaseField(columnName = "title", canBeNull = false)
    public var title: String = ""

    @DatabaseField(columnName = "message", canBeNull = true, dataType = DataType.LONG_STRING)
    public var message: String? = null

    @DatabaseField(columnName = "body", canBeNull = true)
    public var body: String? = null

    @DatabaseField(columnName = "expire_at", canBeNull = false)
    public var expireAt: Long = 0

    @DatabaseField(columnName = "created_at", canBeNull = false)
    public var createdAt: Long = 0

    @DatabaseField(columnName = "reportable", canBeNull = false)
    public var reportable: Boolean = false
}
