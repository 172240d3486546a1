package com.cyvirel.app.mvp.turnover

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.payment.ReportActivity
import com.cyvirel.app.mvp.turnover.model.TurnoverRequest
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
 * The turnover inquiry (op 231) on the payment screen: opened with its request, it shows its
 * statement check box over the card inputs; paid by card, the back end's answer (its reference
 * and the fee) ends on the receipt.
 */
@RunWith(RobolectricTestRunner::class)
class TurnoverInquiryActivityTest {
    @Test
    fun aTurnoverInquiryPaidByCardIsAnswered() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        val appId = component.getPreferences().getLong("ap")!!
        server.cardTurnover(appId, 1, 2_000_000, "Salary", "2024-05-01")
        shadowOf(component.getApplication()).clearNextStartedActivities()
        component.getSyncManager()
        repointServiceProxies(component, StandInApiFactory.of(component))

        val intent = Intent(ApplicationProvider.getApplicationContext(), TurnoverInquiryActivity::class.java)
        TurnoverRequest().apply { amount = 5000L }.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(TurnoverInquiryActivity::class.java, intent).setup().get()
        runMainTasksUntil { screen.selectedWayType == 2 }
        val box = screen.findViewById<CheckBox>(R.id.chkBoxGetTurnover)
        assertTrue(box.isShown && screen.payButton.isShown)
        box.isChecked = true
        assertEquals(2, screen.turnoverState)

        screen.cardNumberInput.text = "6037991234567893"
        screen.pin2Input.text = "12345"
        screen.cvv2Input.text = "123"
        screen.expireDateInput.getMonthEditText().setText("04")
        screen.expireDateInput.getYearEditText().setText("08")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.payButton.findViewById<View>(R.id.btn_action).performClick()
        var next: Intent? = null
        runMainTasksUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(ReportActivity::class.java.name, next!!.component?.className)
        val receipt = Robolectric.buildActivity(ReportActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        val texts = texts(receipt.window.decorView)
        // The stand-in's answer to 231: its reference follows the one its recorded row took (100001).
        assertTrue(texts.toString(), "Account turnover" in texts && "5,000 Rial" in texts && "100002" in texts)
    }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())
}
