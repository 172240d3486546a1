package ui.theme

import android.app.Activity
import app.core.values.ValueProvider
import di.module.SettingsStore

/**
 * The app's light/dark theme: the colour scheme is kept in the settings under "key_theme" (read
 * back by the payment analytics), and the theme table turns it into the theme id (0 light,
 * otherwise dark) the screens and requests use. Without a stored scheme the theme is light.
 */
class ThemeManager(
    private val preference: SettingsStore,
    private val appTheme: ValueProvider
) : ThemeController {

    override fun setColorScheme(value: Int) {
        preference.putInt2(KEY_THEME, value)
    }

    override fun getThemeId(): Int = appTheme.lookup(preference.getInt(KEY_THEME, DEFAULT_SCHEME))

    override fun isDarkTheme(): Boolean = getThemeId() != 0

    /** The dark artwork (placeholders, logos) goes with the dark theme. */
    override fun isHighContrast(): Boolean = isDarkTheme()

    /** The app draws its own palette; it takes no wallpaper colours. */
    override fun isDynamicColor(): Boolean = false

    /**
     * Applies the given style; -1 keeps the style the activity is declared with (the screens
     * draw their dark variant from getThemeId()).
     */
    override fun setTheme(activity: Activity, themeRes: Int) {
        if (themeRes != -1 && themeRes != 0) {
            activity.setTheme(themeRes)
        }
    }

    companion object {
        const val KEY_THEME = "key_theme"
        private const val DEFAULT_SCHEME = 1
    }
}
