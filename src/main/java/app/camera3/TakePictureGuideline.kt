/*
 * Wraps an optional guideline string for taking a picture, null by default.
 */
package app.camera3

public data class TakePictureGuideline(
    val guideline: String? = null
)
