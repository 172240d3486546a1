/*
 * Reacts to the search bar expanding or collapsing: expanding reapplies the stored searchText,
 * collapsing returns to the page passed in arguments.
 */
package ir.welvotra.android.dashboard.presentation.setting

import ir.welvotra.android.dashboard.data.local.setting.SettingPages
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SettingMainFragment.runStateCollect() {
    searchExpanded.collectLatest {
        if (it) {
            if (searchText.isNotBlank()) {
                fragmentViewModel.updateSearchQuery(searchText)
                adapter?.onSearch(searchText)
            } else {
                fragmentViewModel.selectPage(SettingPages.PageSearchSuggestion)
                adapter?.onSearch(null)
            }
        } else {
            // Reads the "settingPageName" parcelable from arguments; without arguments, null is
            // passed to selectPage.
            fragmentViewModel.selectPage(arguments?.getParcelable("settingPageName"))
        }
    }
}
