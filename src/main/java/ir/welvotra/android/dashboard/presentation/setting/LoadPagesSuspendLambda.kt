/*
 * Extension that passes loaded setting pages, together with this mutable state holder, to
 * SettingFragment.setPage.
 */
package ir.welvotra.android.dashboard.presentation.setting

import androidx.compose.runtime.MutableState

import ir.welvotra.android.dashboard.data.local.setting.SettingPages

private suspend fun MutableState<SettingPages?>.loadPages(pages: SettingPages) {
    SettingFragment.setPage(this, pages)
}
