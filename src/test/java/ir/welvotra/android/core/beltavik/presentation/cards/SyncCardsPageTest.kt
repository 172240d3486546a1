package ir.welvotra.android.core.beltavik.presentation.cards

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity
import ir.welvotra.android.core.beltavik.presentation.main.DebugMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ui.semantics.clickText
import ui.semantics.composeNodes

/**
 * The QA console's Payment Cards page (debug only): the section list's Payment Cards row opens it; it sets
 * the card sync period ("sync_card_period", minutes) that the card manager reads from the settings store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class SyncCardsPageTest {
    private var console: ActivityController<DebugWellaDexActivity>? = null

    @After
    fun tearDown() {
        console?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
    }

    private fun FragmentActivity.fragments(): List<Fragment> {
        fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { walk(it) }
        return supportFragmentManager.fragments.flatMap { walk(it) }
    }

    private fun openPaymentCards(): View {
        val controller = Robolectric.buildActivity(DebugWellaDexActivity::class.java,
            DebugWellaDexActivity.newIntent(ApplicationProvider.getApplicationContext(), true)).setup()
        console = controller
        ShadowLooper.idleMainLooper()
        val root = controller.get().window.decorView
        root.clickText("Payment Cards")
        ShadowLooper.idleMainLooper()
        controller.get().fragments().filterIsInstance<SyncCardsFragment>().single { it.isResumed }
        return root
    }

    /** Types into the page's period field (its SetText action, as the keyboard's input reaches it). */
    private fun View.typePeriod(text: String) {
        composeNodes().first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ShadowLooper.idleMainLooper()
    }

    /** What the page's period field shows. */
    private fun View.period(): String =
        composeNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsProperties.EditableText].text

    @Test
    fun savingThePeriodStoresItAndReturnsToTheSectionList() {
        val settings = App.getComponent().getSettingsStore()
        settings.putInt("sync_card_period", 0)
        val root = openPaymentCards()
        assertEquals("0", root.period())

        root.typePeriod("45")
        root.clickText("Save config")
        ShadowLooper.idleMainLooper()

        assertEquals(45, settings.getInt("sync_card_period", 0))
        console!!.get().fragments().filterIsInstance<DebugMainFragment>().single { it.isResumed }
    }

    @Test
    fun aPeriodOutOfRangeIsNotStored() {
        val settings = App.getComponent().getSettingsStore()
        settings.putInt("sync_card_period", 15)
        val root = openPaymentCards()

        root.typePeriod("1000000000")
        root.clickText("Save config")
        ShadowLooper.idleMainLooper()

        assertEquals(15, settings.getInt("sync_card_period", 0))
        // The message is read off the page's view model: in the full run's shared sandbox Compose may not redraw it.
        val page = console!!.get().fragments().filterIsInstance<SyncCardsFragment>().single { it.isResumed }
        assertEquals("Wrong number!, Enter a valid number",
            ViewModelProvider(page)[SyncCardsViewModel::class.java].uiState.value.errorMessage)
    }
}
