/*
 * Notification is the push-notification entity that the app builds, stores in the
 * PushNotifications table and passes between components; every column and field comes from
 * NotificationParent. fromJson turns a short-key payload object into an instance.
 * getInstanceByBatchIntent first copies the intent extras into such an object and then goes
 * through fromJson. create builds a locally made notification from a title and text. uiData and
 * the TransactionData accessors read the JSON stored in the ui and transactionData strings.
 * Parcelling goes through the parent's read and write so both classes share one field order.
 */
package ir.welvotra.android.core.notification.entity

import android.os.Parcel
import com.j256.ormlite.table.DatabaseTable
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.notification.model.TransactionData
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import app.logging.AppLogger
import org.json.JSONException
import org.json.JSONObject
import uimodel.NotificationUi
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@DatabaseTable(tableName = "PushNotifications")
@Parcelize
class Notification : NotificationParent() {


    // Lazily parsed from the "ui" JSON column
    var uiData: NotificationUi? = null
        get() {
            // Parsing runs only while the cached value is null. A failed parse leaves it null and
            // is retried on the next get; a later change to ui does not replace a value that has
            // already been parsed.
            if (ui != null && field == null) {
                try {
                    field = Json.fromJson(ui, NotificationUi::class.java)
                } catch (e: Exception) {
                    // A malformed ui string is logged, and the getter returns null instead of
                    // throwing.
                    AppLogger.logException(e)
                }
            }
            return field
        }
        private set

    val isPaymentNotification: Boolean
        get() = opCode == 10 || opCode == 16
    val isOpCode17: Boolean
        get() = opCode == 17

    /**
     * This fluent setter returns the same instance; fromJson and create use it to fill alert.
     */
    fun withAlert(alert: String?): Notification {
        this.alert = alert
        return this
    }

    /**
     * The stored string is parsed again on each call; nothing is cached here, unlike uiData.
     */
    fun getTransactionDataModel(): TransactionData =
        Json.fromString(transactionData, TransactionData::class.java)

    /**
     * The model is serialised into the transactionData column, which getTransactionDataModel
     * parses back.
     */
    fun setTransactionDataModel(t: TransactionData?) {
        transactionData = Json.toJson(t)
    }

    /**
     * This stores the JSON string exactly as given, without going through TransactionData; create
     * uses it.
     */
    fun setTransactionDataJson(transactionData: String?) {
        this.transactionData = transactionData
    }

    /** Parcels the fields NotificationParent declares, through its write and read. */
    companion object : Parceler<Notification> {
        /**
         * A new Notification is passed to the parent's read so the result keeps the subclass type.
         */
        override fun create(parcel: Parcel): Notification = NotificationParent.read(parcel, Notification())

        /**
         * with(NotificationParent) brings the parent's extension write into scope; this@write is
         * the notification being written.
         */
        override fun Notification.write(parcel: Parcel, flags: Int) = with(NotificationParent) { this@write.write(parcel, flags) }

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): Notification? {
            if (json == null) return null
            val notification = Notification()
            // insertedDate is the time of parsing on this device, not a value from the payload.
            notification.insertedDate = Date(System.currentTimeMillis())
            // Every key is optional, and an absent key leaves the default (opCode 0, needInquiry
            // true). A key holding the wrong type makes getString or getInt throw JSONException,
            // which reaches the caller.
            if (json.has("ci")) {
                notification.callId = json.getString("ci")
            }
            if (json.has("ti")) {
                notification.title = json.getString("ti")
            }
            if (json.has("op")) {
                notification.opCode = json.getInt("op")
            }
            if (json.has("al")) {
                notification.withAlert(json.getString("al"))
            }
            if (json.has("tx")) {
                notification.text = json.getString("tx")
            }
            if (json.has("sp")) {
                notification.subOpCode = json.getInt("sp")
            }
            // Deeplink fields are read only for op 2; {"op":3,"dpl":"x"} leaves deeplink null.
            if (json.has("op") && json.getInt("op") == 2) {
                if (json.has("dpl")) {
                    notification.deeplink = json.getString("dpl")
                }
                if (json.has("btn")) {
                    notification.deeplinkActionTitle = json.getString("btn")
                }
            }
            if (json.has("ex")) {
                try {
                    // "ex" is a ten-digit year-month-day-hour stamp read with Locale.US. An
                    // unparsable value is logged and expirationDate stays null.
                    notification.expirationDate =
                        SimpleDateFormat("yyyyMMddHH", Locale.US).parse(json.getString("ex"))
                } catch (e: ParseException) {
                    AppLogger.logException(e)
                }
            }
            if (json.has("ni")) {
                // Only the integer 1 gives true; 0 or 5 give false, and an absent key keeps the
                // default true.
                notification.needInquiry = json.getInt("ni") == 1
            }

            if (json.has("gp")) {
                notification.isGetPushListInStartApplication = json.getBoolean("gp")
            }

            // The whole payload object, not a nested key, is mapped onto TransactionData and
            // stored back as JSON. Any failure is ignored and leaves transactionData null.
            try {
                notification.setTransactionDataModel(
                    Json.fromString(
                        json.toString(),
                        TransactionData::class.java
                    )
                )
            } catch (e: Exception) {
            }
            return notification
        }

        /**
         * The notification a Batch push carries: its payload keys ("ci", "ti", "op", "al", "sp", "gp", …)
         * come as the push intent's extras; Batch's own title and message ("title", "msg") stand in for a
         * missing "ti" and "al". Null without extras or when a key holds a value of the wrong kind.
         */
        @JvmStatic
        fun getInstanceByBatchIntent(extras: android.os.Bundle?): Notification? {
            // A null or empty bundle yields null before any JSON is built.
            if (extras == null || extras.isEmpty) return null
            return try {
                val json = JSONObject()
                for (key in extras.keySet()) {
                    val value = extras.get(key)
                    // Extras of other types, such as bundles, arrays or parcelables, are dropped.
                    if (value is String || value is Number || value is Boolean) json.put(key, value)
                }
                // The payload's own "ti" and "al" take precedence; the fallbacks fill only missing
                // keys.
                if (!json.has("ti") && json.has("title")) json.put("ti", json.get("title"))
                if (!json.has("al") && json.has("msg")) json.put("al", json.get("msg"))
                fromJson(json)
            } catch (e: JSONException) {
                AppLogger.logException(e)
                null
            }
        }

        @JvmStatic
        fun create(title: String?, text: String?, transactionDataJson: String?): Notification? {
            var notification: Notification? = null
            try {
                // The trim predicate strips every character up to the space, so a title of "  \n"
                // counts as blank and returns null.
                if (
                    title == null ||
                    title.trim { it <= ' ' }.isEmpty()
                ) return null
                // Created notifications are fixed to opCode 2, reuse text as the alert, are marked
                // read and shown in main, and keep transactionDataJson unchecked.
                notification = Notification()
                notification.apply {
                    this.title = title
                    this.text = text
                    this.withAlert(text)
                    this.opCode = 2
                    this.isRead = true
                    this.isShownInMain = true
                    setTransactionDataJson(transactionDataJson)
                }
            } catch (e: Exception) {
            }
            // Null comes back only for a blank title; an exception inside apply is swallowed and
            // returns the partly filled instance.
            return notification
        }
    }


}
