package com.dorlerio.aspardproject.activities

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.adapter.CharityAdapter
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.BackendStandIn

/**
 * The first app's tele payment: the merchants the server lists fill the wheel, a recipient code is asked
 * (303) and the recipient's fixed amount and required fields are shown, and the payment (209) goes through
 * the card screen with the server's receipt.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppTelePaymentTest {

    @Test
    fun paysARecipientAskedByItsCode() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(ObneToActivity::class.java).setup().get()
        while (shadowOf(screen).nextStartedActivity != null) {
        }
        val wheel = screen.findViewById<WheelView>(R.id.merchants_wheel)
        runMainTasksUntil { wheel.viewAdapter.itemsCount == 3 }
        assertEquals("Branch south", (wheel.viewAdapter as CharityAdapter).getItemText(2))

        val button = screen.findViewById<Button>(R.id.inquiry_button)
        button.performClick()
        val code = screen.findViewById<EditText>(R.id.recepient_code_field)
        assertEquals(screen.getString(R.string.empty_field_error_fa), code.error.toString())

        code.setText("7654321")
        button.performClick()
        val amount = screen.findViewById<EditText>(R.id.amount_field)
        runMainTasksUntil { amount.text.isNotEmpty() }
        assertEquals("45000", amount.text.toString().replace(",", ""))
        assertFalse(amount.isEnabled)
        assertEquals(screen.getString(R.string.first_app_recipient_code) + " : Tehran Taxi",
            screen.findViewById<TextView>(R.id.merchant_identity_txt).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.payment_id_container).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)

        // The payment id is required by this recipient.
        button.performClick()
        val paymentId = screen.findViewById<EditText>(R.id.payment_id_field)
        assertEquals(screen.getString(R.string.empty_field_error_fa), paymentId.error.toString())
        paymentId.setText("98765")
        screen.findViewById<EditText>(R.id.distributer_mobile_number_field).setText("09121112345")
        button.performClick()
        val next: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, next.component!!.className)
        assertEquals("45000", next.getStringExtra("amount"))

        val card = Robolectric.buildActivity(RegisterBankCardActivity::class.java, next).setup().get()
        card.findViewById<EditText>(R.id.card_number_field).setText("6037991234567890")
        card.findViewById<EditText>(R.id.password_field).setText("12345")
        val before = ShadowDialog.getLatestDialog()
        card.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals("Paid 45000 Rials to Tehran Taxi (received in all: 45000), trace 500100",
            (ShadowDialog.getLatestDialog() as MessageDialog).message)
    }
}
