/*
 * Holds a complete text scale of twenty-three styles in one value, so theme code can pass it
 * around or compare it as a unit.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, equality checks every style, and copy() replaces chosen entries while keeping
 * the rest.
 */
data class ApTextStyle(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val sh1: TextStyle,
    val sh2: TextStyle,
    val sh3: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val title5: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val body4: TextStyle,
    val body5: TextStyle,
    val body6: TextStyle,
    val body7: TextStyle,
    val body8: TextStyle,
    val overLine1: TextStyle,
    val overLine2: TextStyle,
    val overLine3: TextStyle,
    val overLine5: TextStyle
)
