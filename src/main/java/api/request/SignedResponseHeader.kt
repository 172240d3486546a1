/*
 * Carries a response string, its signature and a status, and converts to and from a JSONObject
 * under hresp, hsign and hstat.
 */
package api.request

import app.json.JsonSource
import app.lifecycle.logException
import org.json.JSONObject

class SignedResponseHeader(val response: String?, val signature: String?, val status: Int?) :
    JsonSource {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("hresp", response)
            put("hsign", signature)
            put("hstat", status)
        }
    }

    companion object {

        /**
         * Returns null for null input, and logs the failure and returns null when the text is not
         * valid JSON.
         */
        @JvmStatic
        fun parse(json: String?) =
            if (json == null) null else try {
                fromJson(JSONObject(json))
            } catch (e: Exception) {
                e.logException()
                null
            }

        @JvmStatic
        fun fromJson(obj: JSONObject?): SignedResponseHeader? {
            if (obj == null) {
                return null
            }
            // optString yields an empty string when hresp is absent.
            val response = obj.optString("hresp")
            val signature = obj.optString("hsign").takeIf { it.isNotEmpty() }
            // A missing status falls back to -1; it and any negative value become null.
            val status = obj.optInt("hstat", -1).takeIf { it >= 0 }
            return SignedResponseHeader(response, signature, status)
        }
    }
}
