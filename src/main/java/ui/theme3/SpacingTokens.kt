package ui.theme3

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shared Compose dimensions. Kotlin form of SpacingTokens.java (which stays excluded: Java cannot
 * build Dp values); same values.
 */
object SpacingTokens {
    // paddingSmall and paddingLarge both come out as 10 dp, strokeWidth as 1 dp and
    // toolbarHeight as 56 dp.
    val paddingSmall: Dp = 10.dp
    val strokeWidth: Dp = 1.dp
    val paddingLarge: Dp = 10.dp
    val toolbarHeight: Dp = 56.dp
}
