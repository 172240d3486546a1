/*
 * Holds the server's list of direct debit contracts and a description text, which Gson reads from
 * short JSON keys.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class DirectDebitContractList(
        @SerializedName("cts")
        var contractList: List<Contract>? = null,
        @SerializedName("dsc") var description: String? = null
) : IResponseExtraData
