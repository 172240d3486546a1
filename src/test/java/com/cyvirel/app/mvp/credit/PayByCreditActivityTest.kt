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
import com.cyvirel.app.models.profile.credit.CreditPayByCardRequest
import com.cyvirel.app.models.profile.credit.PayByCreditRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * The older pay-a-supplier page: the supplier is picked from the fetched list (340); paying from
 * credit asks first for the payment id the supplier forces, then goes to the payment screen (-1000)
 * as a PayByCreditRequest; paying by card goes there as a CreditPayByCardRequest.
 */
@RunWith(RobolectricTestRunner::class)
class PayByCreditActivityTest {

    private lateinit var context: BaseApplication

    private fun openWithSupplierPicked(): PayByCreditActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        server.supplier("S1", "پخش یک", "First Dist", "2", "2", 900000, 0, 0)
        server.supplier("S2", "پخش دو", "Second Dist", "3", "1", 300000, 0, 0)
        context = ApplicationProvider.getApplicationContext()

        val page = Robolectric.buildActivity(PayByCreditActivity::class.java,
            Intent(context, PayByCreditActivity::class.java).putExtra("datetime", "")).setup().get()
        val dialog = { page.supportFragmentManager.findFragmentByTag("supplier_list") as SupplierListDialog? }
        runMainTasksUntil { (dialog()?.supplierList?.adapter?.count ?: 0) == 2 }
        dialog()!!.supplierList.performItemClick(null, 1, 1L)
        ShadowLooper.idleMainLooper()
        assertEquals("پخش دو", page.supplierView.text.toString())
        page.amountView.text = "180000"
        shadowOf(context).clearNextStartedActivities()
        return page
    }

    private fun paymentRequest(): PayByCreditRequest {
        val payment = shadowOf(context).nextStartedActivity
        assertEquals(context.getNetworkComponent().resolveClass(-1000).name, payment.component!!.className)
        return RequestParser.parseRequestFromIntent(payment) as PayByCreditRequest
    }

    @Test
    fun paysFromCreditOnceTheForcedPaymentIdIsGiven() {
        val page = openWithSupplierPicked()
        assertEquals(View.GONE, page.distributorMobileField.visibility)

        page.findViewById<View>(R.id.pay_by_credit).performClick()
        assertNull(shadowOf(context).nextStartedActivity)
        assertNotNull(page.paymentIdField.innerInput.error)

        page.paymentIdField.setText("4411")
        page.findViewById<View>(R.id.pay_by_credit).performClick()
        val request = paymentRequest()
        assertEquals(RequestType.PayByCredit, request.opcode)
        assertEquals("S2", request.selectedSupplier.supplierCode)
        assertEquals(180000L, request.amount)
        assertEquals("4411", request.paymentId)
        assertNull(request.mobileNo)
    }

    @Test
    fun paysByCard() {
        val page = openWithSupplierPicked()
        page.paymentIdField.setText("4411")

        page.findViewById<View>(R.id.pay_by_card).performClick()
        val request = paymentRequest()
        assertEquals(CreditPayByCardRequest::class.java, request.javaClass)
        assertEquals(RequestType.CreditPayByCard, request.opcode)
        assertEquals("S2", request.selectedSupplier.supplierCode)
        assertEquals(180000L, request.amount)
    }

    @Test
    fun withASingleSupplierThePageStartsWithItPicked() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        server.supplier("S2", "پخش دو", "Second Dist", "3", "1", 300000, 0, 0)
        context = ApplicationProvider.getApplicationContext()
        val intent = Intent(context, PayByCreditActivity::class.java).putExtra("datetime", "")
        // The first visit fetches and keeps the supplier list.
        val first = Robolectric.buildActivity(PayByCreditActivity::class.java, intent).setup().get()
        runMainTasksUntil {
            ((first.supportFragmentManager.findFragmentByTag("supplier_list") as SupplierListDialog?)
                ?.supplierList?.adapter?.count ?: 0) == 1
        }

        val page = Robolectric.buildActivity(PayByCreditActivity::class.java, intent).setup().get()
        assertNull(page.supportFragmentManager.findFragmentByTag("supplier_list"))
        assertEquals("پخش دو", page.supplierView.text.toString())
        page.amountView.text = "180000"
        page.paymentIdField.setText("4411")
        shadowOf(context).clearNextStartedActivities()
        page.findViewById<View>(R.id.pay_by_card).performClick()
        assertEquals("S2", paymentRequest().selectedSupplier.supplierCode)
    }
}
