package app.transactions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.PaymentType
import api.request.RequestType
import com.cyvirel.app.activities.payment.ReportActivity
import com.cyvirel.app.models.profile.charity.CharityRequest
import com.cyvirel.app.models.profile.insurance.InsuranceRequest
import com.cyvirel.app.models.profile.insurance.fire.GuildInsuranceResponse
import com.cyvirel.app.models.profile.insurance.travel.TravelRequest
import ir.welvotra.android.appayment.core.base.AbsReport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The older services' payments come back from their stored extras: the report screen rebuilds a
 * guild fire insurance payment, and the parser tells the insurance kinds apart by sub-opcode.
 */
@RunWith(RobolectricTestRunner::class)
class OlderServiceReportsTest {

    @Test
    fun reportScreenShowsAGuildFireInsurancePayment() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
        intent.putExtra("profile_opcode", RequestType.InsurancePayment.code)
        intent.putExtra("profile_sub_opcode", PaymentType.GuildFire.code)
        intent.putExtra(
            "profile_data",
            """{"amount":750000,"card":{"payment_way":1},"national_id":"0012345678","birth_date":631152000000,"postal_code":"1345678912",
               "selected_ownership":{"id":1,"ds":"Owner"},"person_info":{"fn":"Sara","ln":"Karimi"},
               "insurance_data":{"allCoverages":[]},"selected_guild":{"id":4,"sds":"Bakery"},
               "plan_id":{"pId":2,"nm":"Gold plan","pr":"750000","nf":"999,2000"}}"""
        )
        intent.putExtra("res", """{"rrn":"884411","tran_status":0}""")
        intent.putExtra("res.class", GuildInsuranceResponse::class.java)

        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("Gold plan") })
    }

    @Test
    fun insurancePaymentsAreParsedBySubOpcode() {
        val json = """{"national_id":"0012345678"}"""
        val insurance = RequestType.InsurancePayment
        assertTrue(RequestParser.parseRequest(json, insurance, PaymentType.fromCode(3)) is TravelRequest)
        assertTrue(RequestParser.parseRequest(json, insurance, PaymentType.NonePayment) is InsuranceRequest)
        assertTrue(RequestParser.parseRequest("""{"amount":1000}""", RequestType.DonateCharity, PaymentType.NonePayment) is CharityRequest)
        assertEquals(null, RequestParser.parseRequest("", RequestType.DonateCharity, PaymentType.NonePayment))
    }

    @Test
    fun aDonationWithNoReplyYetStillGivesItsShareText() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val request = RequestParser.parseRequest("""{"amount":50000}""", RequestType.DonateCharity, PaymentType.NonePayment)
        val report = ReportFactory.createReport(context, RequestType.DonateCharity.code, 0, request)

        // No response and no card yet: the status is unknown and the rows needing them are left out.
        val text = AbsReport.buildText(context, report, false)
        assertTrue(text, text.startsWith("Unknown status"))
        assertEquals("", report.detailsText)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
