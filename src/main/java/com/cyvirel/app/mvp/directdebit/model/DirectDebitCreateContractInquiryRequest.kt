/*
 * Request body for asking about a contract's creation by its id, with the version defaulting to
 * v1.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class DirectDebitCreateContractInquiryRequest(
        @SerializedName("ver")
        val version: String = "v1",
        @SerializedName("cid")
        val contractId: Long?
) : IRequestExtraData
