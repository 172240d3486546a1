/*
 * Holds an optional error message for score handling, null by default.
 */
package app.score

public data class ScoreError(
    val message: String? = null
)
