/*
 * Response to a contract-creation inquiry, carrying page and status text, a numeric status and
 * bank id, and a title with detail.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * Every property defaults to null, so any key missing from the JSON reads as null.
 */
data class DirectDebitCreateContractInquiryResponse(

        @SerializedName("dsc")
        var pageDescription: String? = null,
        @SerializedName("stm")
        var statusMessage: String? = null,
        @SerializedName("cst")
        var contractStatus: Int? = null,
        @SerializedName("bid") var bankId: Int? = null,
        @SerializedName("ttl")
        var title: String? = null,
        @SerializedName("dtl")
        var detail: String? = null
) : IResponseExtraData
