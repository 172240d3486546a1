package ir.welvotra.android.core.notification.entity

import android.os.Parcelable
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Same table as Notification, so both classes map the same rows.
 */
@DatabaseTable(tableName = "PushNotifications")
@Parcelize
open class NotificationParent : Parcelable {

    /**
     * Stays 0 until ORMLite inserts the row and assigns an id.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0

    /**
     * Unique, so inserting a second row with the same callId fails at the database.
     */
    @DatabaseField(columnName = "call_id", unique = true)
    var callId: String? = null

    @DatabaseField(columnName = "title")
    var title: String? = null

    @DatabaseField(columnName = "op_code")
    var opCode = 0

    @DatabaseField(columnName = "alert")
    var alert: String? = null

    @DatabaseField(columnName = "text")
    var text: String? = null

    /**
     * Stored under the transaction_type column despite the property name.
     */
    @DatabaseField(columnName = "transaction_type")
    var subOpCode = 0

    @DatabaseField(columnName = "transaction_data")
    var transactionData: String? = null

    /**
     * DATE_LONG stores epoch milliseconds.
     */
    @DatabaseField(columnName = "inserted_date", dataType = DataType.DATE_LONG)
    var insertedDate: Date? = null

    @DatabaseField(columnName = "expiration_date", dataType = DataType.DATE_LONG)
    var expirationDate: Date? = null

    @DatabaseField(columnName = "is_read")
    var isRead = false

    @DatabaseField(columnName = "is_shown_in_main")
    var isShownInMain = false

    @DatabaseField(columnName = "change_count")
    var changeCount = 0

    @DatabaseField(columnName = "is_removed")
    var isRemoved = false

    @DatabaseField(columnName = "unique_id")
    var notificationUniqueId = 0L

    @DatabaseField(columnName = "deeplink")
    var deeplink: String? = null

    @DatabaseField(columnName = "action_title")
    var deeplinkActionTitle: String? = null

    @DatabaseField(columnName = "ui") // JSON of NotificationUi
    var ui: String? = null

    /**
     * The fields below have no DatabaseField, so rows loaded from the table come back with these
     * defaults.
     */
    var needInquiry = true

    var isGetPushListInStartApplication = true

    var a3GPackageDesc: String? = null

    var merchantName: String? = null

    var chargeTypeName: String? = null

    var mobileBillAmount: String? = null

    override fun toString(): String {
        return "Notification(id=$id, callId=$callId, title=$title, opCode=$opCode, alert=$alert, text=$text, subOpCode=$subOpCode, transactionData=$transactionData, insertedDate=$insertedDate, expirationDate=$expirationDate, isRead=$isRead, isShownInMain=$isShownInMain, changeCount=$changeCount, isRemoved=$isRemoved, notificationUniqueId=$notificationUniqueId, deeplink=$deeplink, deeplinkActionTitle=$deeplinkActionTitle, ui=$ui, needInquiry=$needInquiry, isGetPushListInStartApplication=$isGetPushListInStartApplication, a3GPackageDesc=$a3GPackageDesc, merchantName=$merchantName, chargeTypeName=$chargeTypeName, mobileBillAmount=$mobileBillAmount)"
    }

    companion object
}
