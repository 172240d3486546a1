/*
 * Holds the fields of one notification, which fromJson parses from a JSONObject, and keeps the
 * transaction as a JSON string that getTransactionData and setTransactionData convert to and from
 * TransactionData.
 */
package notification.payload

import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.notification.model.TransactionData
import org.json.JSONException
import org.json.JSONObject

class NotificationPayload {

    var cardIdentifier: String? = null

    var operationCode: Int = 0

    var subprocessCode: Int = 0

    var titleText: String? = null

    var bodyText: String? = null

    var footerText: String? = null

    var transactionJson: String? = null

    fun getTransactionData(): TransactionData {
        return Json.fromString(transactionJson, TransactionData::class.java)
    }

    @Throws(JSONException::class)
    fun setTransactionData(data: TransactionData) {
        transactionJson = Json.serializableToJson(data)
    }

    /**
     * True only for operation codes 10 and 16, so the default 0 counts as not finished.
     */
    val isOperationFinished: Boolean
        get() = operationCode == 10 || operationCode == 16

    companion object Factory {
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): NotificationPayload? {
            // A null object gives null, not an empty payload.
            if (json == null) return null

            val payload = NotificationPayload()

            // Missing keys keep their defaults of null or 0, and fromJson never sets the title,
            // body or footer text.
            if (json.has("ci")) {
                payload.cardIdentifier = json.getString("ci")
            }
            if (json.has("op")) {
                payload.operationCode = json.getInt("op")
            }
            if (json.has("sp")) {
                payload.subprocessCode = json.getInt("sp")
            }
            // The whole notification object is read as TransactionData; any failure is swallowed
            // and transactionJson stays null.
            try {
                payload.setTransactionData(Json.fromString(json.toString(), TransactionData::class.java))
            } catch (ignored: Exception) {
            }

            return payload
        }
    }
}
