/*
 * Request body asking for one contract's transactions between a start date and an end date.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class DirectDebitTransactionRequestModel(
    @SerializedName("ver")
    val version: String,
    @SerializedName("cid")
    val contractId: String?,
    @SerializedName("sdt")
    val startDate: String?,
    @SerializedName("edt")
    val endDate: String?
) : IRequestExtraData
