package com.cyvirel.app.mvp.insurance.travel

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest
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
 * The first travel insurance page shows the form's options of their sync, looks the traveller up
 * (330, with the string code, national id, birth date, country and duration) and hands the purchase
 * with the offered tariffs to the plan page.
 */
@RunWith(RobolectricTestRunner::class)
class TravelActivityTest {

    @Test
    fun looksTheTravellerUpAndGoesOnToTheTariffs() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val intent = Intent(ApplicationProvider.getApplicationContext(), TravelActivity::class.java)
            .putExtra("string_code", 15L)
        val page = Robolectric.buildActivity(TravelActivity::class.java, intent).setup().get()
        runMainTasksUntil { page.visaTypeAdapter != null }

        assertEquals(2, page.durationAdapter.count)
        assertEquals(2, page.visaTypeAdapter.count)
        assertEquals(listOf(31L, 49L), page.countries.map { it.countryId })

        page.nationalIdField.innerInput.setText("0012345679")
        val birth = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        birth.set(1992, Calendar.JANUARY, 10)
        page.birthDate = birth.time
        page.onCountrySelected(page.countries[1])
        page.durationSpinner.innerSpinner.setSelection(1)
        page.visaTypeSpinner.innerSpinner.setSelection(0)
        ShadowLooper.idleMainLooper()
        page.findViewById<View>(R.id.bt_next_step).findViewById<View>(R.id.btn_action).performClick()
        var tariffs: Intent? = null
        runMainTasksUntil { tariffs = shadowOf(page).nextStartedActivity; tariffs != null }

        assertEquals(TravelTariffActivity::class.java.name, tariffs!!.component!!.className)
        val sent = Json.fromJsonString(tariffs!!.getStringExtra("profile_data"), TravelRequest::class.java) as TravelRequest
        assertEquals("0012345679", sent.nationalId)
        assertEquals(49L, sent.country.countryId)
        assertEquals(2L, sent.duration.durationId)
        assertEquals(1L, sent.visaType.visaTypeId)
        assertEquals(listOf("1600000", "2800000"), sent.tariffs.map { it.premium })
        assertEquals("Ali", sent.personInfo.firstName)
        assertEquals("[A-Z][0-9]{8}", sent.passportRegex)
        val inquiry = server.insuranceInquiry(sent.serverData)
        assertNotNull(inquiry)
        assertEquals(15L, inquiry.getLong("sc"))
    }
}
