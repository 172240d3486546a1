/*
 * Gson model for one changelog slide with five nullable string fields that default to null, so a
 * key missing from the JSON leaves its field null.
 */
package app.changelog4

import com.google.gson.annotations.SerializedName

data class ChangelogSlidePack(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("data")
    var data: String? = null
)
