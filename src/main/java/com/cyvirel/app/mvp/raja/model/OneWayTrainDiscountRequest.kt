/*
 * Request extra data for a one-way train discount, serialized by Gson under the keys cod, clv and
 * svd. Equality and the hash cover all three fields, and a null field hashes to 0, so two requests
 * with equal values match.
 */
package com.cyvirel.app.mvp.raja.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

/**
 * The fields are private, so only equals, hashCode and toString expose them.
 */
class OneWayTrainDiscountRequest(
    @SerializedName("cod")
    private val code: String?,
    @SerializedName("clv")
    private val ClientVersion : Int?,
    @SerializedName("svd")
    private val serverData : String?
) : BaseRequestExtraData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneWayTrainDiscountRequest) return false
        if (this.code != other.code) return false
        if (this.ClientVersion != other.ClientVersion) return false
        if (this.serverData != other.serverData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = code.hashCode()
        result = result * 31 + ClientVersion.hashCode()
        result = result * 31 + serverData.hashCode()
        return result
    }

    override fun toString(): String {
        return "OneWayTrainDiscountRequest(code=$code, ClientVersion=$ClientVersion, serverData=$serverData)"
    }
}
