/*
 * Renders one lazy-list row from the setting entries. Entries the fragment treats as placeholders
 * become category headers titled by their selected value. Every other entry is drawn through
 * updateItemRowWrapper with the shared state, the fragment's toolbar state and the event callback,
 * using the row index as parentIndex.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import dashboard.model.SettingEntry
import setting.SettingState

private class LazyItemsRenderer(
    private val items: List<SettingEntry>,
    private val fragment: SettingFragment,
    private val state: SettingState,
    private val onEvent: (SettingEvent) -> Unit,
) {
    @Composable
    fun renderItem(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]

        if (fragment.isPlaceholderItemOf(item)) {
            fragment.RenderCategory(
                title = item.selectedValue!!,
                index
            )
        } else {
            fragment.updateItemRowWrapper(
                item = item,
                state = state,
                toolbarState = fragment.toolbarState,
                onEvent = onEvent,
                parentIndex = index
            )
        }
    }
}
