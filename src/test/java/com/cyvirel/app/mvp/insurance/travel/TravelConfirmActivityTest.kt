package com.cyvirel.app.mvp.insurance.travel

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo
import com.cyvirel.app.models.profile.insurance.travel.Tariff
import com.cyvirel.app.models.profile.insurance.travel.TravelCountry
import com.cyvirel.app.models.profile.insurance.travel.TravelDuration
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest
import com.cyvirel.app.models.profile.insurance.travel.TravelVisaType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.appayment.core.base.AbsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The travel insurance summary page shows the purchase the earlier pages built and hands it to
 * the payment page on confirm.
 */
@RunWith(RobolectricTestRunner::class)
class TravelConfirmActivityTest {
    @Test
    fun showsTheSummaryAndGoesOnToPay() {
        val request = TravelRequest().apply {
            selectedTariff = Tariff().apply { title = "Schengen 30 days"; coverageLimitTitle = "Coverage"; coverageLimit = "30000 EUR"; premium = "2500000" }
            country = TravelCountry().apply { countryId = 7L; nameEn = "France"; nameFa = "France" }
            duration = TravelDuration().apply { durationId = 2L; nameEn = "30 days"; nameFa = "30 days" }
            visaType = TravelVisaType().apply { visaTypeId = 1L; nameEn = "Tourist"; nameFa = "Tourist" }
            personInfo = PersonInfo().apply { firstName = "Sara"; lastName = "Ahmadi" }
            nationalId = "0012345678"
            gregBirthDate = 631152000000L
            passportId = "K12345678"
            setAmount(2500000L)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), TravelConfirmActivity::class.java)
        request.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(TravelConfirmActivity::class.java, intent).setup().get()

        assertTrue(screen.findViewById<TextView>(R.id.tv_insurance_info).text.contains("Schengen 30 days"))
        val purchase = screen.findViewById<TextView>(R.id.tv_purchase_info).text.toString()
        assertTrue(purchase, purchase.contains("Sara Ahmadi") && purchase.contains("France") && purchase.contains("K12345678"))

        screen.findViewById<View>(R.id.bt_confirm_and_pay).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
    }
}
