/*
 * Builds a JSON body with Base64 content under requestContent and, when includeFields is true,
 * adds the PAN reference and the terms flag only when each is non-null.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class PanTermsBody(
    private val content: ByteArray,
    private val includeFields: Boolean,
    private val panUniqueReference: String?,
    private val termsAndConditionsAccepted: Boolean?
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includeFields) {
            // Each optional value is checked on its own: with includeFields true but both values
            // null, the body still holds only requestContent.
            panUniqueReference?.let {
                put("panUniqueReference", it)
            }
            termsAndConditionsAccepted?.let {
                put("termsAndConditionsAccepted", it)
            }
        }
    }
}
