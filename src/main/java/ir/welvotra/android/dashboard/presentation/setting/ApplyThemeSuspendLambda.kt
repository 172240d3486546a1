/*
 * Reapplies the theme to the fragment's activity, then sets the status bar card color from whether
 * themeMode() equals 0.
 */
package ir.welvotra.android.dashboard.presentation.setting

import app.ui.extensions.setStatusBarCardColor
import setting.SettingState

private suspend fun SettingFragment.applyTheme(state: SettingState) {
    themeManager.setTheme(requireActivity())
    requireActivity().setStatusBarCardColor(state.themeMode() == 0)
}
