/*
 * Response holding a description and the transaction list, with each item parsed by Gson into
 * DirectDebitTransaction.
 */
package com.cyvirel.app.mvp.directdebit.model

import app.data.network.directdebit.transaction.model.DirectDebitTransaction
import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

/**
 * Both properties stay null when their keys are missing.
 */
data class DirectDebitTransactionResponse(
        @SerializedName("des")
        var description: String? = null,
        @SerializedName("cts")
        var transactionList: List<DirectDebitTransaction>? = null
) : IResponseExtraData
