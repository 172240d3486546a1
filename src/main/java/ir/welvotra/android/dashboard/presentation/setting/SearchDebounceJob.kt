/*
 * Applies typed search text after 300 ms without a new value, ignoring repeats.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun SettingMainFragment.runSearchDebounce() {
    searchQuery
        .debounce(300)
        .distinctUntilChanged()
        .collect {
            // Text equal to the last applied searchText is ignored.
            if (it == searchText) return@collect
            if (it.isNotBlank()) {
                fragmentViewModel.updateSearchQuery(it)
                adapter?.onSearch(it)
            } else {
                // Blank or whitespace-only text selects the suggestion page and gives the adapter
                // null.
                fragmentViewModel.selectPage(SettingPages.PageSearchSuggestion)
                adapter?.onSearch(null)
            }
            searchText = it
        }
}
