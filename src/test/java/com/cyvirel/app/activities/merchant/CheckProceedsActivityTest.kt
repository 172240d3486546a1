package com.cyvirel.app.activities.merchant

import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import proceeds.ProceedsInfo
import standin.server.BackendStandIn

/**
 * The older merchant proceeds page asks the back end for the current merchant's proceeds (411) and
 * lists them, newest first, with their count in the notice.
 */
@RunWith(RobolectricTestRunner::class)
class CheckProceedsActivityTest {

    @Test
    fun listsTheMerchantsProceeds() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        component.getPreferences().putLong2("current_merchant_code", 7001L)
        server.merchantProceeds("7001", 120000, "1405/02/01", "09121110000")
        server.merchantProceeds("7001", 45000, "1405/02/03", "09351112222")
        server.merchantProceeds("7002", 99000, "1405/02/04", "09121110000")

        val page = Robolectric.buildActivity(CheckProceedsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CheckProceedsActivity::class.java)).setup().get()
        val list = page.findViewById<ListView>(R.id.list_proceeds)
        runMainTasksUntil { (list.adapter?.count ?: 0) > 0 }

        assertEquals(2, list.adapter.count)
        assertEquals("45000", (list.adapter.getItem(0) as ProceedsInfo).amount)
        assertEquals("09121110000", (list.adapter.getItem(1) as ProceedsInfo).mobile)
        assertEquals(page.getString(R.string.ap_check_proceeds_count_title).replace("#", "2"),
            page.findViewById<TextView>(R.id.txt_check_proceeds_notioan).text.toString())
    }
}
