/*
 * Holds the discount reply: a status, a message, original and payable prices, and a Long value for
 * each token string.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseErrorExtraData
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * Every parameter defaults to null, so Kotlin adds a no-argument constructor and any key missing
 * from the reply leaves its property null.
 */
data class InterFlightDiscountResponse(
    @SerializedName("sts")
    var status: Int? = null,
    @SerializedName("msg")
    var message: String? = null,
    @SerializedName("ota")
    var originalPrice: Long? = null,
    @SerializedName("ptm")
    var payablePrice: Long? = null,
    @SerializedName("pad")
    var tokenDetail: Map<String, Long>? = null

) : IResponseExtraData, IResponseErrorExtraData
