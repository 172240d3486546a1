package com.cyvirel.app.mvp.turnover.model

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.models.profile.base.AbsResponse
import com.dorlerio.aspardproject.data.IResponseErrorExtraData
import com.dorlerio.aspardproject.data.IResponseExtraData
import com.dorlerio.aspardproject.model.ResponseObject

/**
 * Success and error extra data share one type, TurnoverExtraData.
 */
class TurnoverResponse(`object`: ResponseObject) :
    AbsResponse<TurnoverResponse.TurnoverExtraData, TurnoverResponse.TurnoverExtraData>(
        `object`,
        TurnoverExtraData::class.java,
        TurnoverExtraData::class.java
    ) {

    /**
     * Null until initByErrorJsonExtraData runs.
     */
    var items: ArrayList<TurnoverObject>? = null
    var aNumber: String? = null
    var balance: String? = null
    var desc: String? = null
    var bpDesc: String? = null

    /**
     * Copies all five fields; a null payload sets every one of them to null.
     */
    override fun initByErrorJsonExtraData(turnoverExtraData: TurnoverExtraData?) {
        items = turnoverExtraData?.items
        aNumber = turnoverExtraData?.aNumber
        balance = turnoverExtraData?.balance
        desc = turnoverExtraData?.desc
        bpDesc = turnoverExtraData?.bpDesc
    }

    inner class TurnoverExtraData : IResponseExtraData, IResponseErrorExtraData {
        @SerializedName("items")
        var items: ArrayList<TurnoverObject>? = null
        @SerializedName("aNumber")
        var aNumber: String? = null
        @SerializedName("balance")
        var balance: String? = null
        @SerializedName("desc")
        var desc: String? = null
        /**
         * JSON key is lowercase "bpdesc", unlike the property name bpDesc.
         */
        @SerializedName("bpdesc")
        var bpDesc: String? = null
    }
}
