package com.cyvirel.app.activities.legacy

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.melsanor.DirectChargeTabFragment
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.widgets.NewAppCardEditText
import ir.welvotra.android.dorrato.presentation.DorraToActivity
import ir.welvotra.android.dorrato.presentation.directcharge.DirectChargeAmountFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import com.cyvirel.app.activities.payment.ReportActivity
import com.cyvirel.app.views.widgets.TimerButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The payment screen (-1000) as the SIM top-up opens it: it inflates with its payment-way views
 * (themed through the screen's component) and its card inputs, and its header rows, built from the
 * stored request (its operator read back by its constant name), show the number and the amount.
 * With the payment evaluator synced from the back end, the top-up is paid by card or from the wallet
 * and ends on its receipt (-1007); a wallet short of the amount is refused.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    @Test
    fun topUpsPaymentScreenShowsTheCardInputsAndItsHeader() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val payment = Robolectric.buildActivity(PaymentActivity::class.java, topUpPayment()).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertTrue(payment.cardBox.isShown && payment.payButton.isShown)
        val header = texts(payment.paymentHeaderParams)
        assertTrue(header.toString(), "09121234567" in header && "50,000 Rial" in header)
    }

    @Test
    fun aTopUpPaidByCardEndsOnItsReceipt() {
        val payment = paymentScreen { }
        payment.cardNumberInput.text = "6037991234567893"
        payment.pin2Input.text = "12345"
        payment.cvv2Input.text = "123"
        payment.expireDateInput.getMonthEditText().setText("04")
        payment.expireDateInput.getYearEditText().setText("08")
        val receipt = texts(pay(payment).window.decorView)
        assertTrue(receipt.toString(), receipt.any { "100001" in it } && receipt.any { "50,000" in it })
    }

    @Test
    fun aTopUpPaidFromTheWalletEndsOnItsReceipt() {
        val payment = paymentScreen { it.walletCharged("09121234567", 80000) }
        payment.walletCircle.performClick()
        runMainTasksUntil { payment.getPresenter().hasSelectedWallet() }
        val receipt = texts(pay(payment).window.decorView)
        assertTrue(receipt.toString(), receipt.any { "100001" in it })
    }

    @Test
    fun aWalletShortOfTheAmountIsRefused() {
        val payment = paymentScreen { it.walletCharged("09121234567", 20000) }
        payment.walletCircle.performClick()
        runMainTasksUntil { payment.getPresenter().hasSelectedWallet() }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        payment.payButton.findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { payment.supportFragmentManager.findFragmentByTag("announce-dialog") != null }
        val dialog = texts(payment.supportFragmentManager.findFragmentByTag("announce-dialog")!!.requireView())
        assertTrue(dialog.toString(), dialog.any { "less than 50000" in it })
        assertNull(shadowOf(payment).nextStartedActivity)
    }

    /** The pin button's loading state can be switched on before its first measure. */
    @Test
    fun thePinButtonLoadsBeforeItsFirstMeasure() {
        val button = TimerButton(EasyPaymentApp.getInstance(), null)
        button.setLoading(true)
        assertEquals(TimerButton.TimerImageState.LOADING, button.getTimerImageState())
        button.stopTimers()
    }

    /** The SIM top-up's payment screen once its evaluator (from the sync) has picked the card way. */
    private fun paymentScreen(prepare: (BackendStandIn) -> Unit): PaymentActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        prepare(server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        // The evaluator comes through the sync's service proxies, the payment through the service factory.
        component.getSyncManager()
        repointServiceProxies(component, StandInApiFactory.of(component))
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, topUpPayment()).setup().get()
        runMainTasksUntil { payment.selectedWayType == 2 }
        return payment
    }

    /** Pays and opens the receipt screen (-1007) the payment ends on. */
    private fun pay(payment: PaymentActivity): ReportActivity {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        payment.payButton.findViewById<View>(R.id.btn_action).performClick()
        var next: Intent? = null
        runMainTasksUntil { next = shadowOf(payment).nextStartedActivity; next != null }
        assertEquals(ReportActivity::class.java.name, next!!.component?.className)
        return Robolectric.buildActivity(ReportActivity::class.java, next).setup().get().also { ShadowLooper.idleMainLooper() }
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun topUpPayment(): Intent {
        val screen = Robolectric.buildActivity(DorraToActivity::class.java).setup().get()
        runMainTasksUntil { pages(screen).any { it is DirectChargeTabFragment && it.view != null } }
        val tab = pages(screen).filterIsInstance<DirectChargeTabFragment>().single().requireView()
        tab.findViewById<NewAppCardEditText>(R.id.et_mobile).text = "09121234567"
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        tab.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { pages(screen).any { it is DirectChargeAmountFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<DirectChargeAmountFragment>().single().requireView()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<RecyclerView>(R.id.rv_charge_amounts).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(screen).nextStartedActivity
    }

    private fun pages(activity: DorraToActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
