package com.cyvirel.app.mvp.busticket

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import api.request.PaymentType
import api.request.RequestType
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest
import com.cyvirel.app.models.persistent.busticket.TerminalServerModel
import com.dorlerio.aspardproject.app.R
import gh.NumberFormatter
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older bus overview, as the older passenger page opens it (the picked bus, seats and
 * passengers in BusTicketState): the page shows the trip and the head passenger; a discount code
 * checked by the bus back end (the stand-in, op 477) lowers the total; with the rules accepted and
 * a mobile entered, pay opens the payment screen with the bus ticket purchase (op 223) for the
 * seats, passengers and code.
 */
@RunWith(RobolectricTestRunner::class)
class BusOverviewActivityTest {

    private fun terminal(code: String, city: String) =
        TerminalServerModel(code, "$city terminal", city, null, "$city terminal", city, null, null, false)

    @Test
    fun discountThenPayOpensThePaymentScreenWithTheReserveRequest() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        // A Tehran (11) - Shiraz (22) bus as the stand-in lists it: 155,000 a seat; seats 12 and 13.
        val bus = BusInfoItem(companyName = "Company 3", departureDateTime = "2026-12-18T06:00:00", busType = "VIP",
            payablePrice = 155_000L, serverData = "11-22-2026-12-17-5000-0", refundRule = "")
        bus.originTerminal = terminal("11", "Tehran")
        bus.destinationTerminal = terminal("22", "Shiraz")
        val state = BusTicketState.instance
        state.selectTrip(bus, 5000L, Date(System.currentTimeMillis() + 86_400_000L), null, listOf(12, 13))
        state.passengers.add(PassengerInfo(firstNameFa = "Ali", lastNameFa = "Rahimi", isIranian = true,
            nationalId = "0012345678", passengerGender = 1, isSupervisor = true))
        state.passengers.add(PassengerInfo(firstNameFa = "Sara", lastNameFa = "Rahimi", isIranian = true,
            nationalId = "0012345679", passengerGender = 0))

        val intent = Intent(EasyPaymentApp.getInstance(), BusOverviewActivity::class.java)
        val page = Robolectric.buildActivity(BusOverviewActivity::class.java, intent).setup().get()
        assertEquals("Company 3", page.findViewById<TextView>(R.id.tvCompanyName).text.toString())
        assertEquals("Ali Rahimi", page.findViewById<TextView>(R.id.tvPassengerName).text.toString())
        assertEquals(NumberFormatter.format("310000"), page.findViewById<TextView>(R.id.txtTotalAmount).text.toString())

        // A known code: 10% off the two seats.
        page.findViewById<EditText>(R.id.editText_domestic_flight_apply_discount).setText("BUS10")
        page.findViewById<android.view.View>(R.id.btn_domestic_flight_apply_discount).performClick()
        runMainTasksUntil { page.findViewById<TextView>(R.id.txtTotalAmount).text.toString() == NumberFormatter.format("279000") }
        assertEquals(NumberFormatter.format("31000"), page.findViewById<TextView>(R.id.txtDiscountAmount).text.toString())

        // Pay: the mobile entered, the rules accepted.
        page.findViewById<EditText>(R.id.etMobile).setText("09121234567")
        page.findViewById<CheckBox>(R.id.cb_accept_rules).isChecked = true
        // The sticky button hands its click listener to its inner button.
        page.findViewById<android.view.View>(R.id.btnPayment).findViewById<android.view.View>(R.id.btn_action).performClick()
        runMainTasksUntil { shadowOf(page).peekNextStartedActivity() != null }
        val started = shadowOf(page).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component!!.className)
        assertEquals(RequestType.PurchaseBusTicket.code, started.getIntExtra("profile_opcode", 0))
        val purchase = RequestParser.parseRequest(started.getStringExtra("profile_data"), RequestType.PurchaseBusTicket,
            PaymentType.NonePayment) as BusPurchaseTicketRequest
        assertEquals(279_000L, purchase.amount)
        val body = purchase.createExtraData().toJson()
        assertEquals(5000L, body.getLong("tri"))
        assertEquals("BUS10", body.getString("cop"))
        assertEquals("[12,13]", body.getJSONArray("sts").toString())
        assertEquals("Ali Rahimi", body.getString("nam"))
        assertEquals(2, body.getJSONArray("psgs").length())
        assertEquals("09121234567", body.getString("mbl"))
        assertTrue(body.getJSONObject("dbs").getString("sda").startsWith("11-22"))
    }
}
