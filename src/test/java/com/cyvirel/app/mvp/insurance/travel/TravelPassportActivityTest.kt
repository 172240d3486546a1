package com.cyvirel.app.mvp.insurance.travel

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.models.profile.insurance.travel.Tariff
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The travel insurance passport page shows the chosen tariff, starts on the first page's birth
 * date, holds back a passport number out of the inquiry's pattern and hands the passport details to
 * the summary page.
 */
@RunWith(RobolectricTestRunner::class)
class TravelPassportActivityTest {
    @Test
    fun keepsThePassportDetailsAndGoesOnToTheSummary() {
        val request = TravelRequest().apply {
            selectedTariff = Tariff().apply { tariffId = 2L; title = "Schengen 30 days"; coverageLimitTitle = "Coverage"; coverageLimit = "30000 EUR"; premium = "2500000" }
            birthDate = 631152000000L
            passportRegex = "[A-Z][0-9]{8}"
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TravelPassportActivity::class.java)
        request.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(TravelPassportActivity::class.java, intent).setup().get()

        assertTrue(screen.findViewById<TextView>(R.id.tv_tariff_info).text.contains("Schengen 30 days"))
        assertEquals(631152000000L, screen.birthDate.time)
        screen.findViewById<ApLabelEditText>(R.id.et_latin_name).setText("Sara")
        screen.findViewById<ApLabelEditText>(R.id.et_latin_last_name).setText("Ahmadi")
        val passportField = screen.findViewById<ApLabelEditText>(R.id.et_passport_id)
        passportField.setText("123")
        val next = screen.findViewById<View>(R.id.bt_next_step).findViewById<View>(R.id.btn_action)
        next.performClick()
        assertNotNull(passportField.innerInput.error)
        assertNull(shadowOf(screen).nextStartedActivity)

        passportField.setText("K12345678")
        next.performClick()
        val confirm = shadowOf(screen).nextStartedActivity
        assertEquals(TravelConfirmActivity::class.java.name, confirm.component?.className)
        val kept = Json.fromJsonString(confirm.getStringExtra("profile_data"), TravelRequest::class.java) as TravelRequest
        assertEquals("K12345678", kept.passportId)
        assertEquals("Sara", kept.firstNameEn)
        assertEquals(631152000000L, kept.gregBirthDate)
    }
}
