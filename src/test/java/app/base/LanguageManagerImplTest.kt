package app.base

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import di.module.SettingsStore
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's language: the default from raw/language_config, and only enabled languages can be chosen. */
@RunWith(RobolectricTestRunner::class)
class LanguageManagerImplTest {
    private val stored = HashMap<String, Any?>()

    private val preferences = Proxy.newProxyInstance(
        SettingsStore::class.java.classLoader, arrayOf(SettingsStore::class.java)
    ) { _, method, args ->
        when (method.name) {
            "putString2" -> { stored[args[0] as String] = args[1]; null }
            "getString" -> stored[args[0] as String] ?: args.getOrNull(1)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SettingsStore

    @Test
    fun defaultThenOnlyKnownLanguages() {
        val manager = LanguageManagerImpl(ApplicationProvider.getApplicationContext<Context>(), preferences)
        assertEquals("fa", manager.currentLanguage)
        assertTrue(manager.isRtl)

        manager.setLanguage("xx")
        assertEquals("fa", manager.currentLanguage)

        manager.setLanguage("en")
        assertEquals("en", manager.currentLanguage)
        assertFalse(manager.isRtl)
    }
}
