package com.cyvirel.app.activities.insurance

import analytics.AnalyticsTracker
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.transactions.RequestParser
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.dialogs.insurance.CoverageDetailDialog
import com.cyvirel.app.models.insurance.InsurancePlan
import com.cyvirel.app.models.insurance.InsuranceSubPlan
import com.cyvirel.app.models.profile.insurance.InsuranceRequest
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.base.SourceType
import org.junit.After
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
import java.time.Duration

/**
 * The older insurance purchase's confirm page shows the summaries the inquiry page built, the
 * plan's coverage amounts on demand, and hands the purchase on to the payment page.
 */
@RunWith(RobolectricTestRunner::class)
class InsuranceConfirmActivityTest {
    @After
    fun clear() {
        InsuranceConfirmActivity.insurancePlan = null
        AnalyticsTracker.sourceType = null
    }

    private fun confirmIntent(request: InsuranceRequest?): Intent =
        Intent(ApplicationProvider.getApplicationContext(), InsuranceConfirmActivity::class.java).apply {
            putExtra("insurance_info", "Insurance: Third party (Gold)")
            putExtra("person_info", "National id: 0012345678")
            putExtra("amount", "450000")
            request?.putIntoIntent(this)
        }

    private fun goldPlan(): InsurancePlan = InsurancePlan.parser.parse("{\"pId\":7,\"nm\":\"Gold\",\"nf\":\"1,45;2,60\"}").apply {
        subPlans = arrayListOf(InsuranceSubPlan().apply { id = 1; title = "Body" },
            InsuranceSubPlan().apply { id = 2; title = "Driver" })
    }

    @Test
    fun showsThePurchaseAndGoesOnToPay() {
        InsuranceConfirmActivity.insurancePlan = goldPlan()
        AnalyticsTracker.sourceType = SourceType.DEEP_LINK
        val request = InsuranceRequest().apply { insuranceStringId = "12"; insurancePlanId = "7"; nationalId = "0012345678" }
        val screen = Robolectric.buildActivity(InsuranceConfirmActivity::class.java, confirmIntent(request)).setup().get()

        assertEquals("Insurance: Third party (Gold)", screen.insuranceInfoView.text.toString())
        assertEquals("National id: 0012345678", screen.personInfoView.text.toString())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.lyt_more_detail).performClick()
        ShadowLooper.idleMainLooper()
        val coverages = screen.supportFragmentManager.fragments.filterIsInstance<CoverageDetailDialog>().single()
        assertEquals(listOf("Body" to "45000", "Driver" to "60000"), coverages.coverages.map { it.label to it.value })

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertEquals("450000", payment.getStringExtra("amount"))
        val sent = RequestParser.parseRequestFromIntent(payment) as InsuranceRequest
        assertEquals("12", sent.insuranceStringId)
        assertEquals("7", sent.insurancePlanId)
        // the source the earlier pages set travels with the payment
        assertEquals(ir.welvotra.android.core.message.domain.model.SourceType.DEEP_LINK, sent.sourceType)
    }

    @Test
    fun withoutAPlanOrRequestOnlyTheAmountGoesOn() {
        val screen = Robolectric.buildActivity(InsuranceConfirmActivity::class.java, confirmIntent(null)).setup().get()

        assertEquals(View.GONE, screen.moreDetailView.visibility)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.btn_confirm).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertEquals("450000", payment.getStringExtra("amount"))
        assertFalse(AbsRequest.hasProfileExtras(payment))
    }

    @Test
    fun closingThePageResetsThePaymentSource() {
        AnalyticsTracker.sourceType = SourceType.REPEAT
        val screen = Robolectric.buildActivity(InsuranceConfirmActivity::class.java, confirmIntent(null)).setup().get()

        // (back on a page that is not its task's root finishes it the same way)
        screen.finish()
        assertTrue(screen.isFinishing)
        assertEquals(SourceType.USER, AnalyticsTracker.sourceType)
    }
}
