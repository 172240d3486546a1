package com.cyvirel.app.activities.insurance

import android.content.Intent
import android.view.View
import android.widget.TextView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.insurance.InsuranceString
import com.cyvirel.app.mvp.insurance.car.CarInsuranceLicenseAgreementActivity
import com.cyvirel.app.mvp.insurance.travel.TravelActivity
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
 * The older insurance list shows the insurance strings of their sync; the chosen string goes on to
 * its own flow: the plan page, the travel form, or (third-party car) the terms page, whose next opens
 * the car info page with the same extras.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceStringActivityTest {

    @Test
    fun theChosenStringOpensItsFlow() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val page = Robolectric.buildActivity(InsuranceStringActivity::class.java).setup().get()
        val list = page.findViewById<android.widget.ListView>(R.id.list_insurance)
        runMainTasksUntil { list.adapter.count > 0 }
        assertEquals(listOf("Personal accident", "Home fire", "Third-party car", "Travel"),
            (0 until list.adapter.count).map { (list.adapter.getItem(it) as InsuranceString).title })
        assertFalse(page.nextButton.isEnabled)

        fun choose(position: Int): Intent {
            list.adapter.getView(position, null, list).performClick()
            ShadowLooper.idleMainLooper()
            assertTrue(page.nextButton.isEnabled)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
            page.findViewById<View>(R.id.btn_next).findViewById<View>(R.id.btn_action).performClick()
            return shadowOf(page).nextStartedActivity
        }

        val plans = choose(0)
        assertEquals(SelectInsurancePlanActivity::class.java.name, plans.component?.className)
        assertEquals(11L, plans.getLongExtra("string_id", 0))
        assertEquals(11L, plans.getLongExtra("string_code", 0))
        assertEquals("Personal accident", plans.getStringExtra("string_title"))
        assertEquals(2, plans.getParcelableExtra<InsuranceString>("insurance_string")!!.plans.size)

        val travel = choose(3)
        assertEquals(TravelActivity::class.java.name, travel.component?.className)
        assertEquals(15L, travel.getLongExtra("string_code", 0))

        val car = choose(2)
        assertEquals(CarInsuranceLicenseAgreementActivity::class.java.name, car.component?.className)
        assertEquals(13L, car.getLongExtra("string_code", 0))

        val terms = Robolectric.buildActivity(CarInsuranceLicenseAgreementActivity::class.java, car).setup().get()
        assertEquals(page.getString(R.string.text_sina_car_insurance_license_agreement),
            terms.findViewById<TextView>(R.id.tv_agreement).text.toString())
        terms.findViewById<View>(R.id.bt_next).findViewById<View>(R.id.btn_action).performClick()
        val carInfo = shadowOf(terms).nextStartedActivity
        assertEquals("com.cyvirel.app.activities.insurance.thirdparty._3rdPartyCarInfoActivity", carInfo.component?.className)
        assertEquals(13L, carInfo.getLongExtra("string_code", 0))
        assertEquals("Third-party car", carInfo.getStringExtra("string_title"))
    }
}
