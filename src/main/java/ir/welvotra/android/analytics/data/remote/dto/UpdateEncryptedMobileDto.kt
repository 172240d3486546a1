/*
 * Wraps the encrypted mobile value from a server response, built by parse from a JSONObject that
 * may be null.
 */
package ir.welvotra.android.analytics.data.remote.dto

import ir.welvotra.android.core.json.GsonSerialization
import org.json.JSONObject

data class UpdateEncryptedMobileDto(
    val encryptedMobile: String?
) : GsonSerialization {
    companion object {
        fun parse(json: JSONObject?): UpdateEncryptedMobileDto? {
            if (json == null) return null
            return try {
                // isNull is true both for a missing key and for JSON null, so {} and
                // {"enc_mobile": null} both give a null field instead of throwing.
                val encryptedMobile = if (!json.isNull("enc_mobile")) json.getString("enc_mobile") else null
                UpdateEncryptedMobileDto(encryptedMobile)
            } catch (e: Exception) {
                null
            }
        }
    }
}
