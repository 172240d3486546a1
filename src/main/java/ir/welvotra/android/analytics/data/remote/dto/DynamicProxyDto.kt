/*
 * Holds a dynamic proxy switch and address decoded from a JSON string, where parse turns null
 * input or any parse error into null.
 */
package ir.welvotra.android.analytics.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import org.json.JSONObject

data class DynamicProxyDto(
    val enabled: Boolean,
    val url: String?
) : GsonSerialization {
    companion object {
        fun parse(s: String?): DynamicProxyDto? {
            if (s == null) return null
            return try {
                val json = JSONObject(s)
                // Missing keys fall back to disabled and a null url, so "{}" gives
                // DynamicProxyDto(false, null). An enabled value JSONObject can't read as a
                // boolean throws, and the catch returns null.
                val enabled = if (json.has("enabled")) json.getBoolean("enabled") else false
                val url = if (json.has("url")) json.getString("url") else null
                DynamicProxyDto(enabled, url)
            } catch (e: Exception) {
                null
            }
        }
    }
}
