package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.ApiResponse
import api.request.RequestType
import app.transactions.ReportFactory
import app.transactions.ResponseFactory
import com.cyvirel.app.activities.payment.ReportActivity
import ir.welvotra.android.appayment.core.base.ReportRow
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A train ticket purchase comes back from its stored extras as a report with its trains, dates and
 * ticket numbers; the server's seat summaries become the ticket numbers, one or two.
 */
@RunWith(RobolectricTestRunner::class)
class RajaPurchaseTicketReportTest {

    private val roundTrip = """{"amount":2400000,"card":{"payment_way":1},"tripInfo":"Tehran - Mashhad",
        "directionDesc":"Tehran to Mashhad","ticketDesc":"2 adults","departWagonDesc":"Simorgh 412",
        "departDate":"1405/02/10","returnWagonDesc":"Fadak 318","returnDate":"1405/02/14"}"""

    @Test
    fun reportScreenShowsATrainTicketPurchase() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
        intent.putExtra("profile_opcode", RequestType.PurchaseTrainTicket.code)
        intent.putExtra("profile_data", roundTrip)
        intent.putExtra("res", """{"rrn":"553311","tran_status":0,"departTicketId":"D-7001","returnTicketId":"R-7002"}""")
        intent.putExtra("res.class", RajaPurchaseTicketResponse::class.java)

        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("Fadak 318") })
        assertTrue(texts.toString(), texts.any { it.contains("D-7001") })
        assertTrue(texts.toString(), texts.any { it.contains("R-7002") })
    }

    @Test
    fun aOneWayPurchaseHasOneTicketNumber() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val request = app.transactions.RequestParser.parseRequest(
            """{"amount":1200000,"departWagonDesc":"Simorgh 412","departDate":"1405/02/10"}""",
            RequestType.PurchaseTrainTicket, api.request.PaymentType.NonePayment
        ) as RajaPurchaseTicketRequest
        val report = ReportFactory.createReport(context, RequestType.PurchaseTrainTicket.code, 0, request) as RajaPurchaseTicketReport

        // the purchase succeeded and its extra data carries only the outbound seat summary
        val reply = ApiResponse(0, 9L, null, null, null, null, null, null, null, JSONObject("""{"dssl":"D-9"}"""), null, null)
        val response = ResponseFactory.createResponse(RequestType.PurchaseTrainTicket.code, reply) as RajaPurchaseTicketResponse
        response.applyJson(reply.errorJson)
        assertEquals("D-9", response.departTicketId)
        assertNull(response.returnTicketId)
        report.setResponse(response)

        val rows = report.specificRows.map { it as ReportRow }
        val ticketRows = rows.filter { it.type == ReportRow.RowType.DEPART_TICKET_ID || it.type == ReportRow.RowType.RETURN_TICKET_ID }
        assertEquals(listOf("Ticket number"), ticketRows.map { it.label.toString() })
        assertEquals(ReportRow.RowAction.COPY, ticketRows[0].action)
        assertTrue(rows.none { it.label == "Return date" })
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
