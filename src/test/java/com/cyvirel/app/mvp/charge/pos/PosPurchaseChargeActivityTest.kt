package com.cyvirel.app.mvp.charge.pos

import aidl.PosService
import aidl.PosServiceCallback
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.BaseApplication
import com.dorlerio.aspardproject.app.R
import com.google.gson.JsonParser
import dialogs.AlertDialogFragment
import io.ChargeLauncher
import ir.welvotra.android.registration.runMainTasksUntil
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import posconnection.PosPayService

/**
 * The POS top-up page asks the POS device's service for the charge products (1507), offers the
 * operator's top-up amounts, and hands the chosen top-up (price plus the product's share) to the
 * POS payment screen; a successful payment closes the page. Vouchers are charged per pin plus the
 * product's share of one pin; without a POS service the page says so.
 */
@RunWith(RobolectricTestRunner::class)
class PosPurchaseChargeActivityTest {

    /** The POS device's service: answers the products inquiry and keeps what it was asked. */
    class DeviceService : PosService.Stub() {
        val calls = mutableListOf<Pair<Int, String>>()

        override fun callService(serviceCode: Int, request: String, signKey: String, version: Int, callback: PosServiceCallback) {
            calls += serviceCode to request
            callback.onSuccess(
                """{"products":[{"id":9935,"tl":"Irancell","lp":[10000,20000],"lt":[20000,50000],"cu":false,"tp":5,"tt":9,"mt":"9% VAT is added"}]}""",
                "sign"
            )
        }
    }

    private val context = ApplicationProvider.getApplicationContext<BaseApplication>()

    /** The page on a POS device whose service answers, once its products are shown. */
    private fun openOnAPosDevice(): Pair<DeviceService, PosPurchaseChargeActivity> {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18") // a device has one
        val device = DeviceService()
        val component = ComponentName("ir.pos.device", "ir.pos.device.PosPaymentService")
        shadowOf(context.packageManager).addServiceIfNotPresent(component)
        shadowOf(context.packageManager).addIntentFilterForService(component, IntentFilter(PosPayService.ACTION))
        shadowOf(context).setComponentNameAndServiceForBindService(component, device)

        val page = Robolectric.buildActivity(PosPurchaseChargeActivity::class.java,
            Intent(context, PosPurchaseChargeActivity::class.java)).setup().get()
        runMainTasksUntil { page.findViewById<View>(R.id.purchaseChargePageScrollView).visibility == View.VISIBLE }
        return device to page
    }

    /** The pay data the page handed to the POS payment screen under this service code. */
    private fun sentPayData(serviceCode: Int) = JsonParser.parseString(
        shadowOf(PendingIntent.getActivity(context, serviceCode, Intent(ChargeLauncher.ACTION_PAYMENT),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)).savedIntent
            .getStringExtra(ChargeLauncher.EXTRA_PAY_DATA)).asJsonObject

    @Test
    fun offersTheTopUpAmountsAndSendsTheChosenOneToThePosPayment() {
        val (device, page) = openOnAPosDevice()
        assertEquals(1507, device.calls.single().first)
        assertEquals(320, JsonParser.parseString(device.calls.single().second).asJsonObject["op"].asInt)

        page.findViewById<RadioButton>(R.id.purchaseChargePageTopUpBtn).performClick()
        runMainTasksUntil { page.presenter.chargeMode == PosPurchaseChargePresenterImpl.ChargeMode.TOP_UP }
        val wheel = page.findViewById<WheelView>(R.id.purchaseChargePageWheel)
        assertEquals(2, wheel.viewAdapter.itemsCount)
        assertEquals("9% VAT is added", page.findViewById<TextView>(R.id.purchaseChargePageBeforePaymentMessage).text.toString())
        wheel.currentItem = 1
        page.mobileNumberInput.innerInput.text = "09351234567"
        page.findViewById<View>(R.id.purchaseChargePageNextStep).performClick()

        runMainTasksUntil { shadowOf(page).lastIntentSenderRequest != null }
        assertEquals(102, shadowOf(page).lastIntentSenderRequest.requestCode)
        val payData = sentPayData(1505)
        assertEquals(50000L, payData["base_amount"].asLong)
        val request = payData["request"].asJsonObject
        assertEquals(54500L, request["amount"].asLong)
        assertEquals("09351234567", request["mobile"].asString)
        assertEquals("9935", request["product_code"].asString)

        page.onActivityResult(102, Activity.RESULT_OK, Intent().putExtra(ChargeLauncher.EXTRA_RESPONSE, """{"status_code":0}"""))
        assertTrue(page.isFinishing)
    }

    @Test
    fun vouchersAreChargedPerPinPlusTheShareOfOnePin() {
        val (_, page) = openOnAPosDevice()
        // the voucher mode comes first: the operator's voucher prices
        assertEquals(PosPurchaseChargePresenterImpl.ChargeMode.VOUCHER, page.presenter.chargeMode)
        val wheel = page.findViewById<WheelView>(R.id.purchaseChargePageWheel)
        assertEquals(2, wheel.viewAdapter.itemsCount)
        wheel.currentItem = 1
        page.pinCountInput.innerInput.text = "3"
        page.findViewById<View>(R.id.purchaseChargePageNextStep).performClick()

        runMainTasksUntil { shadowOf(page).lastIntentSenderRequest != null }
        val payData = sentPayData(1504)
        assertEquals(20000L, payData["base_amount"].asLong)
        val request = payData["request"].asJsonObject
        assertEquals(3, request["count"].asInt)
        assertEquals(61000L, request["amount"].asLong) // 3 x 20,000 plus 5% of one pin
        assertEquals(202, request["op"].asInt)
    }

    @Test
    fun withoutThePosServiceSaysSoAndCancelClosesThePage() {
        val page = Robolectric.buildActivity(PosPurchaseChargeActivity::class.java,
            Intent(context, PosPurchaseChargeActivity::class.java)).setup().get()
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is AlertDialogFragment } }
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        assertEquals("Could not connect to the POS service", dialog.requireView().findViewById<TextView>(R.id.dialogDescTxt).text.toString())

        dialog.requireView().findViewById<View>(R.id.dialogAction2Btn).performClick()
        assertTrue(page.isFinishing)
    }
}
