package com.cyvirel.app.mvp.trade

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.models.profile.base.AbsResponse
import com.cyvirel.app.mvp.trade.model.TradeBalanceModel
import com.dorlerio.aspardproject.data.IResponseErrorExtraData
import com.dorlerio.aspardproject.data.IResponseExtraData
import com.dorlerio.aspardproject.model.ResponseObject

/**
 * The extra JSON is parsed into ResponseExtraData. Only remainBalance is copied out.
 */
class TradeMyAccountDepositChargeResponse(responseObject: ResponseObject?) :
        AbsResponse<TradeMyAccountDepositChargeResponse.ResponseExtraData,
                IResponseErrorExtraData>(responseObject, ResponseExtraData::class.java) {

    /**
     * Null until initByExtraJson runs, and still null when the JSON has no remainBalance.
     */
    var remainBalance: TradeBalanceModel? = null

    override fun initByExtraJson(extraJsonData: ResponseExtraData) {
        this.remainBalance = extraJsonData.remainBalance
    }

    class ResponseExtraData : IResponseExtraData {
        /**
         * Must match the JSON key exactly, or the field stays null.
         */
        @SerializedName("remainBalance")
        var remainBalance: TradeBalanceModel? = null
    }
}
