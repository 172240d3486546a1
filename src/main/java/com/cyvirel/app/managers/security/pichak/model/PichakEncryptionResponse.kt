/*
 * Read-only result of an encryption exchange: a trackId and a statusCode plus a nested
 * PichakSafePacket, which Gson reads as a JSON object under safePacket.
 */
package com.cyvirel.app.managers.security.pichak.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PichakEncryptionResponse(
        @SerializedName("trackId")
        val trackId: String,

        @SerializedName("safePacket")
        val safePacket: PichakSafePacket,

        @SerializedName("statusCode")
        val statusCode: Int

) : GsonSerialization {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PichakEncryptionResponse) return false

        if (trackId != other.trackId) return false
        // Relies on PichakSafePacket's field-by-field equals, so two responses match when the
        // packet contents match, even if the packet objects are different instances.
        if (safePacket != other.safePacket) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackId.hashCode()
        result = 31 * result + safePacket.hashCode()
        result = 31 * result + statusCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "PichakEncryptionResponse(trackId=$trackId, safePacket=$safePacket, statusCode=$statusCode)"
    }
}
