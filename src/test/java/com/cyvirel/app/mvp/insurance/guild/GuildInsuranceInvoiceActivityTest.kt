package com.cyvirel.app.mvp.insurance.guild

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog
import com.cyvirel.app.models.profile.insurance.fire.CoverageItem
import com.cyvirel.app.models.profile.insurance.fire.Guild
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceData
import com.cyvirel.app.models.profile.insurance.fire.GuildInsurancePlan
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceRequest
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse.FireInsuranceInquiryResponseExtraData.PersonInfo
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.appayment.core.base.AbsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The guild insurance invoice page shows the purchase the earlier pages built, the plan's
 * coverages on demand, and hands the purchase to the payment page on confirm.
 */
@RunWith(RobolectricTestRunner::class)
class GuildInsuranceInvoiceActivityTest {
    @Test
    fun showsThePurchaseAndGoesOnToPay() {
        val request = GuildInsuranceRequest().apply {
            nationalId = "0012345678"
            birthDate = 631152000000L
            postalCode = "1234567890"
            personInfo = PersonInfo().apply { firstName = "Sara"; lastName = "Ahmadi" }
            selectedGuild = Guild().apply { shortDescription = "Bakery" }
            selectedPlan = GuildInsurancePlan().apply { name = "Basic"; price = "1500000"; coverageLimits = "1,500;999,800" }
            insuranceData = GuildInsuranceData().apply {
                allCoverages = listOf(CoverageItem().apply { id = 1; description = "Fire" },
                    CoverageItem().apply { id = 999; description = "Total" })
            }
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), GuildInsuranceInvoiceActivity::class.java)
        request.putIntoIntent(intent)
        val screen = Robolectric.buildActivity(GuildInsuranceInvoiceActivity::class.java, intent).setup().get()

        assertEquals("Guild: Bakery\nPlan: Basic\nPrice: 1500000", screen.insuranceInfoView.text.toString())
        assertTrue(screen.personInfoView.text.startsWith("Insured: Sara Ahmadi\nNational id: 0012345678"))

        screen.findViewById<View>(R.id.lyt_more_detail).performClick()
        ShadowLooper.idleMainLooper()
        val coverages = screen.supportFragmentManager.fragments.filterIsInstance<CoverageDetailDialog>().single()
        assertEquals(listOf("Fire", "Total"), coverages.coverages.map { it.label })

        screen.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
    }
}
