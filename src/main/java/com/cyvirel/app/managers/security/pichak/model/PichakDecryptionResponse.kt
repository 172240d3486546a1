/*
 * Carries the result of a decryption exchange as read-only constructor properties: a non-null
 * trackId, a nullable decryptedData and an integer statusCode, each bound to its JSON key through
 * SerializedName. Equality and hashing compare all three.
 */
package com.cyvirel.app.managers.security.pichak.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PichakDecryptionResponse(
        @SerializedName("trackId")
        val trackId: String,

        @SerializedName("decryptedData")
        val decryptedData: String?,

        @SerializedName("statusCode")
        val statusCode: Int
) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PichakDecryptionResponse) return false

        if (trackId != other.trackId) return false
        if (decryptedData != other.decryptedData) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    /**
     * trackId is non-null, so it hashes directly; a null decryptedData contributes 0, and
     * statusCode enters last with the same multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = trackId.hashCode()
        result = 31 * result + (decryptedData?.hashCode() ?: 0)
        result = 31 * result + (statusCode.hashCode())
        return result
    }

    override fun toString(): String {
        return "PichakDecryptionResponse(trackId=$trackId, decryptedData=$decryptedData, statusCode=$statusCode)"
    }
}
