package com.cyvirel.app.mvp.turnover.model

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.network.api.ApiExtraData
import ir.welvotra.android.core.json.Json
import api.request.RequestType
import com.dorlerio.aspardproject.app.R
import org.json.JSONObject

class TurnoverRequest : AbsRequest(RequestType.Turnover, R.string.turnover) {

    /**
     * May stay null; createExtraData copies it as is.
     */
    var statementStatus: Int? = null

    /**
     * Builds a fresh payload on each call; the status goes under key "sop".
     */
    override fun createExtraData(): ApiExtraData {
        val data = RequestExtraData()
        data.statementStatus = statementStatus
        return data
    }

    class RequestExtraData : ApiExtraData() {
        @SerializedName("sop")
        var statementStatus: Int? = null

        // The body is sent through toJson: the Gson form of these fields.
        override fun toJson(): JSONObject = JSONObject(Json.toJson(this))
    }
}
