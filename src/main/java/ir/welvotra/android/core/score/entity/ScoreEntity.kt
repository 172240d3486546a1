/*
 * Same shape as Scores, but with no JSON key annotations.
 */
package ir.welvotra.android.core.score.entity

import ir.welvotra.android.core.json.GsonSerialization

data class ScoreEntity(
    val title: String?,
    val deeplink: String?,
    val scores: List<Score>?,
) : GsonSerialization
