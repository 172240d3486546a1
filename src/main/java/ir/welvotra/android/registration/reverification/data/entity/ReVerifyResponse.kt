/*
 * Wraps the encrypted mobile value from a re-verify reply. It is built by hand from a JSONObject
 * rather than by Gson, and equality and hashing use that single nullable field.
 */
package ir.welvotra.android.registration.reverification.data.entity

import ir.welvotra.android.core.json.GsonSerialization

import org.json.JSONObject

class ReVerifyResponse(val encryptedMobile: String?) : GsonSerialization {

    companion object {

        // {"enc_mobile":"<encrypted mobile>"}
        fun fromJson(json: JSONObject?): ReVerifyResponse? {
            // A null object yields a response holding null rather than null itself, so every path
            // returns a non-null response despite the nullable return type.
            if (json == null) return ReVerifyResponse(null)

            return try {
                // isNull is true both for a missing key and for a JSON null, so both cases map to
                // null without reaching getString.
                if (json.isNull("enc_mobile"))
                    ReVerifyResponse(null)
                else
                    ReVerifyResponse(json.getString("enc_mobile"))
            } catch (e: Exception) {
                // Any parse failure also yields a response whose encryptedMobile is null.
                return ReVerifyResponse(null)
            }
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReVerifyResponse) return false

        if (encryptedMobile != other.encryptedMobile) return false

        return true
    }

    override fun hashCode(): Int {
        return encryptedMobile?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ReVerifyResponse(encryptedMobile=$encryptedMobile)"
    }
}
