package app.splash

import connection.ConnectionState
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsApi
import app.config5.ConfigStore
import app.config6.AppConfigImpl
import app.migration.MigrationManager
import app.text2.TextFilter
import auth.token.SessionController
import di.module.SettingsStore
import di.module.StorageModule
import ip.restriction.ApiVersion
import ir.welvotra.android.core.config.domain.model.Appearance
import ip.restriction.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reflection.ClassResolver
import session.SessionSource
import sync.state.DataWiper
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The launcher's routing: once the splash delay has passed and the health check reports the
 * service up, a user who never registered (no "ap" id stored) is sent to registration (-1006),
 * and a registered user who has seen the boarding goes home (-1001).
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private val plainText = object : TextFilter {
        override fun isEnabled() = false
        override fun normalize(raw: String) = raw
        override fun format(plainText: String) = plainText
        override fun reset() {}
    }

    private val store: SettingsStore =
        StorageModule().let { it.createPreferenceStore(it.createSharedPreferences(context), plainText) }

    /** The ids the splash asked the resolver for, in order. */
    private val asked = mutableListOf<Int>()
    private val resolver = ClassResolver { id -> asked.add(id); Any::class.java }

    private val serviceUp = object : SessionSource {
        override suspend fun request(name: String?, flag: Boolean, timeout: Long?): ConnectionState = ConnectionState.ActiveState(0, 0)
        override fun setListener(listener: SessionSource.Listener) = listener.notifyChanged(true)
    }

    private val noMigration = object : MigrationManager {
        override fun needsMigration() = false
        override fun migrate() {}
    }

    private val boardingSeen = object : ConfigStore by unused() {
        override fun getFlags() = object : ConfigStore.ConfigFlags {
            override fun isOptionA() = false
            override fun isOptionB() = false
            override fun isOptionC() = true
            override fun isOptionD() = false
            override fun isOptionE() = false
        }

        override fun current() = Appearance(ApiVersion.Version1, ThemeMode.Light, 4, false, true, emptyList())
    }

    private fun viewModel() = SplashViewModel(
        AppConfigImpl(), store, loggedIn(), resolver, boardingSeen, ads(), serviceUp,
        unused<DataWiper>(), noMigration
    )

    private fun routeAfterSplash(model: SplashViewModel): Int {
        model.startAppFlow(null)
        val main = shadowOf(Looper.getMainLooper())
        // The migration check runs on an IO thread; the 1600 ms delay starts when it returns.
        val deadline = System.currentTimeMillis() + 5_000
        while (asked.isEmpty() && System.currentTimeMillis() < deadline) {
            main.idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
        return asked.single()
    }

    @Test
    fun firstRunUserIsSentToRegistration() {
        assertEquals(-1006, routeAfterSplash(viewModel()))
    }

    @Test
    fun registeredUserWhoSawBoardingGoesHome() {
        store.putLong("ap", 1234L)
        assertEquals(-1001, routeAfterSplash(viewModel()))
    }

    private fun loggedIn(): SessionController = proxy(SessionController::class.java) { name ->
        if (name == "isLoggedIn") true else throw AssertionError("unexpected $name")
    }

    private fun ads(): AdsApi = proxy(AdsApi::class.java) { name ->
        if (name == "clearCache") Unit else throw AssertionError("unexpected $name")
    }

    private inline fun <reified T> unused(): T = proxy(T::class.java) { name -> throw AssertionError("unexpected $name") }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) } as T
}
