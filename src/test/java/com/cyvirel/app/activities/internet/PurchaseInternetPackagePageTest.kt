package com.cyvirel.app.activities.internet

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dradetia.DradeTiaFragment
import app.resources3.ResourceIds
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import simpicker.SimPickerDialog
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The older internet-package screen (PurchaseInternetActivity, which the deep-link router opens for
 * design version 1): its pager (PackagePagerAdapter) shows the package page, DradeTiaFragment, with
 * its mobile-number field.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseInternetPackagePageTest {
    @Test
    fun thePackagePageOpensInThePager() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PurchaseInternetActivity::class.java)
        val screen = Robolectric.buildActivity(PurchaseInternetActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        val page = pages(screen).filterIsInstance<DradeTiaFragment>().single()
        assertTrue(screen.pagerAdapter.itemCount == 1)
        assertNotNull(page.requireView().findViewById<android.view.View>(ResourceIds.edt_phone_number))
    }

    /**
     * A registered user's number goes to the back end's package inquiry; its packages are sold to two
     * SIM types, so the SIM picker opens, and the picked SIM's packages are listed on the package screen.
     */
    @Test
    fun anInquiryListsThePackagesOfThePickedSim() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        repointServiceProxies(component, StandInApiFactory.of(component))
        val screen = Robolectric.buildActivity(PurchaseInternetActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val page = pages(screen).filterIsInstance<DradeTiaFragment>().single()
        page.phoneInput.setText("09121234567")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.nextButton.findViewById<android.view.View>(ResourceIds.btn_action).performClick()

        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is SimPickerDialog } }
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<SimPickerDialog>().single()
        val sims = (picker.dialog as AlertDialog).listView
        assertEquals(2, sims.adapter.count)
        assertEquals("Prepaid", sims.adapter.getItem(0).toString())
        sims.performItemClick(null, 0, 0)

        val list = shadowOf(screen).nextStartedActivity
        assertEquals(DradeTiaPackageActivity::class.java.name, list.component?.className)
        val packages = Robolectric.buildActivity(DradeTiaPackageActivity::class.java, list).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(1, packages.request.simId)
        val rows = packages.findViewById<RecyclerView>(ResourceIds.rv_package_products)
        // the first choices are the first package's type and duration: its prepaid 1 GB daily package
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("1 GB", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(ResourceIds.tv_title).text.toString())
    }
}
