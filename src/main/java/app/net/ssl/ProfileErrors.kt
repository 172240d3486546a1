package app.net.ssl

import android.content.Intent
import api.request.ApiResult2
import api.request.PaymentType
import api.request.RequestType
import app.base.getFormattedString
import app.base.getStringForLocale
import app.resources7.StringResourceIds
import java.nio.charset.Charset

/**
 * Utilities for request error handling and messaging.
 */
object ProfileErrors {

    /**
     * Returns the value unchanged only if every character is US-ASCII. Any other input, such as
     * "é", is replaced by a fixed placeholder.
     */
    fun sanitizeAscii(value: String): String {
        if (Charset.forName("US-ASCII").newEncoder().canEncode(value)) return value
        return "illegal_name"
    }

    /**
     * Returns the message for the given result code, or null for the results that carry no error message.
     */
    fun errorMessageOrNull(code: Int): String? {
        val result = ApiResult2.fromCode(code)
        // Success, FinancialError and Undefined carry no error message, so callers get null for them.
        if (result != ApiResult2.Success && result != ApiResult2.FinancialError && result != ApiResult2.Undefined) {
            return getStringForLocale(result.messageRes)
        }
        return null
    }

    @JvmStatic
    fun errorMessageOrDefault(code: Int): String {
        // When no specific message exists, falls back to a general message formatted with the raw
        // code.
        return errorMessageOrNull(code) ?: getFormattedString(StringResourceIds.ap_general_error_default, code)
    }

    /**
     * Always throws; the message includes the opcode and sub-opcode found in the intent, if any.
     */
    @JvmStatic
    fun throwInvalidRequest(intent: Intent?): Nothing {
        if (intent == null) {
            throw RuntimeException("Request can not be null")
        }
        // A missing extra leaves the opcode or sub-opcode null, and it is then left out of the
        // message.
        val opcode: RequestType? = if (intent.hasExtra("profile_opcode")) {
            RequestType.fromCode(intent.getIntExtra("profile_opcode", -1))
        } else {
            null
        }
        var subOpcode: PaymentType? = null
        if (intent.hasExtra("profile_sub_opcode")) {
            subOpcode = PaymentType.fromCode(intent.getIntExtra("profile_sub_opcode", 0))
        }
        val builder = StringBuilder()
        builder.append("Request can not be null")
        if (opcode != null) {
            builder.append(", opcode=")
            builder.append(opcode.toString())
        }
        if (subOpcode != null) {
            builder.append(", subopcode=")
            builder.append(subOpcode.description)
        }
        throw RuntimeException(builder.toString())
    }

}
