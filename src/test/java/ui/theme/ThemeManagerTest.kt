package ui.theme

import app.core.values.ThemeSchemeTable
import di.module.SettingsStore
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stored colour scheme decides the theme: scheme 1 light (the default), scheme 0 dark. */
@RunWith(RobolectricTestRunner::class)
class ThemeManagerTest {
    private val stored = HashMap<String, Any?>()

    private val preferences = Proxy.newProxyInstance(
        SettingsStore::class.java.classLoader, arrayOf(SettingsStore::class.java)
    ) { _, method, args ->
        when (method.name) {
            "putInt2" -> { stored[args[0] as String] = args[1]; null }
            "getInt" -> stored[args[0] as String] ?: args.getOrNull(1)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SettingsStore

    @Test
    fun schemeSelectsLightOrDark() {
        val themes = ThemeManager(preferences, ThemeSchemeTable())
        assertEquals(0, themes.getThemeId())
        assertFalse(themes.isDarkTheme())

        themes.setColorScheme(0)
        assertEquals(0, stored["key_theme"])
        assertEquals(1, themes.getThemeId())
        assertTrue(themes.isDarkTheme())
        assertTrue(themes.isHighContrast())

        themes.setColorScheme(1)
        assertFalse(themes.isDarkTheme())
    }
}
