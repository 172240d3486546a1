/*
 * Train refund request extra data carrying the reservation id under reserve_id.
 */
package com.cyvirel.app.mvp.raja.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.legacy.network.BaseRequestExtraData

data class TrainRefundRequestModel(
    @SerializedName("reserve_id")
    var reserveId: String? = null
) : BaseRequestExtraData()
