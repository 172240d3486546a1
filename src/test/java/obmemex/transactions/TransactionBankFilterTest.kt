package obmemex.transactions

import android.app.KeyguardManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import app.obmemex.cardlist.ObmemexCardListFragment
import app.obmemex.ui.ObmemexQrScannerFragment
import app.resources.ViewIds
import app.ui.binding.CardInfoBinding
import app.ui.binding.PasswordBinding
import app.ui.binding.TransactionsFilterBinding
import com.cyvirel.app.EasyPaymentApp
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import ir.welvotra.android.appayment.core.model.Bank
import ir.welvotra.android.obmemex.presentation.ObmemexActivity
import ir.welvotra.android.obmemex.presentation.main.ObmemexMainFragment
import ir.welvotra.android.obmemex.presentation.main.addcard.ObmemexAddCardFragment
import ir.welvotra.android.obmemex.presentation.main.qr.ObmemexQrPayFragment
import ir.welvotra.android.obmemex.presentation.onboarding.ObmemexOnboardingFragment
import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment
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
 * The card wallet (-1036) of a user with a Melli and a Mellat card: each card pays a merchant's QR
 * from its QR pay page (the card's first payment has no payment keys yet, so the page has the
 * token's keys replenished first); the transactions page then lists both payments with a filter chip
 * per bank, and a bank's chip shows only that bank's payment.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionBankFilterTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    private fun click(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.performClick()
    }

    private fun main(wallet: ObmemexActivity): ObmemexMainFragment {
        runMainTasksUntil { pages(wallet).any { it is ObmemexMainFragment && it.isResumed && it.view != null } }
        return pages(wallet).filterIsInstance<ObmemexMainFragment>().single { it.view != null }
    }

    private fun cardList(wallet: ObmemexActivity): ObmemexCardListFragment {
        runMainTasksUntil { main(wallet).childFragmentManager.fragments.any { it is ObmemexCardListFragment && it.isResumed } }
        return main(wallet).childFragmentManager.fragments.filterIsInstance<ObmemexCardListFragment>().single { it.isResumed }
    }

    /** The card list's card at a position, laid out as a frame would (the test's looper draws no frames). */
    private fun cardItem(wallet: ObmemexActivity, position: Int): View? {
        val cards = cardList(wallet).requireView().findViewById<RecyclerView>(ViewIds.rv_select_card_list)
        cards.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 320, 960)
        return cards.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun addCard(wallet: ObmemexActivity, addButton: Int, number: String) {
        click(cardList(wallet).requireView().findViewById(addButton))
        runMainTasksUntil { pages(wallet).any { it is ObmemexAddCardFragment && it.view != null } }
        val form = CardInfoBinding.bind(pages(wallet).filterIsInstance<ObmemexAddCardFragment>().single().requireView())
        form.etCard.text = number
        form.etExpireDate.getMonthEditText().setText("07")
        form.etExpireDate.getYearEditText().setText("05")
        form.etCvv2.text = "123"
        click(form.btnConfirm.findViewById(app.resources14.ResourceIds.btn_action))
        runMainTasksUntil { pages(wallet).none { it is ObmemexAddCardFragment } }
    }

    /** Pays the merchant QR with the card at this position of the list, from its QR pay page, as a scan does. */
    private fun payQr(wallet: ObmemexActivity, position: Int, merchantQr: String) {
        runMainTasksUntil { cardItem(wallet, position) != null }
        click(cardItem(wallet, position)!!.findViewById(ViewIds.tv_pay_by_qr))
        runMainTasksUntil { pages(wallet).any { it is ObmemexQrPayFragment && it.view != null } }
        val page = pages(wallet).filterIsInstance<ObmemexQrPayFragment>().single()
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is ObmemexQrScannerFragment && it.view != null } }
        val scanner = page.childFragmentManager.fragments.filterIsInstance<ObmemexQrScannerFragment>().single()
        scanner.onBarcodeWithRawBytes(merchantQr, merchantQr.toByteArray())
        val tags = listOf("TAG_SCAN_SUCCESS", "TAG_SCAN_ERROR", "TAG_SERVICE_NOT_AVAILABLE", "TAG_NEED_AUTHENTICATION",
            "TAG_RE_LOGIN_AND_RE_ENCRYPT_MESSAGE")
        var shown: MessageDialog? = null
        runMainTasksUntil {
            shown = tags.firstNotNullOfOrNull { scanner.childFragmentManager.findFragmentByTag(it) as? MessageDialog }
            shown != null
        }
        assertEquals(shown!!.requireArguments().getString("message"), "TAG_SCAN_SUCCESS", shown!!.tag)
        val host = wallet.supportFragmentManager.findFragmentById(ViewIds.main_nav_host) as NavHostFragment
        host.navController.popBackStack()
    }

    private fun shownAmounts(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 960)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(ViewIds.tv_trans_price)?.text?.toString() }
    }

    @Test
    fun eachBanksChipShowsOnlyThatBanksQrPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication().getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        val wallet = Robolectric.buildActivity(ObmemexActivity::class.java).setup().get()
        runMainTasksUntil { pages(wallet).any { it is ObmemexOnboardingFragment && it.view != null } }

        // The wallet enrolled on its register page (SMP session, CBPS under the PIN, TSP).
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
        main(wallet)

        // A Melli card from the empty list's button, a Mellat card from the list's add button.
        addCard(wallet, ViewIds.btn_add_card_for_empty_view, "6037991234567890")
        runMainTasksUntil { cardItem(wallet, 0) != null }
        addCard(wallet, ViewIds.btn_activate, "6104331234560012")
        runMainTasksUntil { cardItem(wallet, 1) != null }
        val mellatAt = (0..1).single { cardItem(wallet, it)!!.findViewById<TextView>(ViewIds.tv_card_number).text.endsWith("0012") }

        // Merchant QRs (tag, length, value): 54 is the amount.
        payQr(wallet, 1 - mellatAt, "0002015405500005802IR")
        payQr(wallet, mellatAt, "0002015405700005802IR")

        val page = main(wallet)
        val bar = page.requireView().findViewById<BottomNavigationView>(ViewIds.bottom_nav_bar)
        val tabs = page.requireView().findViewById<ViewPager2>(ViewIds.vPager)
        bar.selectedItemId = ViewIds.transactions
        // The bar's listener scrolls the pager smoothly, which Robolectric's frames don't carry out.
        tabs.setCurrentItem(tabs.currentItem, false)
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is ObmemexTransactionListFragment && it.isResumed } }
        val transactions = page.childFragmentManager.fragments.filterIsInstance<ObmemexTransactionListFragment>().single()
        val view = TransactionsFilterBinding.bind(transactions.requireView())
        runMainTasksUntil { view.cgFilter.childCount == 3 && shownAmounts(view.rvTransactionList).size == 2 }
        val chips = (1 until view.cgFilter.childCount).map { view.cgFilter.getChildAt(it) as Chip }
        val mellat = chips.single { it.text.toString() == Bank.MELLAT.getBankName(transactions.requireContext()) }
        val melli = chips.single { it.text.toString() == Bank.MELLI.getBankName(transactions.requireContext()) }

        click(mellat)
        runMainTasksUntil { shownAmounts(view.rvTransactionList).size == 1 }
        assertEquals(listOf("70,000"), shownAmounts(view.rvTransactionList))
        click(melli)
        runMainTasksUntil { shownAmounts(view.rvTransactionList) == listOf("50,000") }
        click(view.chAllBanks)
        runMainTasksUntil { shownAmounts(view.rvTransactionList).size == 2 }
    }
}
