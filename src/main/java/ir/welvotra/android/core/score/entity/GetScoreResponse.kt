/*
 * Gson-mapped response body whose optional "score_info" object deserializes into Scores, or null
 * when absent.
 */
package ir.welvotra.android.core.score.entity

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

data class GetScoreResponse(
    @SerializedName("score_info")
    val scoreInfo: Scores?,
) : GsonSerialization
