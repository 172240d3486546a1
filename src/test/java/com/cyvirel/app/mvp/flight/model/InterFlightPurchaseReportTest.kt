package com.cyvirel.app.mvp.flight.model

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.ApiResponse
import api.request.RequestType
import app.transactions.ResponseFactory
import com.cyvirel.app.activities.payment.ReportActivity
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * An international flight ticket purchase (the older flight screens' request, on the payment base)
 * comes back from its stored extras as a report with its route and date; a refused purchase brings
 * the server's status and description.
 */
@RunWith(RobolectricTestRunner::class)
class InterFlightPurchaseReportTest {

    private val oneWay = """{"amount":52000000,"card":{"payment_way":1},"tripType":"InterFlightOneWay",
        "cityNames":"Tehran - Istanbul","tripInfo":"Tehran to Istanbul","contactInfo":"2026/07/14",
        "flightProposal":{"fgs":[]}}"""

    @Test
    fun reportScreenShowsAnInternationalFlightPurchase() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
        intent.putExtra("profile_opcode", RequestType.PurchaseInterFlightTicket.code)
        intent.putExtra("profile_data", oneWay)
        intent.putExtra("res", """{"rrn":"771144","tran_status":0}""")
        intent.putExtra("res.class", InterFlightPurchaseResponse::class.java)

        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("2026/07/14") })
    }

    @Test
    fun aRefusedPurchaseBringsTheServersStatus() {
        val failure = JSONObject("""{"sts":4,"stm":"The seats are gone","sda":"srv-2"}""")
        val reply = ApiResponse(1, 9L, null, null, "refused", null, null, null, null, null, failure, null)

        val response = ResponseFactory.createResponse(RequestType.PurchaseInterFlightTicket.code, reply) as InterFlightPurchaseResponse

        assertEquals(4, response.businessStatus)
        assertEquals("The seats are gone", response.businessDescription)
        assertEquals("srv-2", response.businessServerData)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
