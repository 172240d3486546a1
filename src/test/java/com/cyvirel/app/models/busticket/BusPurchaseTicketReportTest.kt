package com.cyvirel.app.models.busticket

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.ApiResponse
import api.request.PaymentType
import api.request.RequestType
import app.transactions.RequestParser
import app.transactions.ResponseFactory
import com.cyvirel.app.activities.payment.ReportActivity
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
 * A bus ticket purchase on the payment base comes back from its stored extras as a report with its
 * route and trip date; a discount code goes out only when one was granted; a refused purchase's
 * failure data reaches its response.
 */
@RunWith(RobolectricTestRunner::class)
class BusPurchaseTicketReportTest {

    private val stored = """{"amount":279000,"card":{"payment_way":1},"tripId":5000,"referenceCode":"Tehran-Shiraz",
        "tripInfo":"Bus Tehran-Shiraz","moveDateInfo":"Thursday 17 December","moveDateWithFormat":"Thursday 2026/12/17",
        "seatStatuses":[12,13],"contactMobile":"09121234567","payableTotalAmount":279000,"originalTotalAmount":310000}"""

    @Test
    fun reportScreenShowsABusTicketPurchase() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
        intent.putExtra("profile_opcode", RequestType.PurchaseBusTicket.code)
        intent.putExtra("profile_data", stored)
        intent.putExtra("res", """{"rrn":"771122","tran_status":0}""")
        intent.putExtra("res.class", BusPurchaseTicketResponse::class.java)

        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("Tehran-Shiraz") })
        assertTrue(texts.toString(), texts.any { it.contains("2026/12/17") })
    }

    @Test
    fun aDiscountCodeGoesOutOnlyWhenGranted() {
        val request = RequestParser.parseRequest(stored, RequestType.PurchaseBusTicket, PaymentType.NonePayment) as BusPurchaseTicketRequest
        assertEquals(RequestType.PurchaseBusTicket, request.opcode)
        assertFalse(request.createExtraData().toJson().has("cop"))

        request.discountCode = "BUS10"
        val body = request.createExtraData().toJson()
        assertEquals("BUS10", body.getString("cop"))
        assertEquals(5000L, body.getLong("tri"))
        assertEquals(279000L, body.getLong("pta"))
    }

    @Test
    fun aRefusedPurchaseBringsItsStatus() {
        val failure = JSONObject("""{"sts":3,"stm":"The fare has changed"}""")
        val reply = ApiResponse(1, 9L, null, null, "fare changed", null, null, null, null, null, failure, null)

        val response = ResponseFactory.createResponse(RequestType.PurchaseBusTicket.code, reply) as BusPurchaseTicketResponse

        assertEquals(3, response.businessStatus)
        assertEquals("The fare has changed", response.businessDescription)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
