/*
 * Factory methods that build preference-related objects. provideStorage returns a
 * LauncherIconSwitcher typed as ClickCallback, and providePreferenceStore combines a SettingsStore
 * and a ValueProvider into a ThemeManager.
 */
package app.preferences

import android.content.Context
import app.core.values.ValueProvider
import di.module.SettingsStore
import ui.theme.ClickCallback
import ui.theme.LauncherIconSwitcher
import ui.theme.ThemeController
import ui.theme.ThemeManager

class PreferenceModule {

    fun provideStorage(context: Context): ClickCallback {
        return LauncherIconSwitcher(context)
    }

    fun providePreferenceStore(preference: SettingsStore, appTheme: ValueProvider): ThemeController {
        return ThemeManager(preference, appTheme)
    }
}
