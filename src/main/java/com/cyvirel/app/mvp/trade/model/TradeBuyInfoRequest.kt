/*
 * Request body sending a nullable "sd" string and the purchase-agreement flag "prchAgree", which
 * is true unless the caller passes false.
 */
package com.cyvirel.app.mvp.trade.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class TradeBuyInfoRequest(
    @SerializedName("sd")
    val serverData: String?,
    @SerializedName("prchAgree")
    val acceptAgreement: Boolean = true
) : IRequestExtraData
