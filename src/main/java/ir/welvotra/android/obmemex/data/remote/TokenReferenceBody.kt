/*
 * Sends the content as Base64 under requestContent and adds the token reference only when
 * includeFields is true.
 */
package ir.welvotra.android.obmemex.data.remote

import android.util.Base64
import app.json.JsonSource
import org.json.JSONObject

class TokenReferenceBody(
    private val content: ByteArray,
    private val includeFields: Boolean,
    private val tokenReference: String
) : JsonSource {

    override fun toJson() = JSONObject().apply {
        put("requestContent", Base64.encodeToString(content, Base64.NO_WRAP))
        if (includeFields) {
            // The JSON key is tokenUniqueReference, which differs from the property name.
            put("tokenUniqueReference", tokenReference)
        }
    }
}
