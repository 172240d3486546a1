/*
 * Icon sizes in dp, each constant carrying its size value.
 */
package ir.welvotra.android.core.ui.view.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val size: Dp) {
    MEDIUM(size = 28.dp),
    /**
     * This works out to 46.dp.
     */
    LARGE(size = 40.dp + 6.dp)
}
