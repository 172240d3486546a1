/*
 * Response to contract creation, carrying a redirect URL, a browser flag and the contract id.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class DirectDebitCreateContractResponse(
        @SerializedName("rul")
        var redirectUrl: String? = null,

        @SerializedName("oib")
        var openInBrowser: Boolean = false,
        @SerializedName("cid")
        var contractId: Long? = null
) : IResponseExtraData
