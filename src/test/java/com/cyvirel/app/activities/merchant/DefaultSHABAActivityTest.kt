package com.cyvirel.app.activities.merchant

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
import dialogs.AlertDialogFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The older merchant SHABA page lists the merchant's SHABAs (412), the first as the default; a
 * confirmed pick is made the default on the back end (413), which the page shows when opened again.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultSHABAActivityTest {

    @Test
    fun showsNotFoundWhenTheMerchantHasNoShaba() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        component.getPreferences().putLong2("current_merchant_code", 7005L)

        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultSHABAActivity::class.java)
        val page = Robolectric.buildActivity(DefaultSHABAActivity::class.java, intent).setup().get()
        val error = page.findViewById<View>(R.id.error_container)
        runMainTasksUntil { error.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.ap_default_sheba_error_sheba_not_found),
            page.findViewById<TextView>(R.id.txt_no_shaba_code_label).text.toString())
    }

    @Test
    fun listsTheShabasAndChangesTheDefault() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        component.getPreferences().putLong2("current_merchant_code", 7004L)
        server.merchantShaba("7004", "IR110170000000111111111111", 17)
        server.merchantShaba("7004", "IR220120000000222222222222", 12)

        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultSHABAActivity::class.java)
        val page = Robolectric.buildActivity(DefaultSHABAActivity::class.java, intent).setup().get()
        val list = page.findViewById<ListView>(R.id.list_shaba)
        runMainTasksUntil { (list.adapter?.count ?: 0) == 2 }
        assertEquals("IR110170000000111111111111", page.findViewById<TextView>(R.id.txt_default_shaba).text.toString())
        assertEquals(View.VISIBLE, list.visibility)

        list.performItemClick(null, 1, 1L)
        runMainTasksUntil { page.supportFragmentManager.fragments.any { it is AlertDialogFragment } }
        val confirm = page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        confirm.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        runMainTasksUntil { page.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().any { it !== confirm } }

        val again = Robolectric.buildActivity(DefaultSHABAActivity::class.java, intent).setup().get()
        val shown = again.findViewById<TextView>(R.id.txt_default_shaba)
        runMainTasksUntil { shown.text.isNotEmpty() }
        assertEquals("IR220120000000222222222222", shown.text.toString())
    }
}
