/*
 * Holds the trackId, encryptedData and iv strings for a decryption call as mutable, nullable
 * properties. An instance is created empty and then filled by assignment, and Gson writes each
 * field under the JSON key given in SerializedName.
 */
package com.cyvirel.app.managers.security.pichak.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PichakDecryptionRequest : GsonSerialization {
    @SerializedName("trackId")
    var trackId: String? = null

    @SerializedName("encryptedData")
    var encryptedData: String? = null

    @SerializedName("iv")
    var iv: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PichakDecryptionRequest) return false
        if (trackId != other.trackId) return false
        if (encryptedData != other.encryptedData) return false
        if (iv != other.iv) return false

        return true
    }

    /**
     * Fields are combined in declaration order with multiplier 31, and a null field adds 0, so
     * instances that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = trackId?.hashCode() ?: 0
        result = 31 * result + (encryptedData?.hashCode() ?: 0)
        result = 31 * result + (iv?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PichakDecryptionRequest(trackId=$trackId, encryptedData=$encryptedData, iv=$iv)"
    }

}
