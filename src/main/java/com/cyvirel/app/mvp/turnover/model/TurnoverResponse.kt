/*
 * Turnover response that parses host data with Gson into TurnoverExtraData and copies its five
 * fields onto itself. Callers read items, aNumber, balance, desc and bpDesc from the response, not
 * from the inner class.
 */
package com.cyvirel.app.mvp.turnover.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsResponse
import ir.welvotra.android.core.json.Json
import com.dorlerio.aspardproject.data.IResponseErrorExtraData
import com.dorlerio.aspardproject.data.IResponseExtraData
import api.request.ApiResponse
import org.json.JSONObject

class TurnoverResponse(`object`: ApiResponse) :
    AbsResponse(`object`) {

    /**
     * Null until applyHostData runs.
     */
    var items: ArrayList<TurnoverObject>? = null
    var aNumber: String? = null
    var balance: String? = null
    var desc: String? = null
    var bpDesc: String? = null

    /**
     * A null json, or any missing key, leaves the matching field null. Each call overwrites all
     * five fields, so values from an earlier call are lost.
     */
    override fun applyHostData(json: JSONObject?) {
        // The JSONObject is turned back into text because Json.fromJson is given a string here.
        val turnoverExtraData = json?.let { Json.fromJson(it.toString(), TurnoverExtraData::class.java) }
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
         * The JSON key is all lowercase, "bpdesc", while the Kotlin name is bpDesc.
         */
        @SerializedName("bpdesc")
        var bpDesc: String? = null
    }
}
