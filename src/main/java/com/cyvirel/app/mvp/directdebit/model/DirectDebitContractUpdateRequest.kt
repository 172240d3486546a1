/*
 * Request body that changes one contract's status code, which Gson writes under short keys. The
 * version defaults to v1.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IRequestExtraData

data class DirectDebitContractUpdateRequest(
        @SerializedName("ver")
        val version: String = "v1",
        @SerializedName("cid")
        val contractId: Long?,
    @SerializedName("cst") val newContractStatus: Int?
) : IRequestExtraData
