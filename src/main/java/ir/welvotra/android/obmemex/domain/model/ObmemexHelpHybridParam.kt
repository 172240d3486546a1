/*
 * Gson model with the JSON keys "page", "from" and "obmemexType", all declared as non-null
 * strings, unlike the response models.
 */
package ir.welvotra.android.obmemex.domain.model

import com.google.gson.annotations.SerializedName

import ir.welvotra.android.core.json.GsonSerialization

data class ObmemexHelpHybridParam(
    @SerializedName("page")
    val page: String,
    @SerializedName("from")
    val from: String,
    @SerializedName("obmemexType")
    val obmemexType: String
) : GsonSerialization
