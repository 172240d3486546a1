/*
 * One score item that Gson reads from the keys title, value and icon; any missing key leaves that
 * field null.
 */
package ir.welvotra.android.core.score.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class Score(
    @SerializedName("title")
    val title: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("icon")
    val icon: String?,
) : GsonSerialization
