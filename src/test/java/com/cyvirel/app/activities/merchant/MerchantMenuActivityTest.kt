package com.cyvirel.app.activities.merchant

import android.content.Intent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.merchant.report.MerchantFilterReportActivity
import com.cyvirel.app.dialogs.merchant.MerchantSelectorDialog
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import merchantdata.ServiceTypeHolder
import merchantdata.TerminalTypeHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older merchant menu: with no merchant code stored it opens the merchant picker, which lists
 * the user's merchants (410); the picked one becomes the current code and the menu shows it. The
 * menu keeps the service and terminal types it fetched (420), and its report tile opens the filter.
 */
@RunWith(RobolectricTestRunner::class)
class MerchantMenuActivityTest {

    @Test
    fun picksTheMerchantAndKeepsTheMenuSettings() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        component.getPreferences().remove("current_merchant_code")
        server.userMerchant(31, 7100, "Shop A", "Shop A", "POS")
        server.userMerchant(32, 7200, "Shop B", "Shop B", "POS", "MOB")

        val intent = Intent(ApplicationProvider.getApplicationContext(), MerchantMenuActivity::class.java)
        val menu = Robolectric.buildActivity(MerchantMenuActivity::class.java, intent).setup().get()
        runMainTasksUntil { menu.supportFragmentManager.fragments.any { it is MerchantSelectorDialog } }
        val picker = menu.supportFragmentManager.fragments.filterIsInstance<MerchantSelectorDialog>().single()
        runMainTasksUntil { (picker.merchantList?.adapter?.count ?: 0) == 2 }

        picker.merchantList.performItemClick(null, 1, 1L)
        runMainTasksUntil { menu.findViewById<Button>(R.id.btn_merchant_code).text.contains("7200") }
        assertEquals(7200L, component.getPreferences().getLong("current_merchant_code", -1L))
        runMainTasksUntil { ServiceTypeHolder().items.size == 2 }
        assertEquals(3, TerminalTypeHolder().items.size)

        menu.findViewById<android.view.View>(R.id.item5_container).performClick()
        assertEquals(MerchantFilterReportActivity::class.java.name,
            shadowOf(menu).nextStartedActivity.component!!.className)
    }
}
