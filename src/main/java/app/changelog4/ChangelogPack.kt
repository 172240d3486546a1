/*
 * Gson model of a changelog in which every field is nullable and defaults to null; slides are read
 * from the JSON key "slide".
 */
package app.changelog4

import com.google.gson.annotations.SerializedName

data class ChangelogPack(
    @SerializedName("slide")
    var slides: List<String>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("link")
    var link: String? = null,
    @SerializedName("done")
    var done: ChangelogDoneActionPack? = null
)
