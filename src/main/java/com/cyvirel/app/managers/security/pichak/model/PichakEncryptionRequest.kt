/*
 * Holds a trackId and a plain data string for Gson serialization, both mutable and nullable so an
 * instance is built empty and filled by assignment.
 */
package com.cyvirel.app.managers.security.pichak.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

class PichakEncryptionRequest : GsonSerialization {
    @SerializedName("trackId")
    var trackId: String? = null

    @SerializedName("data")
    var data: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PichakEncryptionRequest) return false

        if (trackId != other.trackId) return false
        if (data != other.data) return false

        return true
    }

    /**
     * Two requests with both fields null hash to 0, matching equals, which treats them as equal.
     */
    override fun hashCode(): Int {
        var result = trackId?.hashCode() ?: 0
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PichakEncryptionRequest(trackId=$trackId, data=$data)"
    }
}
