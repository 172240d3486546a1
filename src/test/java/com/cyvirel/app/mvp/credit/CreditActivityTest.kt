package com.cyvirel.app.mvp.credit

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older credit menu: its three rows (pay a supplier, charge credit, credit status) open their
 * pages, and a long press on the date field empties the kept supplier list.
 */
@RunWith(RobolectricTestRunner::class)
class CreditActivityTest {

    @Test
    fun rowsOpenTheirPagesAndLongPressForgetsTheSuppliers() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()

        val menu = Robolectric.buildActivity(CreditActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CreditActivity::class.java)).setup().get()
        val pay = menu.findViewById<View>(R.id.btn_pay_to_supplier)
        assertEquals(menu.getString(R.string.title_pay_credit), pay.findViewById<TextView>(R.id.txt_title).text.toString())

        pay.performClick()
        assertEquals(PayByCreditActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.findViewById<View>(R.id.btn_charge_credit).performClick()
        assertEquals(ChargeCreditActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        menu.findViewById<View>(R.id.btn_account_status).performClick()
        assertEquals(CreditReportActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)

        val store = component.getSettingsStore()
        store.putString2("supplier_list", "[{\"cd\":\"S1\"}]")
        menu.findViewById<View>(R.id.edt_datetime).performLongClick()
        assertEquals("", store.getString("supplier_list", "x"))
    }
}
