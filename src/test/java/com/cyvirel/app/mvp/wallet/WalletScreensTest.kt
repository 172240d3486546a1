package com.cyvirel.app.mvp.wallet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import com.cyvirel.app.mvp.card.AlviBexDialog
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyLabelEditText
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The wallet jobs (-1008 … -1012, and the card activation and sign-up pages): each opens through the
 * app's router with the members its activity component injects.
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {

    @Suppress("UNCHECKED_CAST")
    private fun open(id: Int, extras: Intent.() -> Unit = {}): Activity {
        val target = App.getComponent().resolveClass(id) as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), target).apply(extras)
        val screen = Robolectric.buildActivity(target, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    private fun <T : Activity> open(target: Class<T>): T {
        val screen = Robolectric.buildActivity(target, Intent(ApplicationProvider.getApplicationContext(), target)).setup().get()
        ShadowLooper.idleMainLooper()
        return screen
    }

    @Test
    fun walletHomeOpensWithItsPresenter() {
        val wallet = open(-1008) as WalletActivity
        assertNotNull(wallet.presenter)
        assertFalse(wallet.isFinishing)
        assertTrue(wallet.findViewById<TextView>(R.id.wallet_charge_button).isShown)
    }

    @Test
    fun chargePresetFillsTheAmount() {
        val charge = open(-1009) as WalletChargeActivity
        charge.findViewById<TextView>(R.id.edt_amount_second).performClick()
        assertEquals(2000000L, charge.findViewById<CurrencyLabelEditText>(R.id.edt_amount).getNumericValue())
    }

    @Test
    fun transferShowsTheTextItWasOpenedWith() {
        // as the wallet home starts it: the text, and a fresh transfer request
        val transfer = open(-1010) {
            putExtra("KEY_UPPER_TEXT", "Send to a friend")
            com.cyvirel.app.mvp.wallet.model.WalletTransferRequest().putIntoIntent(this)
        }
        assertEquals("Send to a friend", transfer.findViewById<TextView>(R.id.tvWalletTransferUpperText).text.toString())
    }

    @Test
    fun withdrawOpens() {
        val withdraw = open(-1011) as WalletWithdrawActivity
        assertNotNull(withdraw.walletWithdrawPresenter)
        assertFalse(withdraw.isFinishing)
    }

    @Test
    fun statementsOpenOnTheStatementsPage() {
        val statements = open(-1012) as FragmentActivity
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        assertTrue(all(statements.supportFragmentManager.fragments).any { it.javaClass.simpleName == "WalletStatementsFragment" && it.view != null })
    }

    @Test
    fun withdrawCardActivationOpens() {
        val activation = open(WalletWithdrawCardActivationActivity::class.java)
        assertNotNull(activation.walletWithdrawCardActivationPresenter)
        assertFalse(activation.isFinishing)
    }

    @Test
    fun aCardTypedInThePickerKeptOverARecreationReachesThePage() {
        val controller = Robolectric.buildActivity(WalletWithdrawCardActivationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), WalletWithdrawCardActivationActivity::class.java)).setup()
        ShadowLooper.idleMainLooper()
        // The card field takes a click only a second after the last one it took (from 0).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        controller.get().findViewById<View>(R.id.edtCardInput).performClick()
        ShadowLooper.idleMainLooper()

        val page = controller.recreate().get()
        ShadowLooper.idleMainLooper()
        val picker = page.supportFragmentManager.fragments.filterIsInstance<AlviBexDialog>().single()
        picker.requireView().findViewById<NewAppCardEditText>(R.id.et_card_no).getInnerInput().setText("6037991234567890")
        picker.requireView().findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("6037991234567890", page.getUserCard()?.cardNo)
    }

    @Test
    fun signUpOpens() {
        val register = open(-1017)
        assertFalse(register.isFinishing)
        assertNotNull(register.findViewById(R.id.btn_register))
    }

    @Test
    fun completeSignUpOpens() {
        val complete = open(com.cyvirel.app.mvp.wallet.complete_registeration.CompleteRegisterActivity::class.java)
        assertFalse(complete.isFinishing)
        assertNotNull(complete.findViewById(R.id.spGuild))
    }
}
