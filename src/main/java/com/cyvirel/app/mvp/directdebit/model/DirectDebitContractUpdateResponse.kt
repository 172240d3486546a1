/*
 * Response holding the updated contract. The contract stays null when the JSON lacks its key.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class DirectDebitContractUpdateResponse(
        @SerializedName("ctt") val contract: Contract? = null
) : IResponseExtraData
