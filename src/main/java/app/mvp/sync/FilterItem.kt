package app.mvp.sync

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * One filter of the "my receives" list, as the response sends it: id is sent back as filterId,
 * shortText labels the picker row and longText describes it.
 */
data class FilterItem(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("shortText")
    val shortText: String? = null,

    @SerializedName("longText")
    val longText: String? = null
) : GsonSerialization
