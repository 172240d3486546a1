/*
 * Error envelope made of an optional status number and the list of error items read from the JSON
 * key "result".
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class ObmemexErrorResponse(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("result")
    val resultErrorList: List<ObmemexErrorItemResponse>? = null
) : GsonSerialization
