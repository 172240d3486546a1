package com.cyvirel.app.mvp.insurance.guild

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.profile.insurance.fire.Guild
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceData
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest
import com.cyvirel.app.models.profile.insurance.fire.InsuranceOwnership
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.Calendar
import java.util.TimeZone

/**
 * The guild insurance person page offers the purchase's ownership types, looks the insured person
 * up (330, with the string code, national code and birth date) and hands the purchase with the
 * person and the inquiry's server data to the plan page.
 */
@RunWith(RobolectricTestRunner::class)
class GuildInsurancePersonActivityTest {

    @Test
    fun looksThePersonUpAndGoesOnToThePlans() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val request = GuildInsuranceRequest().apply {
            stringCode = 14L
            selectedGuild = Guild().apply { id = 7; shortDescription = "Bakery" }
            insuranceData = GuildInsuranceData().apply {
                ownerships = listOf(InsuranceOwnership().apply { id = 1; description = "Owner" },
                    InsuranceOwnership().apply { id = 2; description = "Tenant" })
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), GuildInsurancePersonActivity::class.java)
        request.putIntoIntent(intent)
        val page = Robolectric.buildActivity(GuildInsurancePersonActivity::class.java, intent).setup().get()
        val ownership = page.ownershipSpinner.innerSpinner
        assertEquals(2, ownership.adapter.count)

        page.nationalCodeInput.innerInput.setText("0098765432")
        val birth = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        birth.set(1985, Calendar.JUNE, 2)
        page.selectedDate = birth.time
        page.postalCodeInput.innerInput.setText("1234567890")
        ownership.setSelection(1)
        ShadowLooper.idleMainLooper()
        page.findViewById<View>(R.id.bt_next_step).findViewById<View>(R.id.btn_action).performClick()
        var plans: Intent? = null
        runMainTasksUntil { plans = shadowOf(page).nextStartedActivity; plans != null }

        assertEquals(GuildInsurancePlanActivity::class.java.name, plans!!.component!!.className)
        val sent = Json.fromJsonString(plans!!.getStringExtra("profile_data"), GuildInsuranceRequest::class.java) as GuildInsuranceRequest
        assertEquals("0098765432", sent.nationalId)
        assertEquals("1234567890", sent.postalCode)
        assertEquals(2, sent.ownership.id)
        assertEquals("Sara", sent.personInfo.firstName)
        assertEquals("Rahimi", sent.personInfo.lastName)
        assertEquals(7, sent.selectedGuild.id)
        val inquiry = server.insuranceInquiry(sent.serverData)
        assertNotNull(inquiry)
        assertEquals("0098765432", inquiry.getString("id"))
        assertEquals(14L, inquiry.getLong("sc"))
    }
}
