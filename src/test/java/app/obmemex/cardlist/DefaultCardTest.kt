package app.obmemex.cardlist

import android.app.KeyguardManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.resources.ViewIds
import app.ui.binding.CardInfoBinding
import app.ui.binding.PasswordBinding
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment
import ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardFragment
import ir.welvotra.android.obmemex.presentation.model.ObmemexCardListMode
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The card wallet's default card: with two cards added on the add-card page, a tap on the stack opens it out and a
 * tap on the second card makes it the default, which the stack then shows first.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultCardTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    @Test
    fun tappedCardOfTheOpenStackBecomesTheDefault() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment && it.view != null } }

        // The onboarding's last page leads to the register page, which enrols the wallet (SMP session, CBPS, TSP).
        val onboarding = pages(wallet).filterIsInstance<ObmemexOnboardingFragment>().single()
        val pager = onboarding.requireView().findViewById<ViewPager2>(ViewIds.vPager)
        pager.setCurrentItem(pager.adapter!!.itemCount - 1, false)
        click(onboarding.requireView().findViewById(ViewIds.btn_activation))
        runMainTasksUntil { pages(wallet).any { it is ObmemexRegisterInfoFragment && it.view != null } }
        val register = PasswordBinding.bind_(pages(wallet).filterIsInstance<ObmemexRegisterInfoFragment>().single().requireView())
        register.etNationalCode.text = "0012345679"
        register.etPassword.text = "135790"
        register.etRepeatPassword.text = "135790"
        click(register.btnConfirm.findViewById(app.resources14.ResourceIds.btn_action))
        runMainTasksUntil { pages(wallet).any { it is ObmemexMainFragment && it.view != null } }

        // The empty card list's add button opens the add-card page; the card is enrolled and provisioned.
        val emptyList = cardList(wallet)
        click(emptyList.requireView().findViewById(ViewIds.btn_add_card_for_empty_view))
        addCard(wallet, "6037991234567890")
        runMainTasksUntil { cardItem(wallet, 0)?.findViewById<TextView>(ViewIds.tv_card_number)?.text?.endsWith("7890") == true }

        // A second card from the list's add-card row.
        click(cardList(wallet).requireView().findViewById(ViewIds.cl_apcard))
        addCard(wallet, "6037991234561111")
        runMainTasksUntil { cardItem(wallet, 1) != null }

        // A tap on the stack opens it out; a tap on the second card then makes it the default, shown first.
        click(cardItem(wallet, 0)!!)
        runMainTasksUntil { cardList(wallet).cardListViewModel.listMode.value == ObmemexCardListMode.EXPANDED }
        val second = cardItem(wallet, 1)!!.findViewById<TextView>(ViewIds.tv_card_number).text.toString()
        assertNotEquals(second, cardItem(wallet, 0)!!.findViewById<TextView>(ViewIds.tv_card_number).text.toString())
        click(cardItem(wallet, 1)!!)
        runMainTasksUntil { cardItem(wallet, 0)?.findViewById<TextView>(ViewIds.tv_card_number)?.text?.toString() == second }
    }

    private fun addCard(wallet: ObmemexActivity, number: String) {
        runMainTasksUntil { pages(wallet).any { it is ObmemexAddCardFragment && it.view != null } }
        val form = CardInfoBinding.bind(pages(wallet).filterIsInstance<ObmemexAddCardFragment>().single().requireView())
        form.etCard.text = number
        form.etExpireDate.getMonthEditText().setText("07")
        form.etExpireDate.getYearEditText().setText("05")
        form.etCvv2.text = "123"
        click(form.btnConfirm.findViewById(app.resources14.ResourceIds.btn_action))
        runMainTasksUntil { pages(wallet).none { it is ObmemexAddCardFragment } && cardItem(wallet, 0) != null }
    }


    private fun cardList(wallet: ObmemexActivity): ObmemexCardListFragment {
        runMainTasksUntil {
            pages(wallet).filterIsInstance<ObmemexMainFragment>().any { main ->
                main.view != null && main.childFragmentManager.fragments.any { it is ObmemexCardListFragment && it.isResumed }
            }
        }
        return pages(wallet).filterIsInstance<ObmemexMainFragment>().single { it.view != null }
            .childFragmentManager.fragments.filterIsInstance<ObmemexCardListFragment>().single { it.isResumed }
    }

    /** The card list's card at that place, once it shows one. */
    private fun cardItem(wallet: ObmemexActivity, position: Int): View? {
        val main = pages(wallet).filterIsInstance<ObmemexMainFragment>().singleOrNull { it.view != null } ?: return null
        val list = main.childFragmentManager.fragments.filterIsInstance<ObmemexCardListFragment>().singleOrNull { it.isResumed && it.view != null }
            ?: return null
        val cards = list.requireView().findViewById<RecyclerView>(ViewIds.rv_select_card_list)
        // The stack is laid out as a frame would (the test's looper draws no frames).
        cards.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 320, 480)
        return cards.findViewHolderForAdapterPosition(position)?.itemView
    }
}
