/*
 * Score group that Gson maps from the keys title, deeplink and scores; GetScoreResponse carries it
 * under score_info.
 */
package ir.welvotra.android.core.score.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class Scores(
    @SerializedName("title")
    val title: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("scores")
    val scores: List<Score>?,
) : GsonSerialization
