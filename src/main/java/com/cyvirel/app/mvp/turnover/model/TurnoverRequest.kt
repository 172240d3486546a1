package com.cyvirel.app.mvp.turnover.model

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.models.profile.base.AbsRequest
import com.cyvirel.app.webservices.api.OpCode
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.IRequestExtraData

class TurnoverRequest : AbsRequest(OpCode.TURNOVER, R.string.turnover) {

    /**
     * May stay null; toJsonExtraData copies it as is.
     */
    var statementStatus: Int? = null

    /**
     * Builds a fresh payload on each call; the status goes under key "sop".
     */
    override fun toJsonExtraData(): IRequestExtraData {
        val data = RequestExtraData()
        data.statementStatus = statementStatus
        return data
    }

    class RequestExtraData : IRequestExtraData {
        @SerializedName("sop")
        var statementStatus: Int? = null
    }
}
