package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

/**
 * Open so that responses such as ObmemexCardBackgroundResponse can add fields beside
 * responseContent.
 */
open class ObmemexGeneralResponse : GsonSerialization {
    @SerializedName("responseContent")
    open val responseContent: String? = null
}
