package com.cyvirel.app.mvp.credit

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn

/**
 * The older credit status page loads the supplier list (340) into its picker; the supplier picked
 * has its credit, debt and penalty fetched (341) and shown.
 */
@RunWith(RobolectricTestRunner::class)
class CreditReportActivityTest {

    @Test
    fun showsThePickedSuppliersCredit() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        server.supplier("S1", "پخش یک", "First Dist", "1", "1", 900000, 150000, 5000)
        server.supplier("S2", "پخش دو", "Second Dist", "1", "1", 300000, 0, 0)

        val page = Robolectric.buildActivity(CreditReportActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CreditReportActivity::class.java)).setup().get()
        val dialog = { page.supportFragmentManager.findFragmentByTag("supplier_list") as SupplierListDialog? }
        runMainTasksUntil { (dialog()?.supplierList?.adapter?.count ?: 0) == 2 }
        val list = dialog()!!.supplierList
        list.performItemClick(null, 1, 1L)
        ShadowLooper.idleMainLooper()

        val credit = page.findViewById<TextView>(R.id.txt_credit)
        runMainTasksUntil { credit.text.isNotEmpty() }
        assertEquals(CurrencyFormatter.getInstance().format(300000L), credit.text.toString())
        assertEquals(CurrencyFormatter.getInstance().format(0L), page.findViewById<TextView>(R.id.txt_debt).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_report).visibility)
    }
}
