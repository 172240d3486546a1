package com.dorlerio.aspardproject.activities

import android.app.Activity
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
import com.dorlerio.aspardproject.data.AppSettings
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.BackendStandIn

/**
 * The first app's bill payment: the bill screen checks the bill id and payment id and hands the payment
 * to the card screen, which sends it with the card and PIN and shows the server's receipt.
 */
@RunWith(RobolectricTestRunner::class)
class BillPaymentByCardTest {

    @Before
    fun startServer() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    /** Forgets the screens started before (the sign-up's). */
    private fun forgetStartedScreens(screen: android.app.Activity) {
        while (shadowOf(screen).nextStartedActivity != null) {
        }
    }

    /** Fills the bill screen and goes on; gives the card screen it opens. */
    private fun billScreen(billId: String, paymentId: String): Pair<BillPaymentActivity, Intent?> {
        val screen = Robolectric.buildActivity(BillPaymentActivity::class.java).setup().get()
        forgetStartedScreens(screen)
        screen.findViewById<EditText>(R.id.bill_id_field).setText(billId)
        screen.findViewById<EditText>(R.id.payment_id_field).setText(paymentId)
        screen.findViewById<Button>(R.id.send_card_data_button).performClick()
        return screen to shadowOf(screen).nextStartedActivity
    }

    private fun pay(next: Intent, card: String, pin: String): Pair<RegisterBankCardActivity, MessageDialog> {
        val screen = Robolectric.buildActivity(RegisterBankCardActivity::class.java, next).setup().get()
        screen.findViewById<EditText>(R.id.card_number_field).setText(card)
        screen.findViewById<EditText>(R.id.password_field).setText(pin)
        val before = ShadowDialog.getLatestDialog()
        screen.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)
        return screen to ShadowDialog.getLatestDialog() as MessageDialog
    }

    @Test
    fun paysABillByCard() {
        val (wrong, none) = billScreen("123456709057", "12530184")
        assertEquals(null, none)
        assertEquals(wrong.getString(R.string.invalid_billid_paymentid_error),
            (ShadowDialog.getLatestDialog() as MessageDialog).message)

        val (_, next) = billScreen("123456709057", "12530185")
        assertEquals(RegisterBankCardActivity::class.java.name, next!!.component!!.className)
        assertEquals("125000", next.getStringExtra("amount"))

        val screen = Robolectric.buildActivity(RegisterBankCardActivity::class.java, next).setup().get()
        assertEquals("قبض تلفن همراه (090)", screen.findViewById<TextView>(R.id.payment_details).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.amount_details).text.toString().contains("123456709057"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.bill_type).visibility)
        val cardField = screen.findViewById<EditText>(R.id.card_number_field)
        cardField.setText("6037991234567890")
        assertEquals("6037-9912-3456-7890", cardField.text.toString())
        screen.findViewById<EditText>(R.id.password_field).setText("123")
        screen.findViewById<Button>(R.id.send_card_data_button).performClick()
        assertEquals(screen.getString(R.string.cart_password_short_error_message),
            screen.findViewById<EditText>(R.id.password_field).error.toString())

        val (paid, receipt) = pay(next, "6037991234567890", "12345")
        assertEquals("Bill 123456709057 is paid: 125000 Rials with card 7890, trace 500100", receipt.message)
        assertTrue(AppSettings.getHistory(AppSettings.CARD_NUMBER_TYPE).contains("6037991234567890"))
        receipt.findViewById<Button>(R.id.message_button).performClick()
        assertTrue(paid.isFinishing)

        // The payment is on the transaction list with its receipt; a long press chooses it and delete takes it off.
        val list = Robolectric.buildActivity(TransactionListActivity::class.java).setup().get()
        val rows = list.findViewById<ListView>(R.id.transaction_list)
        assertEquals(1, rows.adapter.count)
        val row = rows.adapter.getView(0, null, rows)
        assertEquals("قبض تلفن همراه (090)", row.findViewById<TextView>(R.id.transaction_title).text.toString())
        assertEquals(receipt.message, row.findViewById<TextView>(R.id.transaction_receipt).text.toString())
        row.performLongClick()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.buttons_container).visibility)
        list.findViewById<Button>(R.id.delete_transactions_button).performClick()
        assertEquals(0, rows.adapter.count)

        val (again, refusal) = pay(billScreen("123456709057", "12530185").second!!, "6037991234567890", "12345")
        assertEquals("bill 123456709057 is already paid", refusal.message)
        assertFalse(again.isFinishing)
    }

    @Test
    fun fillsTheMobileNumberPickedFromContacts() {
        val screen = Robolectric.buildActivity(ElectronicChargeActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.mobile_icon).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ContactManager::class.java.name, pick.intent.component!!.className)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("MOBILE_NUMBER", "+98 912-111-2233"))
        assertEquals("09121112233", screen.findViewById<EditText>(R.id.mobile_number_field).text.toString())
    }

    @Test
    fun chargesAMobileByCard() {
        val screen = Robolectric.buildActivity(ElectronicChargeActivity::class.java).setup().get()
        forgetStartedScreens(screen)
        val amountField = screen.findViewById<EditText>(R.id.internet_charge_amount_field)
        screen.findViewById<Button>(R.id.send_charge_data_button).performClick()
        assertEquals(screen.getString(R.string.empty_field_error_fa), amountField.error.toString())
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        screen.findViewById<EditText>(R.id.mobile_number_field).setText("09121112233")
        amountField.setText("۵۰۰۰۰")
        assertEquals("50000", amountField.text.toString())
        screen.findViewById<Button>(R.id.send_charge_data_button).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, next.component!!.className)
        assertEquals("50000", next.getStringExtra("amount"))
        assertTrue(AppSettings.getPaymentDescription().contains("09121112233"))

        val (card, receipt) = pay(next, "6037991234567890", "54321")
        assertEquals(View.GONE, card.findViewById<View>(R.id.bill_type).visibility)
        assertEquals("Mobile 09121112233 is charged 50000 Rials (charged in all: 50000), trace 500100", receipt.message)

        // The card's balance is asked on the balance screen: the charge is taken from it.
        val balance = Robolectric.buildActivity(DisplayBalanceActivity::class.java).setup().get()
        balance.findViewById<EditText>(R.id.card_number_field).setText("6037991234567890")
        balance.findViewById<EditText>(R.id.password_field).setText("54321")
        val before = ShadowDialog.getLatestDialog()
        balance.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals("Balance of card 7890: 99950000 Rials", (ShadowDialog.getLatestDialog() as MessageDialog).message)
        assertEquals("", balance.findViewById<EditText>(R.id.password_field).text.toString())
    }

    @Test
    fun scannedBarcodeWithALetterInItsPaymentIdIsRefused() {
        val screen = Robolectric.buildActivity(BillPaymentActivity::class.java).setup().get()
        screen.onActivityResult(0, android.app.Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "1234567090570" + "0" + "0012A30" + "18400"))
        assertEquals(screen.getString(R.string.unknown_barcode_error), (ShadowDialog.getLatestDialog() as MessageDialog).message)
    }

    @Test
    fun balanceScreenGroupsTheTypedCardNumberByFour() {
        val balance = Robolectric.buildActivity(DisplayBalanceActivity::class.java).setup().get()
        val field = balance.findViewById<EditText>(R.id.card_number_field)
        "123456789".forEach { field.append(it.toString()) }
        assertEquals("1234-5678-9", field.text.toString())
    }
}
