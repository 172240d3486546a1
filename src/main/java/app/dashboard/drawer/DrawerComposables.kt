package app.dashboard.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * A single lambda instance is shared by every drawer item.
 */
object DrawerComposables {

    /**
     * Item content for the drawer's lazy list.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        forwardSeparatorLine()
    }
}
