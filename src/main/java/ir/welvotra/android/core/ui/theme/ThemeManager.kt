package ir.welvotra.android.core.ui.theme

import android.app.Activity
import ui.theme.ThemeController

/**
 * The older dashboard's theme switch over the app's theme controller: mode 1 is dark and 0 light
 * (the controller's colour scheme 0 is dark and 1 light).
 */
class ThemeManager(private val controller: ThemeController) {

    fun setThemeMode(mode: Int) {
        controller.setColorScheme(if (mode == 1) 0 else 1)
    }

    fun isDarkMode(): Boolean = controller.isDarkTheme()

    /** Applies the chosen theme to the screen before its layout is inflated. */
    fun applyTo(activity: Activity) {
        controller.setTheme(activity, -1)
    }
}
