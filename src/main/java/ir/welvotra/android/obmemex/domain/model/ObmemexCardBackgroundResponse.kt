/*
 * Extends ObmemexGeneralResponse, so Gson fills responseContent as well as the "cardNumColor" key.
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

data class ObmemexCardBackgroundResponse(
    @SerializedName("cardNumColor")
    val cardNumberColor: String? = null,
) : ObmemexGeneralResponse()
