/*
 * Models a push notification stored in the PushNotifications table, with its fields inherited from
 * NotificationParent. An instance is built either from a JSON payload with short keys (parseJson)
 * or from plain title, alert and transaction strings (create). The class adds a mapping from
 * serviceCode to OpCode and checks on category values. It also converts transactionData between
 * JSON text and a TransactionData object through Json. parseJson fills only the fields whose keys
 * are present, so a missing key leaves whatever value a new Notification starts with.
 */
package com.cyvirel.app.models.persistent.push

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.table.DatabaseTable
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.notification.entity.NotificationParent
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.logging.AppLogger
import transaction.TransactionData

@DatabaseTable(tableName = "PushNotifications")
class Notification() : NotificationParent() {
    /**
     * Only service codes 101 to 107 map to a specific OpCode; any other code, for example 200,
     * gives UNDEFINED_OP_CODE.
     */
    fun toOpCode(): OpCode =
            when (serviceCode) {
                101 -> OpCode.PURCHASE_PIN_CHARGE
                102 -> OpCode.PURCHASE_DIRECT_CHARGE
                103 -> OpCode.MOBILE_BILL_PAYMENT
                104 -> OpCode.OTHER_BILL_PAYMENT
                105 -> OpCode.TELE_PAYMENT
                106 -> OpCode.DONATE_CHARITY
                107 -> OpCode.PURCHASE_3G_PACKAGE
                else -> OpCode.UNDEFINED_OP_CODE
            }

    fun isTypeTenOrSixteen(): Boolean = category == 10 || category == 16

    /**
     * transactionData is stored as JSON text, so each call parses it again through
     * Json.fromString.
     */
    fun parseTransactionData(): TransactionData {
        return Json.fromString(transactionData, TransactionData::class.java)
    }

    fun isTypeSeventeen(): Boolean = category == 17

    /**
     * Returns the same instance so that callers can chain the call.
     */
    fun withAlert(alert: String?): Notification {
        this.alert = alert
        return this@Notification
    }

    /**
     * Serializes with Json.toJson, the counterpart of parseTransactionData.
     */
    fun setTransactionData(transactionData: TransactionData?) {
        this.transactionData = Json.toJson(transactionData)
    }

    /**
     * Stores the text as given, without passing it through Json.
     */
    fun setTransactionDataText(s: String?) {
        transactionData = s
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = ParcelCreator()

        /**
         * A null input gives null. A key that is present but has the wrong type makes getString,
         * getInt or getBoolean throw JSONException, and that exception propagates to the caller.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parseJson(jsonObject: JSONObject?): Notification? {
            var notification: Notification? = null
            if (jsonObject != null) {
                notification = Notification()
                // The payload carries no receive time, so the time of parsing is used.
                notification.receiveDate = Date(System.currentTimeMillis())
                if (jsonObject.has("ci")) {
                    notification.contentId = jsonObject.getString("ci")
                }

                if (jsonObject.has("ti")) {
                    notification.title = jsonObject.getString("ti")
                }

                if (jsonObject.has("op")) {
                    notification.operationType = jsonObject.getInt("op")
                }

                if (jsonObject.has("al")) {
                    notification.withAlert(jsonObject.getString("al"))

                }

                if (jsonObject.has("tx")) {
                    notification.text = jsonObject.getString("tx")
                }

                if (jsonObject.has("sp")) {
                    notification.priority = jsonObject.getInt("sp")
                }

                // dpl and btn are read only when op equals 2, so a payload with op 1 and a dpl key
                // ignores the deep link.
                if (jsonObject.has("op")) {
                    if (jsonObject.getInt("op") == 2) {
                        if (jsonObject.has("dpl")) {
                            notification.deepLink = jsonObject.getString("dpl")
                        }

                        if (jsonObject.has("btn")) {
                            notification.buttonText = jsonObject.getString("btn")
                        }
                    }
                }

                if (jsonObject.has("ex")) {
                    try {
                        // The ex value is read as year, month, day and hour with no separators.
                        // Locale.US keeps digit parsing independent of the device locale. A
                        // ParseException is logged and leaves expireDate unset.
                        val sdf = SimpleDateFormat("yyyyMMddHH", Locale.US)
                        val date = sdf.parse(jsonObject.getString("ex"))
                        notification.expireDate = date

                    } catch (e: ParseException) {
                        AppLogger.logException(e)
                    }

                }

                if (jsonObject.has("ni")) {
                    val ni = jsonObject.getInt("ni")
                    // Only the value 1 enables notifying; any other integer, such as 0 or 2,
                    // disables it.
                    notification.notifyEnabled = ni == 1
                }

                if (jsonObject.has("gp")) {
                    val ge = jsonObject.getBoolean("gp")
                    notification.grouped = ge
                }

                try {
                    // The whole payload object is parsed as TransactionData, not a nested key. Any
                    // exception skips setTransactionData, and the notification is still returned.
                    val transactionData = Json.fromString(jsonObject.toString(), TransactionData::class.java)
                    notification!!.setTransactionData(transactionData)
                } catch (e: Exception) {
                    // Unparsable transaction data is ignored
                }

            }
            return notification
        }

        @JvmStatic
        fun create(title: String?, alert: String?, transactionData: String?): Notification? {
            if (title == null) {
                return null
            }
            try {
                // trim with it <= ' ' removes spaces and ASCII control characters from both ends.
                val subString = title.trim { it <= ' ' }


                if (subString.length != 0) {
                    var notification = Notification()

                    try {
                        notification?.title = title
                        notification?.text = alert
                        notification?.withAlert(alert)

                        // Uses the same operation type for which parseJson reads deepLink and
                        // buttonText.
                        notification?.operationType = 2
                        notification?.active = true
                        notification?.sticky = true
                        notification?.setTransactionDataText(transactionData)
                    } catch (e: Exception) {
                        // A failing setter leaves the notification partially filled
                    }

                    return notification
                } else {
                    return null
                }
            } catch (e: Exception) {
                // Any exception while building the notification gives null instead of a partly
                // checked result.
                return null
            }

        }
    }

    class ParcelCreator : Parcelable.Creator<Notification> {

        override fun createFromParcel(p: Parcel): Notification {
            p.readInt()
            return Notification()
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }


    }
}
