/*
 * Gson model for a changelog's done action, holding only an optional title.
 */
package app.changelog4

import com.google.gson.annotations.SerializedName

data class ChangelogDoneActionPack(
    @SerializedName("title")
    val title: String? = null
)
