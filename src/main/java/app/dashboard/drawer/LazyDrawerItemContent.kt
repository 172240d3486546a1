/*
 * Builds one lazy-list drawer row: takes the item at the given index and renders it through
 * forwardBodyItem, giving every row the same score and connection state. Item clicks and score
 * retries become DrawerAction2 values sent through the single onClick callback.
 */
package app.dashboard.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import drawer.DrawerItem

class LazyDrawerItemContent(
    private val items: List<DrawerItem>,
    private val state: DrawerUiState,
    private val bodyIndex: Int,
    private val onClick: (DrawerAction2) -> Unit,
    private val isDark: Boolean,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // animateItem needs LazyItemScope as its receiver, so the row is built inside the scope
        // passed in.
        with(scope) {
            Modifier.animateItem().forwardBodyItem(
                bodyIndex = bodyIndex,
                scoreState = state.scoreState,
                onItemSelected = { clickedItem ->
                    onClick(DrawerAction2.OnClickDrawerItem(clickedItem, isDark))
                },
                onRetryScoreClick = {
                    onClick(DrawerAction2.OnRetryScoreClick)
                },
                connected = state.isConnected,
                item = item,
            )
        }
    }
}
