package com.cyvirel.app.mvp.charge

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.BaseApplication
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.mobileoperator.catalog.MobileOperators
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.common.MobileChargeType
import app.transactions.RequestParser
import com.cyvirel.app.models.profile.charge.ChargeRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kankan.wheel.widget.WheelView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older top-up amount page asks the operator's top-up products (1710): the direct top-up's
 * amounts go on the wheel after the custom entry, the preselected one chosen; sending hands the
 * charge request with that amount (and its VAT) to the payment screen.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseChargeActivityTest {

    @Test
    fun offersTheOperatorsAmountsAndSendsTheChosenOneToPayment() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val request = ChargeRequest()
        request.mobileNumber = "09121234567"
        request.mobileOperator = MobileOperators.hamrahAval
        request.chargeType = MobileChargeType.DIRECT
        val intent = Intent(context, PurchaseChargeActivity::class.java)
        request.putIntoIntent(intent)
        val page = Robolectric.buildActivity(PurchaseChargeActivity::class.java, intent).setup().get()
        val wheel = page.findViewById<WheelView>(R.id.price_wheel)
        runMainTasksUntil { wheel.viewAdapter != null }

        assertEquals(4, wheel.viewAdapter.itemsCount)
        assertEquals(2, wheel.currentItem)
        assertEquals(20000L, page.amount)
        assertEquals("10% VAT is added", page.findViewById<TextView>(R.id.txt_info).text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.rdi_pin_charge).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rdi_direct_charge).visibility)

        page.findViewById<View>(R.id.send_charge_data_button).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(page).nextStartedActivity
        assertEquals(context.getNetworkComponent().resolveClass(-1000).name, payment.component!!.className)
        val sent = RequestParser.parseRequestFromIntent(payment) as ChargeRequest
        assertEquals(20000L, sent.amount)
        assertEquals(22000L, sent.appliedAmount)
        assertEquals("09121234567", sent.mobileNumber)
    }
}
