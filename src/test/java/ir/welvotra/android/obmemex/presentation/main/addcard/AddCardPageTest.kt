package ir.welvotra.android.obmemex.presentation.main.addcard

import android.app.KeyguardManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.addcard.ObmemexCardEnrollViewModel
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.lifecycle3.OneShotEvent
import app.obmemex.cardlist.ObmemexCardListFragment
import app.resources.StringResources
import app.resources.ViewIds
import app.ui.binding.CardInfoBinding
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The card wallet's add-card page, opened from the cards page of the wallet's main page (-1036).
 */
@RunWith(RobolectricTestRunner::class)
class AddCardPageTest {

    /** The back-end stand-in is left free for the runs after these. */
    @After
    fun stopServer() = BackendStandIn.stop()

    private fun openAddCardPage(): Pair<ObmemexActivity, ObmemexAddCardFragment> {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment } }

        // The main page is reached after an SDK enrolment, which the card SDK stand-in never completes.
        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.navigate(ViewIds.obmemexMainFragment)
        runMainTasksUntil { pages(wallet).any { it is ObmemexMainFragment && it.view != null } }
        val main = pages(wallet).filterIsInstance<ObmemexMainFragment>().single()
        runMainTasksUntil { main.childFragmentManager.fragments.any { it is ObmemexCardListFragment && it.isResumed } }
        val cards = main.childFragmentManager.fragments.filterIsInstance<ObmemexCardListFragment>().single()

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        cards.requireView().findViewById<View>(ViewIds.btn_add_card_for_empty_view).performClick()
        runMainTasksUntil { pages(wallet).any { it is ObmemexAddCardFragment && it.view != null } }
        return wallet to pages(wallet).filterIsInstance<ObmemexAddCardFragment>().single()
    }

    @Test
    fun cardSubmittedBeforeTheWalletIsEnrolledIsRefused() {
        val (_, page) = openAddCardPage()
        val form = CardInfoBinding.bind(page.requireView())
        form.etCard.text = "6037991234567890"
        form.etExpireDate.getMonthEditText().setText("07")
        form.etExpireDate.getYearEditText().setText("05")
        form.etCvv2.text = "123"

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The sticky button hands its clicks on from its inner button.
        form.btnConfirm.findViewById<View>(app.resources14.ResourceIds.btn_action).performClick()

        // The KYC inquiry names no national code (no wallet was enrolled), so no card is enrolled.
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is MessageDialog && it.view != null } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<MessageDialog>().single()
        assertEquals(page.getString(StringResources.ap_general_error_processing_data), dialog.requireArguments().getString("message"))
    }

    @Test
    fun emptyFieldsAreReportedInOrder() {
        val (_, page) = openAddCardPage()
        val model = ViewModelProvider(page)[ObmemexCardEnrollViewModel::class.java]
        val seen = ArrayList<String>()
        // The page's own observer takes the events too; this one only reads them.
        model.errorMessageLiveData.observeForever { event: OneShotEvent<Any>? -> event?.let { seen.add(it.peekContent().toString()) } }

        // Each check posts its message, so each is let through before the next.
        model.validateAndSubmit("", "", "", "")
        runMainTasksUntil { seen.size == 1 }
        model.validateAndSubmit("6037991234567890", "", "", "")
        runMainTasksUntil { seen.size == 2 }
        model.validateAndSubmit("6037991234567890", "07", "", "")
        runMainTasksUntil { seen.size == 3 }
        model.validateAndSubmit("6037991234567890", "07", "05", "")
        runMainTasksUntil { seen.size == 4 }

        assertEquals(
            listOf(
                StringResources.ap_obmemex_add_card_pan_empty_error, StringResources.ap_obmemex_add_card_month_empty_error,
                StringResources.ap_obmemex_add_card_year_empty_error, StringResources.ap_obmemex_add_card_cvv2_empty_error
            ).map { page.getString(it) },
            seen
        )
    }

    @Test
    fun aDotTypedIntoTheCardNumberIsLeftOut() {
        val (_, page) = openAddCardPage()
        val card = CardInfoBinding.bind(page.requireView()).etCard
        card.getInnerInput().text.append("6037.991234567890")
        assertEquals("6037991234567890", card.getEnteredCardNoWithoutSplitter())
    }
}
