/*
 * Groups encryptedKey, encryptedData and iv as three nullable, read-only strings, each bound to
 * its JSON key. Value equality over all three lets PichakEncryptionResponse compare packets by
 * content rather than by identity.
 */
package com.cyvirel.app.managers.security.pichak.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PichakSafePacket(
        @SerializedName("encryptedKey")
        val encryptedKey: String?,

        @SerializedName("encryptedData")
        val encryptedData: String?,

        @SerializedName("iv")
        val iv: String?

) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PichakSafePacket) return false

        if (encryptedKey != other.encryptedKey) return false
        if (encryptedData != other.encryptedData) return false
        if (iv != other.iv) return false

        return true
    }

    /**
     * Each null field contributes 0, so a packet with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = encryptedKey?.hashCode() ?: 0
        result = 31 * result + (encryptedData?.hashCode() ?: 0)
        result = 31 * result + (iv?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PichakSafePacket(encryptedKey=$encryptedKey, encryptedData=$encryptedData, iv=$iv)"
    }
}
