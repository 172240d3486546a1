package com.cyvirel.app.activities.insurance

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.insurance.InsurancePlan
import com.cyvirel.app.models.insurance.InsuranceSubPlan
import com.cyvirel.app.models.profile.insurance.InsuranceRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

/**
 * The older insurance purchase's inquiry page looks the insured person up by national id and
 * birth date (330) and hands the summaries and the purchase, with the inquiry's server data, to
 * the confirm page.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceCustomerInquiryActivityTest {
    @After
    fun clear() {
        InsuranceConfirmActivity.insurancePlan = null
        InsuranceCustomerInquiryActivity.insurancePlan = null
    }

    @Test
    fun looksThePersonUpAndGoesOnToConfirm() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val plan = InsurancePlan.parser.parse("{\"pId\":7,\"nm\":\"Gold\",\"nf\":\"999,450\"}").apply {
            subPlans = arrayListOf(InsuranceSubPlan().apply { id = 999; name = "Base cover"; title = "Base cover" })
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), InsuranceCustomerInquiryActivity::class.java)
            .putExtra("string_title", "Third party")
            .putExtra("plan_title", "Gold")
            .putExtra("string_id", 11L)
            .putExtra("string_code", 11L)
            .putExtra("plan_id", "7")
            .putExtra("amount", "450000")
            .putExtra("insurancePlan", plan)
        val page = Robolectric.buildActivity(InsuranceCustomerInquiryActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, page.findViewById<View>(R.id.lyt_postal_code).visibility)

        page.nationalIdInput.innerInput.setText("0012345679")
        val birth = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        birth.set(1990, Calendar.MARCH, 21)
        page.birthDate = birth.time
        page.birthDateView.text = "21 March 1990"
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.btn_inquiry).findViewById<View>(R.id.btn_action).performClick()
        var confirm: Intent? = null
        runMainTasksUntil { confirm = shadowOf(page).nextStartedActivity; confirm != null }

        assertEquals(InsuranceConfirmActivity::class.java.name, confirm!!.component!!.className)
        assertEquals("450000", confirm!!.getStringExtra("amount"))
        val personInfo = confirm!!.getStringExtra("person_info")!!
        assertTrue(personInfo, personInfo.contains("0012345679"))
        assertTrue(personInfo, personInfo.endsWith("The insured person is Ali Karimi"))
        assertTrue(confirm!!.getStringExtra("insurance_info")!!.contains("Third party(Gold)"))
        val sent = RequestParser.parseRequestFromIntent(confirm) as InsuranceRequest
        assertEquals("11", sent.insuranceStringId)
        assertEquals("7", sent.insurancePlanId)
        assertEquals("0012345679", sent.nationalId)
        assertEquals(450000L, sent.amount)
        assertEquals("Ali Karimi", sent.frequentlyPerson.getName(true))
        val inquiry = server.insuranceInquiry(sent.serverData)
        assertNotNull(inquiry)
        assertEquals("0012345679", inquiry.getString("id"))
        assertEquals(sent.birthDay, inquiry.getString("bd"))
        assertEquals(plan.planId, InsuranceConfirmActivity.insurancePlan.planId)
    }
}
