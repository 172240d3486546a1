/*
 * Builds a JSON request body with the Base64-encoded content under requestContent, and adds the
 * activation method and PAN reference only when includeFields is true.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class ActivationPanBody(
    private val content: ByteArray,
    private val includeFields: Boolean,
    private val activationMethod: String,
    private val panUniqueReference: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includeFields) {
            // Both extra fields go in or stay out together; with includeFields false the body
            // holds requestContent alone.
            put("activationMethod", activationMethod)
            put("panUniqueReference", panUniqueReference)
        }
    }
}
