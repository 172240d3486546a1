/*
 * Train refund response extra data; availability and permission arrive as strings, not booleans,
 * and all four fields default to null.
 */
package com.cyvirel.app.mvp.raja.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.IResponseExtraData

data class TrainRefundResponseModel(

    @SerializedName("is_available")
    var isAvailable: String? = null,

    @SerializedName("is_allowed")
    var isAllowed: String? = null,

    @SerializedName("refund_link")
    var refundLink: String? = null,

    @SerializedName("description")
    var description: String? = null,

    ) : IResponseExtraData
