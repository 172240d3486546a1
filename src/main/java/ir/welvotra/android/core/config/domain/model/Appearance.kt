/*
 * Immutable holder for display settings such as theme and column count; @Keep stops code shrinkers
 * from removing or renaming it.
 */
package ir.welvotra.android.core.config.domain.model

import androidx.annotation.Keep
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode

@Keep
data class Appearance(
    val version: ApiVersion,
    val theme: ThemeMode,
    val column: Int,
    val forced: Boolean,
    val boardingSeen: Boolean,
    val watchedTours: List<String>
)
