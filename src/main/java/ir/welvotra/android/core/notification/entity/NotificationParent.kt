/*
 * NotificationParent is the ORMLite-mapped row of the PushNotifications table and holds every
 * column a notification stores. Annotated fields are persisted. needInquiry and the fields after
 * it have no @DatabaseField, so they live only in memory and in parcels. Parcelling is done by
 * hand in the companion: write emits the fields in one order and read consumes them in the same
 * order. read is generic, so Notification reuses it.
 */
package ir.welvotra.android.core.notification.entity

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.util.Date

@DatabaseTable(tableName = "PushNotifications")
@Parcelize
open class NotificationParent : Parcelable {

    /**
     * The database assigns the id on insert; it stays 0 until then.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    var id: Long = 0

    /**
     * The unique constraint makes a second row with an existing callId fail at the database.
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

    @DatabaseField(columnName = "transaction_type")
    var subOpCode = 0

    @DatabaseField(columnName = "transaction_data")
    var transactionData: String? = null

    /**
     * DATE_LONG stores the date as epoch milliseconds in a long column.
     */
    @DatabaseField(columnName = "inserted_date", dataType = DataType.DATE_LONG)
    var insertedDate: Date? = null

    @DatabaseField(columnName = "expiration_date", dataType = DataType.DATE_LONG)
    var expirationDate: Date? = null

    /**
     * The booleans below are stored by ORMLite in their own columns, and in parcels they travel as
     * ints.
     */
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
     * This field and those below are not written to the table, so rows loaded from the database
     * carry these defaults; needInquiry and isGetPushListInStartApplication come back true.
     */
    var needInquiry = true

    var isGetPushListInStartApplication = true

    var a3GPackageDesc: String? = null

    var merchantName: String? = null

    var chargeTypeName: String? = null

    var mobileBillAmount: String? = null

    /**
     * The string includes the raw transactionData and ui JSON, so it can be long.
     */
    override fun toString(): String {
        return "Notification(id=$id, callId=$callId, title=$title, opCode=$opCode, alert=$alert, text=$text, subOpCode=$subOpCode, transactionData=$transactionData, insertedDate=$insertedDate, expirationDate=$expirationDate, isRead=$isRead, isShownInMain=$isShownInMain, changeCount=$changeCount, isRemoved=$isRemoved, notificationUniqueId=$notificationUniqueId, deeplink=$deeplink, deeplinkActionTitle=$deeplinkActionTitle, ui=$ui, needInquiry=$needInquiry, isGetPushListInStartApplication=$isGetPushListInStartApplication, a3GPackageDesc=$a3GPackageDesc, merchantName=$merchantName, chargeTypeName=$chargeTypeName, mobileBillAmount=$mobileBillAmount)"
    }

    /**
     * The fields are body properties, which Parcelize alone does not write, so every field is
     * written and read here in one fixed order; Notification parcels through the same write and
     * read. Adding or moving a field means changing write and read together.
     */
    companion object : Parceler<NotificationParent> {
        /**
         * This creates the base type; Notification's own companion supplies the subclass instance
         * instead.
         */
        override fun create(parcel: Parcel): NotificationParent = read(parcel, NotificationParent())

        override fun NotificationParent.write(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(callId)
            parcel.writeString(title)
            parcel.writeInt(opCode)
            parcel.writeString(alert)
            parcel.writeString(text)
            parcel.writeInt(subOpCode)
            parcel.writeString(transactionData)
            // writeValue is used for the nullable dates so a null survives the round trip instead
            // of becoming a timestamp.
            parcel.writeValue(insertedDate?.time)
            parcel.writeValue(expirationDate?.time)
            // Booleans are written as 1 or 0; read treats any nonzero int as true.
            parcel.writeInt(if (isRead) 1 else 0)
            parcel.writeInt(if (isShownInMain) 1 else 0)
            parcel.writeInt(changeCount)
            parcel.writeInt(if (isRemoved) 1 else 0)
            parcel.writeLong(notificationUniqueId)
            parcel.writeString(deeplink)
            parcel.writeString(deeplinkActionTitle)
            parcel.writeString(ui)
            parcel.writeInt(if (needInquiry) 1 else 0)
            parcel.writeInt(if (isGetPushListInStartApplication) 1 else 0)
            parcel.writeString(a3GPackageDesc)
            parcel.writeString(merchantName)
            parcel.writeString(chargeTypeName)
            parcel.writeString(mobileBillAmount)
        }

        /** Fills the given notification with the fields write wrote, and returns it. */
        fun <T : NotificationParent> read(parcel: Parcel, notification: T): T = notification.apply {
            id = parcel.readLong()
            callId = parcel.readString()
            title = parcel.readString()
            opCode = parcel.readInt()
            alert = parcel.readString()
            text = parcel.readString()
            subOpCode = parcel.readInt()
            transactionData = parcel.readString()
            // readValue returns null where write stored null, so a missing date stays null;
            // otherwise the millisecond value is wrapped back into a Date.
            insertedDate = (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) }
            expirationDate = (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) }
            isRead = parcel.readInt() != 0
            isShownInMain = parcel.readInt() != 0
            changeCount = parcel.readInt()
            isRemoved = parcel.readInt() != 0
            notificationUniqueId = parcel.readLong()
            deeplink = parcel.readString()
            deeplinkActionTitle = parcel.readString()
            ui = parcel.readString()
            needInquiry = parcel.readInt() != 0
            isGetPushListInStartApplication = parcel.readInt() != 0
            a3GPackageDesc = parcel.readString()
            merchantName = parcel.readString()
            chargeTypeName = parcel.readString()
            // This is the last field read and must match the last field written; any mismatch in
            // order or type shifts every later field.
            mobileBillAmount = parcel.readString()
        }
    }
}
