package com.cyvirel.app.mvp.credit

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.RequestType
import api.request.StandInApiFactory
import app.BaseApplication
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.profile.credit.ChargeCreditRequest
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

/**
 * The older credit charge page: the supplier is picked from the fetched list (340), an amount is
 * typed, and the charge goes to the payment screen (-1000) as a ChargeCreditRequest.
 */
@RunWith(RobolectricTestRunner::class)
class ChargeCreditActivityTest {

    @Test
    fun chargesThePickedSupplierThroughThePaymentScreen() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        server.supplier("S1", "پخش یک", "First Dist", "1", "1", 900000, 0, 0)
        server.supplier("S2", "پخش دو", "Second Dist", "2", "2", 300000, 0, 0)
        val context = ApplicationProvider.getApplicationContext<BaseApplication>()

        val page = Robolectric.buildActivity(ChargeCreditActivity::class.java,
            Intent(context, ChargeCreditActivity::class.java).putExtra("datetime", "")).setup().get()
        val dialog = { page.supportFragmentManager.findFragmentByTag("supplier_list") as SupplierListDialog? }
        runMainTasksUntil { (dialog()?.supplierList?.adapter?.count ?: 0) == 2 }
        dialog()!!.supplierList.performItemClick(null, 1, 1L)
        ShadowLooper.idleMainLooper()
        assertEquals("پخش دو", page.supplierView.text.toString())
        page.amountView.text = "250000"
        shadowOf(context).clearNextStartedActivities()

        val charge = page.findViewById<View>(R.id.btn_charge).findViewById<View>(R.id.btn_action)
        assertTrue(charge.isEnabled)
        charge.performClick()
        val payment = shadowOf(context).nextStartedActivity
        assertEquals(context.getNetworkComponent().resolveClass(-1000).name, payment.component!!.className)
        val request = RequestParser.parseRequestFromIntent(payment) as ChargeCreditRequest
        assertEquals(RequestType.ChargeCredit, request.opcode)
        assertEquals("S2", request.selectedSupplier.supplierCode)
        assertEquals(250000L, request.amount)
    }
}
