package com.dorlerio.aspardproject.activities

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.adapter.CharityAdapter
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppSettings
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kankan.wheel.widget.WheelView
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
 * The first app's SIM charge (the number's charges asked from the server, one picked, paid on the card
 * screen), its internet packages (the number's packages asked from the server, one picked on the wheel,
 * paid by card) and its donation screen (the charities asked from the server, one picked, paid by card).
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppChargeAndCharityTest {
    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    private fun forgetStartedScreens(screen: android.app.Activity) {
        while (shadowOf(screen).nextStartedActivity != null) {
        }
    }

    private fun pay(next: Intent, card: String, pin: String): MessageDialog {
        val screen = Robolectric.buildActivity(RegisterBankCardActivity::class.java, next).setup().get()
        screen.findViewById<EditText>(R.id.card_number_field).setText(card)
        screen.findViewById<EditText>(R.id.password_field).setText(pin)
        val before = ShadowDialog.getLatestDialog()
        screen.findViewById<Button>(R.id.send_card_data_button).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        return ShadowDialog.getLatestDialog() as MessageDialog
    }

    @Test
    fun chargesANumberWithTheChargesTheServerOffers() {
        val initiate = Robolectric.buildActivity(PurchaseChargeInitiateActivity::class.java).setup().get()
        forgetStartedScreens(initiate)
        val numberField = initiate.findViewById<EditText>(R.id.mobile_number_field)
        numberField.setText("9351112233")
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        assertEquals(initiate.getString(R.string.short_field_error_fa), numberField.error.toString())

        numberField.setText("۰۹۳۵۱۱۱۲۲۳۳")
        assertEquals("09351112233", numberField.text.toString())
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        runMainTasksUntil { shadowOf(initiate).peekNextStartedActivity() != null }
        val chosen = shadowOf(initiate).nextStartedActivity
        assertEquals(PurchaseChargeActivity::class.java.name, chosen.component!!.className)
        assertEquals("09351112233", chosen.getStringExtra("mobile number"))
        assertEquals("1", chosen.getStringExtra("custom amount"))
        assertEquals(View.GONE, initiate.findViewById<View>(R.id.loading_container).visibility)

        // The direct charge (the last option offered) takes any amount typed.
        val charge = Robolectric.buildActivity(PurchaseChargeActivity::class.java, chosen).setup().get()
        forgetStartedScreens(charge)
        assertEquals(View.VISIBLE, charge.findViewById<View>(R.id.strange_charge_container).visibility)
        assertEquals(View.VISIBLE, charge.findViewById<View>(R.id.payment_price_container).visibility)
        charge.findViewById<Button>(R.id.send_charge_data_button).performClick()
        assertEquals(charge.getString(R.string.empty_field_error_fa),
            charge.findViewById<EditText>(R.id.payment_price_field).error.toString())
        charge.findViewById<EditText>(R.id.payment_price_field).setText("30000")
        charge.findViewById<Button>(R.id.send_charge_data_button).performClick()
        val direct = shadowOf(charge).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, direct.component!!.className)
        assertEquals("30000", direct.getStringExtra("amount"))
        assertEquals("Mobile 09351112233 is charged 30000 Rials (charged in all: 30000), trace 500100",
            pay(direct, "6037991234567890", "12345").message)

        // A charge code: its amounts are on the wheel.
        charge.findViewById<View>(R.id.code_charge_container).performClick()
        assertEquals(View.GONE, charge.findViewById<View>(R.id.payment_price_container).visibility)
        val wheel = charge.findViewById<WheelView>(R.id.price_wheel)
        assertEquals(3, wheel.viewAdapter.itemsCount)
        wheel.currentItem = 1
        charge.findViewById<Button>(R.id.send_charge_data_button).performClick()
        val code = shadowOf(charge).nextStartedActivity
        assertEquals("20000", code.getStringExtra("amount"))
        val receipt = pay(code, "6037991234567890", "12345").message
        assertTrue(receipt, receipt.matches(Regex("Charge code of 20000 Rials for 09351112233: \\d{16}, trace 500101")))
    }

    @Test
    fun donatesToACharityTheServerLists() {
        server.charity(501, 7, "خیریه یک", "First Charity", 0, 0)
        server.charity(502, 8, "خیریه دو", "Second Charity", 2, 300000)
        val screen = Robolectric.buildActivity(CharityActivity::class.java).setup().get()
        forgetStartedScreens(screen)
        val wheel = screen.findViewById<WheelView>(R.id.charity_wheel)
        runMainTasksUntil { wheel.viewAdapter.itemsCount == 2 }
        assertEquals("خیریه دو", (wheel.viewAdapter as CharityAdapter).getItemText(1))

        screen.findViewById<Button>(R.id.next_step_data_button).performClick()
        assertEquals(screen.getString(R.string.empty_field_error_fa),
            screen.findViewById<EditText>(R.id.charity_amount_field).error.toString())

        wheel.currentItem = 1
        screen.findViewById<EditText>(R.id.charity_amount_field).setText("300000")
        screen.findViewById<Button>(R.id.next_step_data_button).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, next.component!!.className)
        assertEquals("300000", next.getStringExtra("amount"))
        assertEquals("Donation of 300000 Rials to Second Charity (received in all: 300000), trace 500100",
            pay(next, "6037991234567890", "12345").message)
    }

    @Test
    fun buysAnInternetPackageTheServerOffers() {
        val initiate = Robolectric.buildActivity(DradeTiaPackageInitiateActivity::class.java).setup().get()
        forgetStartedScreens(initiate)
        val numberField = initiate.findViewById<EditText>(R.id.mobile_number_field)
        numberField.setText("19121112233")
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        assertEquals(initiate.getString(R.string.mobile_number_error), numberField.error.toString())

        numberField.setText("09121112233")
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        runMainTasksUntil { shadowOf(initiate).peekNextStartedActivity() != null }
        val chosen = shadowOf(initiate).nextStartedActivity
        assertEquals(DradeTiaPackageActivity::class.java.name, chosen.component!!.className)
        assertEquals("09121112233", chosen.getStringExtra("mobile number"))

        // The wheel holds the four prepaid packages; the first one's details are shown.
        val screen = Robolectric.buildActivity(DradeTiaPackageActivity::class.java, chosen).setup().get()
        forgetStartedScreens(screen)
        val wheel = screen.findViewById<WheelView>(R.id.services_wheel)
        assertEquals(4, wheel.viewAdapter.itemsCount)
        assertEquals(screen.getString(R.string.charge_volume_fa) + "1 " + screen.getString(R.string.first_app_gigabyte),
            screen.findViewById<android.widget.TextView>(R.id.package_volume_txt).text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.package_speed_txt).visibility)
        assertEquals("قیمت: 50,000 ریال", screen.findViewById<android.widget.TextView>(R.id.package_price_txt).text.toString())

        wheel.currentItem = 2
        screen.findViewById<Button>(R.id.next_step_button).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(RegisterBankCardActivity::class.java.name, next.component!!.className)
        assertEquals("300000", next.getStringExtra("amount"))
        assertEquals("Package 20 GB for 09121112233 is bought: 300000 Rials, trace 500100",
            pay(next, "6037991234567890", "12345").message)
    }

    @Test
    fun packageWithoutVolumeLeavesOutTheVolumeOfThePackageBefore() {
        val initiate = Robolectric.buildActivity(DradeTiaPackageInitiateActivity::class.java).setup().get()
        forgetStartedScreens(initiate)
        initiate.findViewById<EditText>(R.id.mobile_number_field).setText("09121112233")
        initiate.findViewById<Button>(R.id.send_charge_data_button).performClick()
        runMainTasksUntil { shadowOf(initiate).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(DradeTiaPackageActivity::class.java, shadowOf(initiate).nextStartedActivity).setup().get()
        val wheel = screen.findViewById<WheelView>(R.id.services_wheel)
        val volume = screen.findViewById<View>(R.id.package_volume_txt)

        // From the 1 GB package to the calls package, which has no volume, and back.
        wheel.scroll(3, 0)
        screen.findViewById<Button>(R.id.next_step_button).performClick()
        assertFalse(AppSettings.getPaymentDescription().contains(screen.getString(R.string.charge_volume_fa)))
        wheel.scroll(-3, 0)
        assertEquals(View.VISIBLE, volume.visibility)
    }
}
