/*
 * Maps one row of the ORMLite table tbl_message_box, with defaults of zero, empty or false so that
 * a fresh instance already satisfies every non-null column.
 */
package ir.welvotra.android.core.message.data.local.entity

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tbl_message_box")
class MessageBoxEntity {

    /**
     * With generatedId, the database assigns this key on insert, and 0 marks a row that is not yet
     * saved.
     */
    @DatabaseField(canBeNull = false, columnName = "_id", generatedId = true)
    var id = 0L

    @DatabaseField(canBeNull = false, columnName = "message_id")
    var messageId = ""

    @DatabaseField(canBeNull = true, columnName = "tag_en")
    var tagEn: String? = null

    @DatabaseField(canBeNull = true, columnName = "tag_fa")
    var tagFa : String? = null

    @DatabaseField(canBeNull = false, columnName = "expire_at")
    var expireAt = 0L

    @DatabaseField(canBeNull = false, columnName = "created_at")
    var createdAt = 0L

    /**
     * LONG_STRING stores the payload as a long text column rather than a width-limited string.
     */
    @DatabaseField(canBeNull = false, columnName = "data", dataType = DataType.LONG_STRING)
    var data = ""

    @DatabaseField(canBeNull = false, columnName = "is_read")
    var isRead = false

    @DatabaseField(canBeNull = false, columnName = "is_backup")
    var isBackup = false

    /**
     * The index serves lookups that filter on this flag.
     */
    @DatabaseField(canBeNull = false, columnName = "is_removed", index = true)
    var isRemoved = false
}
