package alvibex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.locator.OperatorRepositoryLocator
import app.resources3.ResourceIds
import com.cyvirel.app.App
import com.cyvirel.app.mvp.card.AlviBexDialog
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.appayment.core.entity.UserCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The source-card launcher the application registers (OperatorRepositoryLocator.provider), called
 * from a card screen: it opens the card picker listing the saved cards, and a picked card reaches
 * the screen's callback (wired by the launcher when the picker attaches) by its id.
 */
@RunWith(RobolectricTestRunner::class)
class AlviBexLauncherTest {

    @Test
    fun theLauncherOpensThePickerListingTheSavedCards() {
        val card = UserCard.fromCardNo("6037991234567890")
        (App.getComponent() as app.di.AppComponent).getCardRepository().saveCard(card)
        val target = App.getComponent().resolveClass(-1031)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, Intent(ApplicationProvider.getApplicationContext(), target))
            .setup().get() as FragmentActivity
        ShadowLooper.idleMainLooper()

        val launcher = OperatorRepositoryLocator.provider
        assertTrue(launcher is AlviBexLauncherImpl)
        val picked = mutableListOf<String>()
        screen.supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            launcher.attachCallbacks(fragment, { picked += it }, {})
        }
        launcher.show(screen.supportFragmentManager, null)
        screen.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val picker = screen.supportFragmentManager.fragments.filterIsInstance<AlviBexDialog>().single()
        val list = picker.requireView().findViewById<RecyclerView>(ResourceIds.rv_item_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("6037-9912-3456-7890", row.findViewById<TextView>(ResourceIds.tv_card_number).text.toString())

        // The row takes a click only a second after the last one it took (its clock starts at 0
        // here, as the app's uptime does not on a device).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        row.performClick()
        ShadowLooper.idleMainLooper()
        val stored = (App.getComponent() as app.di.AppComponent).getCardRepository().getAll().single { it.cardNo == card.cardNo }
        assertEquals(listOf(stored.cardId), picked)
        assertTrue(picker.isRemoving || !picker.isAdded)
    }

    @Test
    fun typingACardNumberKeepsTheSavedCardsWithThatNumber() {
        val repository = (App.getComponent() as app.di.AppComponent).getCardRepository()
        // One card saved with its full number, one saved as the synced cards are: its last four
        // digits with the bank's id.
        val full = UserCard.fromCardNo("6037991234567890").apply { cardId = "full" }
        repository.saveCard(full)
        repository.saveCard(UserCard("synced", "7890", full.bankId).apply { cardBin = "603799" })
        val target = App.getComponent().resolveClass(-1031)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, Intent(ApplicationProvider.getApplicationContext(), target))
            .setup().get() as FragmentActivity
        ShadowLooper.idleMainLooper()

        OperatorRepositoryLocator.provider.show(screen.supportFragmentManager, null)
        screen.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<AlviBexDialog>().single()
        val list = picker.requireView().findViewById<RecyclerView>(ResourceIds.rv_item_list)
        assertEquals(2, list.adapter!!.itemCount)

        picker.requireView().findViewById<NewAppCardEditText>(ResourceIds.et_card_no).getInnerInput().setText("6037991234567890")
        ShadowLooper.idleMainLooper()
        assertEquals(2, list.adapter!!.itemCount)
    }
}
