/*
 * Mirrors the view model's item list onto the screen: an empty list shows the group view,
 * otherwise hides it.
 */
package ir.welvotra.android.dashboard.presentation.setting

import kotlinx.coroutines.flow.collectLatest
import ui.ViewUtils

internal suspend fun SettingMainFragment.runListCollect() {
    fragmentViewModel.itemsState.collectLatest { items ->
        val group = binding?.group
        if (items.isEmpty()) ViewUtils.show(group) else ViewUtils.hide(group)
        adapter?.submitList(items)
    }
}
