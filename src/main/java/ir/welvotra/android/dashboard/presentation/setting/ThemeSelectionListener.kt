/*
 * Handles a theme pick by index; picking 1 while currentTheme is 0 stores LIGHT and recreates the
 * activity.
 */
package ir.welvotra.android.dashboard.presentation.setting

import android.view.View
import ir.welvotra.android.dashboard.core.DashboardDialogActions

internal class ThemeSelectionListener(
    private val currentTheme: Int,
    private val fragment: SettingMainFragment,
) : Function2<Int?, View?, Unit> {
    override fun invoke(value: Int?, view: View?) {
        value?.let {
            // Picking the current index again skips saving and recreation.
            if (it != currentTheme) {
                // index 0 is the dark theme, anything else is light
                fragment.fragmentViewModel.setTheme(if (it == 0) "DARK" else "LIGHT")
                fragment.recreateActivity()
            }
            // Reached for every non-null pick, changed or not, with both indexes.
            DashboardDialogActions.onThemeSelected(it, currentTheme)
        }
    }
}
