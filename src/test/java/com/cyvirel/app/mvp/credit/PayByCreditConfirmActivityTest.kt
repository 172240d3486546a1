package com.cyvirel.app.mvp.credit

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.ResultCode
import api.request.StandInApiFactory
import app.BaseApplication
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.transactions.ReportFactory
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.Supplier
import com.cyvirel.app.models.profile.credit.PayByCreditRequest
import com.cyvirel.app.models.profile.credit.PayByCreditResponse
import com.cyvirel.app.models.profile.tele.DistributorMobileStatus
import com.cyvirel.app.models.profile.tele.PaymentIdStatus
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
import standin.server.BackendStandIn

/**
 * The older credit payment's confirmation page shows the payment and, on buy, sends it (240): the
 * supplier's credit pays it and the result screen (-1007) opens with the answer (the credit left).
 */
@RunWith(RobolectricTestRunner::class)
class PayByCreditConfirmActivityTest {

    @Test
    fun paysTheSupplierFromCreditAndOpensTheResult() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        server.supplier("S1", "پخش یک", "First Dist", "2", "2", 900000, 150000, 5000)

        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val supplier = Supplier("S1", "پخش یک", PaymentIdStatus.OPTIONAL, DistributorMobileStatus.OPTIONAL)
        supplier.setSupplierName_en("First Dist")
        val request = PayByCreditRequest()
        request.setSelectedSupplier(supplier)
        request.setAmount(200000L)
        request.setPaymentId("77")
        val intent = Intent(context, PayByCreditConfirmActivity::class.java)
        request.putIntoIntent(intent)
        val page = Robolectric.buildActivity(PayByCreditConfirmActivity::class.java, intent).setup().get()
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val details = page.findViewById<TextView>(R.id.txt_detail).text.toString()
        assertTrue(details, details.contains(supplier.supplierName) && details.contains("77"))

        page.findViewById<View>(R.id.btn_buy).performClick()
        var result: Intent? = null
        runMainTasksUntil { result = shadowOf(page).nextStartedActivity; result != null }
        assertEquals(context.getNetworkComponent().resolveClass(-1007).name, result!!.component!!.className)
        val response = ReportFactory.createReportFromIntent(context, result).response as PayByCreditResponse
        assertEquals(ResultCode.Success.code, response.tranStatus.code)
        assertEquals("545000", response.remainedCredit)
    }
}
