package com.cyvirel.app.activities.insurance

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog
import com.cyvirel.app.models.insurance.InsurancePlan
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The older insurance purchase's plan page lists the plans of its insurance string from the
 * insurance strings' sync, shows a chosen plan's coverages and hands the plan on to the inquiry page.
 */
@RunWith(RobolectricTestRunner::class)
class SelectInsurancePlanActivityTest {

    @Test
    fun listsTheStringsPlansAndGoesOnWithTheChosenOne() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val intent = Intent(ApplicationProvider.getApplicationContext(), SelectInsurancePlanActivity::class.java)
            .putExtra("string_id", 11L)
            .putExtra("string_code", 11L)
            .putExtra("string_title", "Personal accident")
        val page = Robolectric.buildActivity(SelectInsurancePlanActivity::class.java, intent).setup().get()
        runMainTasksUntil { page.listView.adapter.count > 0 }

        assertEquals("Personal accident", page.titleView.text.toString())
        assertEquals(2, page.listView.adapter.count)
        assertEquals("Gold", (page.listView.adapter.getItem(0) as InsurancePlan).name)
        assertEquals("Silver", (page.listView.adapter.getItem(1) as InsurancePlan).name)
        assertFalse(page.nextButton.isEnabled)

        val row = page.listView.adapter.getView(0, null, page.listView)
        page.listView.performItemClick(row, 0, 0)
        ShadowLooper.idleMainLooper()
        assertTrue(page.nextButton.isEnabled)
        val coverages = page.supportFragmentManager.fragments.filterIsInstance<CoverageDetailDialog>().single()
        assertEquals(listOf("Base cover" to "450000", "Medical costs" to "200000"),
            coverages.coverages.map { it.label to it.value })

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.btn_next).findViewById<View>(R.id.btn_action).performClick()
        val inquiry = shadowOf(page).nextStartedActivity
        assertEquals(InsuranceCustomerInquiryActivity::class.java.name, inquiry.component?.className)
        assertEquals("7", inquiry.getStringExtra("plan_id"))
        assertEquals("Gold", inquiry.getStringExtra("plan_title"))
        assertEquals("450000", inquiry.getStringExtra("amount"))
        assertEquals(11L, inquiry.getLongExtra("string_id", 0))
        assertEquals(7L, inquiry.getParcelableExtra<InsurancePlan>("insurancePlan")!!.planId)
    }
}
