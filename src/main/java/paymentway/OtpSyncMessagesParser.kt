package paymentway

import ir.welvotra.android.appayment.core.model.OtpSyncMessagesData
import ir.welvotra.android.core.json.Json

/**
 * Reads the payment screen's OTP texts (intro, card change, timer end) from their sync data.
 */
object OtpSyncMessagesParser {

    /**
     * Null for empty data; malformed JSON throws com.google.gson.JsonParseException, which the
     * payment screen answers with a dialog.
     */
    @JvmStatic
    fun parse(data: String?): OtpSyncMessagesData? {
        if (data.isNullOrBlank()) return null
        return Json.fromJson(data, OtpSyncMessagesData::class.java)
    }
}
