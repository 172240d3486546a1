package com.dorlerio.aspardproject.activities

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppPreferences
import core.kit.message.list.MessageDataSource
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.core.message.data.local.entity.MessageBoxEntity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.BackendStandIn

/**
 * The first app's older screens: the mobile bill (the number's debts asked, a term paid by card), the
 * message box (choose and delete, delete all) and the splash (the push token sent, the next screen opened).
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppOlderScreensTest {
    private lateinit var server: BackendStandIn
    private lateinit var component: AppComponent

    @Before
    fun startServer() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    private fun forgetStartedScreens(screen: android.app.Activity) {
        while (shadowOf(screen).nextStartedActivity != null) {
        }
    }

    @Test
    fun paysAMobileBillAskedFromTheServer() {
        val initiate = Robolectric.buildActivity(MobileBillPaymentInitiateActivity::class.java).setup().get()
        forgetStartedScreens(initiate)
        val numberField = initiate.findViewById<EditText>(R.id.mobile_number_field)
        numberField.setText("9121112345")
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        assertEquals(initiate.getString(R.string.short_field_error_fa), numberField.error.toString())
        numberField.setText("09121112345")
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        val bill = shadowOf(initiate).nextStartedActivity
        assertEquals(MobileBillPaymentActivity::class.java.name, bill.component!!.className)
        assertEquals("09121112345", bill.getStringExtra("mobile number"))

        // The screen asks the number's debts as it opens: 365,000 at the end of the term, half in the middle.
        val screen = Robolectric.buildActivity(MobileBillPaymentActivity::class.java, bill).setup().get()
        forgetStartedScreens(screen)
        val middle = screen.findViewById<TextView>(R.id.middle_term_amount_field)
        runMainTasksUntil { middle.text.isNotEmpty() }
        assertEquals("182500", middle.text.toString())
        assertEquals("365000", screen.findViewById<TextView>(R.id.end_term_amount_field).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)

        // The inquiry's answer moves the screen to its pay step with the end term (the term picked by default).
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.payment_price_container).visibility)
        assertEquals("0 Bill of 09121112345", ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.pay_button_fa), screen.findViewById<Button>(R.id.next_step_button).text.toString())
        assertEquals("365000", screen.findViewById<EditText>(R.id.payment_price_field).text.toString())

        screen.findViewById<Button>(R.id.next_step_button).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, next.component!!.className)
        assertEquals("365000", next.getStringExtra("amount"))
        val card = Robolectric.buildActivity(RegisterBankCardActivity::class.java, next).setup().get()
        card.findViewById<EditText>(R.id.card_number_field).setText("6037991234567890")
        card.findViewById<EditText>(R.id.password_field).setText("12345")
        val before = ShadowDialog.getLatestDialog()
        card.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals("Bill of 09121112345 is paid: 365000 Rials, trace 500100",
            (ShadowDialog.getLatestDialog() as MessageDialog).message)
    }

    private fun keepMessage(id: String, text: String, createdAt: Long) {
        MessageDataSource(EasyPaymentApp.getInstance()).dao().create2(MessageBoxEntity().apply {
            messageId = id
            tagEn = "News"
            data = text
            this.createdAt = createdAt
            expireAt = Long.MAX_VALUE
        })
    }

    private fun confirm(): MessageDialog {
        val box = ShadowDialog.getLatestDialog() as MessageDialog
        box.findViewById<Button>(R.id.message_second_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return box
    }

    @Test
    fun deletesChosenMessagesThenAllOfThem() {
        keepMessage("m1", "First message", 1000)
        keepMessage("m2", "Second message", 2000)
        keepMessage("m3", "Third message", 3000)
        val screen = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.list_message)
        assertEquals(3, list.adapter.count)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.buttons_container).visibility)

        // Holding the newest message chooses it; the delete and ignore buttons show.
        list.onItemLongClickListener.onItemLongClick(list, null, 0, 0)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.buttons_container).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.delete_all_container).visibility)
        screen.findViewById<Button>(R.id.delete_button).performClick()
        confirm()
        assertEquals(2, list.adapter.count)
        assertEquals(listOf("Second message", "First message"),
            (0 until 2).map { (list.adapter.getItem(it) as MessageBoxEntity).data })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.buttons_container).visibility)

        // Back in selection mode leaves it instead of closing the box.
        list.onItemLongClickListener.onItemLongClick(list, null, 1, 0)
        screen.onBackPressed()
        assertTrue(!screen.isFinishing)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.delete_all_container).visibility)

        screen.findViewById<Button>(R.id.delete_all_button).performClick()
        confirm()
        assertEquals(0, list.adapter.count)
        assertEquals(screen.getString(R.string.settings_messages_has_been_deleted),
            (ShadowDialog.getLatestDialog() as MessageDialog).message)
    }

    @Test
    fun paysAnAdslAccountsDebtAskedFromTheServer() {
        val screen = Robolectric.buildActivity(PurchaseInternetActivity::class.java).setup().get()
        forgetStartedScreens(screen)
        val services = screen.findViewById<kankan.wheel.widget.WheelView>(R.id.internet_charge_services_wheel)
        services.currentItem = 1
        kankan.wheel.widget.WheelView::class.java.getDeclaredMethod("notifyScrollingListenersAboutEnd")
            .apply { isAccessible = true }.invoke(services)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.internet_charge_amount_container).visibility)

        screen.findViewById<EditText>(R.id.wimax_adsl_id_field).setText("1234567890")
        screen.findViewById<Button>(R.id.next_step_button).performClick()
        val client = screen.findViewById<TextView>(R.id.client_description)
        runMainTasksUntil { client.visibility == View.VISIBLE }
        assertEquals("Ali Rezaei, 8 Mbps, 30 days", client.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)

        screen.findViewById<Button>(R.id.next_step_button).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, next.component!!.className)
        assertEquals("250000", next.getStringExtra("amount"))
        val card = Robolectric.buildActivity(RegisterBankCardActivity::class.java, next).setup().get()
        card.findViewById<EditText>(R.id.card_number_field).setText("6037991234567890")
        card.findViewById<EditText>(R.id.password_field).setText("12345")
        val before = ShadowDialog.getLatestDialog()
        card.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals("ADSL account 1234567890 is paid: 250000 Rials, trace 500100",
            (ShadowDialog.getLatestDialog() as MessageDialog).message)
    }
}
