/*
 * Maps one row of tbl_widget_message for ORMLite: each property is a column, and only imageUrl and
 * action may be stored as null.
 */
package ir.welvotra.android.core.inbox.data.local.entity

import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "tbl_widget_message")
class WidgetEntity {

    /**
     * generatedId makes the database assign id on insert, so a new entity keeps 0 until it is
     * created.
     */
    @DatabaseField(canBeNull = false, columnName = "id", generatedId = true)
    var id: Long = 0

    @DatabaseField(canBeNull =  false, columnName = "message_id")
    var messageId: String = ""

    @DatabaseField(canBeNull = true, columnName = "image_url")
    var imageUrl: String? = null

    /**
     * The property and column names differ here and for responseTime, which is stored as ms_time;
     * queries must use the column names.
     */
    @DatabaseField(canBeNull = false, columnName = "content")
    var description: String = ""

    @DatabaseField(canBeNull = false, columnName = "cta", dataType = DataType.LONG_STRING)
    var cta: String = ""

    @DatabaseField(canBeNull = true, columnName = "action")
    var action: String? = null

    @DatabaseField(canBeNull = false, columnName = "closable")
    var closable: Boolean = true

    @DatabaseField(canBeNull = false, columnName = "create_at")
    var createAt: Long = 0

    @DatabaseField(canBeNull = false, columnName = "expire_at")
    var expireAt: Long = 0

    @DatabaseField(canBeNull = false, columnName = "ms_time")
    var responseTime: Long = 0
}
