package app.appearance3

import app.appearance.AppearanceRepository
import app.appearance2.AppearanceEnabledCheckImpl
import app.appearance2.AppearanceFetchPolicyImpl
import app.appearance2.AppearanceProviderImpl
import app.appearance2.AppearanceReportSenderImpl
import app.appearance2.AppearanceSaverImpl
import app.appearance2.FetchAppearanceImpl
import app.config3.AppearanceRepositoryImpl
import di.module.SettingsStore
import ip.restriction.ApiVersion
import ip.restriction.ThemeMode
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The appearance store: defaults without a stored appearance, and a settings change reaches the flags and the store. */
@RunWith(RobolectricTestRunner::class)
class AppearanceManagerTest {
    private val stored = HashMap<String, Any?>()

    private val preferences = Proxy.newProxyInstance(
        SettingsStore::class.java.classLoader, arrayOf(SettingsStore::class.java)
    ) { _, method, args ->
        val key = args?.getOrNull(0) as String?
        when {
            method.name.startsWith("put") -> { stored[key!!] = args[1]; if (method.returnType == java.lang.Boolean.TYPE) true else null }
            method.name == "contains" || method.name == "hasKey" -> stored.containsKey(key)
            method.name.startsWith("get") -> stored[key] ?: args.getOrNull(1)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as SettingsStore

    private val remote = Proxy.newProxyInstance(
        AppearanceRepository::class.java.classLoader, arrayOf(AppearanceRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AppearanceRepository

    @Test
    fun settingsChangeReachesFlags() {
        val store = AppearanceRepositoryImpl(preferences, remote, CoroutineScope(Dispatchers.Unconfined))
        val manager = AppearanceManager(
            AppearanceSaverImpl(store), FetchAppearanceImpl(store, AppearanceFetchPolicyImpl(store)),
            AppearanceProviderImpl(store), AppearanceReportSenderImpl(store), AppearanceEnabledCheckImpl(store)
        )

        // Nothing stored: the default appearance (new design, dark), and no appearance config yet.
        assertEquals(ApiVersion.Version2, manager.current().version)
        assertTrue(manager.flags.isOptionB())
        assertTrue(manager.flags.isOptionD())
        assertFalse(manager.flags.isOptionC())

        manager.applyJson(JSONObject().put("theme", "LIGHT").put("column", 3))

        assertEquals(ThemeMode.Light, manager.current().theme)
        assertEquals(3, manager.current().column)
        assertTrue(manager.flags.isOptionE())
        assertTrue(manager.flags.isOptionC())
        assertTrue((stored["current_appearance"] as String).contains("\"theme\":\"LIGHT\""))
    }
}
