/*
 * Builds a JSON request body with the Base64-encoded content under requestContent, and adds the
 * activation method and code only when includeFields is true.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ActivationCodeBody(
    private val content: ByteArray,
    private val includeFields: Boolean,
    private val activationMethod: String,
    private val activationCode: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        // NO_WRAP keeps the Base64 text on one line, with no newlines inside the JSON string.
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includeFields) {
            put("activationMethod", activationMethod)
            put("activationCode", activationCode)
        }
    }
}
