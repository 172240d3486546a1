/*
 * Response flag for whether the user holds a contract. It is null, not false, when the key is
 * missing.
 */
package com.cyvirel.app.mvp.directdebit.model

import com.google.gson.annotations.SerializedName
import com.dorlerio.aspardproject.data.IResponseExtraData

data class DirectDebitHasContractResponse(@SerializedName("uhc")
                                          var userHasContract: Boolean? = null
) : IResponseExtraData
