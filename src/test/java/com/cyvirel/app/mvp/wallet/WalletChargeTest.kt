package com.cyvirel.app.mvp.wallet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.App
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.NotificationFreeActivity
import com.cyvirel.app.activities.payment.ReportActivity
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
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
 * The wallet charge (-1009): a preset amount goes to the payment screen, which charges the wallet
 * by card (op 245) and ends on the receipt with the back end's reference number.
 */
@RunWith(RobolectricTestRunner::class)
class WalletChargeTest {

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    private fun press(view: View) {
        if (view is android.widget.Button) view.performClick()
        else if (view is ViewGroup) (0 until view.childCount).forEach { press(view.getChildAt(it)) }
    }

    @Test
    fun aPresetAmountIsChargedByCard() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        component.getSyncManager()
        repointServiceProxies(component, StandInApiFactory.of(component))

        @Suppress("UNCHECKED_CAST")
        val target = App.getComponent().resolveClass(-1009) as Class<WalletChargeActivity>
        val charge = Robolectric.buildActivity(target, Intent(ApplicationProvider.getApplicationContext(), target)).setup().get()
        ShadowLooper.idleMainLooper()
        charge.findViewById<TextView>(R.id.edt_amount_second).performClick()
        press(charge.findViewById(R.id.btn_charge))
        val toPayment = shadowOf(charge).nextStartedActivity
        assertEquals(NotificationFreeActivity::class.java.name, toPayment.component!!.className)

        val payment = Robolectric.buildActivity(NotificationFreeActivity::class.java, toPayment).setup().get()
        runMainTasksUntil { payment.getSelectedWayType() == 2 }
        payment.cardNumberInput.text = "6037991234567893"
        payment.pin2Input.text = "12345"
        payment.cvv2Input.text = "123"
        payment.expireDateInput.getMonthEditText().setText("04")
        payment.expireDateInput.getYearEditText().setText("08")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        payment.payButton.findViewById<View>(R.id.btn_action).performClick()
        var next: Intent? = null
        runMainTasksUntil { next = shadowOf(payment).nextStartedActivity; next != null }
        assertEquals(ReportActivity::class.java.name, next!!.component?.className)
        val receipt = Robolectric.buildActivity(ReportActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        val shown = texts(receipt.window.decorView)
        assertTrue(shown.toString(), shown.any { "100001" in it } && shown.any { "2,000,000" in it })
    }
}
