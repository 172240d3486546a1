package ir.welvotra.android.registration.fragmengts.language

import android.content.Context
import app.base.LanguageConfig
import app.base.LanguageManager
import app.data.items.ItemRepository
import app.registration4.RegistrationViewModel2
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The first registration step (-1006): picking the current language goes on to the mobile step;
 * picking another one switches the app language, clears synced data and recreates the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {
    private val fa = LanguageConfig("fa", "IR", "فارسی", "Persian", "rtl", "yekan", "+98", true, true)
    private val en = LanguageConfig("en", "US", "English", "English", "ltr", "montserrat", "+98", false, true)

    private val setTo = mutableListOf<String>()

    private val languages = object : LanguageManager {
        override fun setLanguage(languageTag: String) { setTo += languageTag }
        override fun wrapContext(context: Context): Context = context
        override fun getLanguages(): List<LanguageConfig> = listOf(fa, en)
        override val isRtl: Boolean get() = true
        override val isLtr: Boolean get() = false
        override val currentLanguage: String get() = "fa"
    }

    /** Interfaces whose calls the step makes but whose answers it ignores. */
    private inline fun <reified T> quiet(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                Any::class.java -> Unit
                else -> null
            }
        } as T

    private fun viewModel() =
        LanguageViewModel(quiet<RegistrationViewModel2>(), languages, quiet<ItemRepository>(), Dispatchers.Unconfined)

    private fun nextEvent(vm: LanguageViewModel): LanguageEvent = runBlocking {
        ShadowLooper.idleMainLooper()
        withTimeout(10_000) { vm.eventFlow.first() }
    }

    @Test
    fun listsTheLanguagesAndMovesOnWithTheCurrentOne() {
        val vm = viewModel()
        assertEquals(listOf(fa, en), vm.state.value.languages)

        vm.onEvent(SelectLanguageEvent.LanguageSelected(fa))
        assertEquals(LanguageEvent.NavigateToMobile, nextEvent(vm))
        assertFalse(vm.languageChanging)
        assertEquals(emptyList<String>(), setTo)
    }

    @Test
    fun anotherLanguageSwitchesAndRecreates() {
        val vm = viewModel()
        vm.onEvent(SelectLanguageEvent.LanguageSelected(en))
        assertEquals(LanguageEvent.RecreateActivity, nextEvent(vm))
        assertTrue(vm.languageChanging)
        assertEquals(listOf("en"), setTo)
    }
}
