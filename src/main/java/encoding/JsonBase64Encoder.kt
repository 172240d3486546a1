/*
 * Serializes any value, null included, to JSON with the shared Gson, then returns its UTF-8 bytes
 * Base64-encoded with line breaks.
 */
package encoding

import android.util.Base64
import ir.welvotra.android.core.json.Json
import kotlin.text.Charsets

object JsonBase64Encoder {
    @JvmStatic
    fun encodeToBase64(data: Any?): String {
        val gson = Json.getGson()
        val json: String = gson.toJson(data)
        val bytes = json.toByteArray(charset = Charsets.UTF_8)
        return Base64.encodeToString(bytes, Base64.DEFAULT)
    }
}
