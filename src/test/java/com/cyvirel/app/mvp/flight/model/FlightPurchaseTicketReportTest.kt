package com.cyvirel.app.mvp.flight.model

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
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/**
 * A domestic flight ticket purchase (the older flight screens' request, on the payment base) comes
 * back from its stored extras as a report with its route and dates; its passengers go out typed by
 * their age on the day of the flight; a refused purchase brings the new price.
 */
@RunWith(RobolectricTestRunner::class)
class FlightPurchaseTicketReportTest {

    private val roundTrip = """{"amount":3500000,"card":{"payment_way":1},"cityNames":"Tehran - Kish",
        "tripInfo":"Tehran to Kish","moveDateInfo":"Outbound 1405/03/01","returnDateInfo":"Return 1405/03/05",
        "moveDateWithFormat":"1405/03/01","returnDateWithFormat":"1405/03/05","isRoundTrip":true}"""

    @Test
    fun reportScreenShowsAFlightTicketPurchase() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReportActivity::class.java)
        intent.putExtra("profile_opcode", RequestType.PurchaseFlightTicket.code)
        intent.putExtra("profile_data", roundTrip)
        intent.putExtra("res", """{"rrn":"661122","tran_status":0}""")
        intent.putExtra("res.class", FlightPurchaseTicketResponse::class.java)

        val activity = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(activity.isFinishing)
        val texts = mutableListOf<String>()
        collectTexts(activity.window.decorView, texts)
        assertTrue(texts.toString(), texts.any { it.contains("Tehran - Kish") })
        assertTrue(texts.toString(), texts.any { it.contains("1405/03/05") })
    }

    @Test
    fun passengersGoOutTypedByTheirAgeOnTheFlightDay() {
        val request = RequestParser.parseRequest(roundTrip, RequestType.PurchaseFlightTicket, PaymentType.NonePayment) as FlightPurchaseTicketRequest
        assertEquals(RequestType.PurchaseFlightTicket, request.opcode)

        val flightDay = Calendar.getInstance().apply { set(2026, Calendar.JUNE, 1) }
        // six on the flight day
        val child = PassengerInfo(firstNameEn = "Sara", lastNameEn = "Rad", isIranian = false, passportNumber = "P1234567",
            georgianDateOfBirth = "2020/05/20")
        val purchase = FlightPurchaseTicketRequest(arrayListOf(child), 41).apply {
            moveDate = flightDay.time
            moveFlightData = FlightSearchItem()
            email = "sara@example.com"
            mobile = "09121234567"
        }

        val body = purchase.createExtraData().toJson()
        val passenger = body.getJSONArray("pas").getJSONObject(0)
        assertEquals(41L, body.getLong("tri"))
        assertEquals(1, passenger.getInt("pty"))
        assertEquals(1, passenger.getInt("dct"))
        assertEquals("P1234567", passenger.getString("dcn"))
        assertEquals("2020/05/20", passenger.getString("btd"))
    }

    @Test
    fun aRefusedPurchaseBringsTheNewPrice() {
        val failure = JSONObject("""{"sts":3,"stm":"The fare has changed","orp":3700000,"dis":100000,"fip":3600000}""")
        val reply = ApiResponse(1, 9L, null, null, "fare changed", null, null, null, null, null, failure, null)

        val response = ResponseFactory.createResponse(RequestType.PurchaseFlightTicket.code, reply) as FlightPurchaseTicketResponse

        assertEquals(3, response.businessStatus)
        assertEquals("The fare has changed", response.businessDescription)
        assertEquals(3600000L, response.finalPrice)
        assertEquals(100000L, response.discount)
    }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is TextView && view.visibility == View.VISIBLE) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
