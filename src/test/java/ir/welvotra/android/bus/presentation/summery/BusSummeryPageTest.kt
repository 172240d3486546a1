package ir.welvotra.android.bus.presentation.summery

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import api.request.PaymentType
import api.request.RequestType
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.SeatStatus
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.DataPack
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The bus screen started as the passengers screen's next step starts it (arg_come_from_passenger,
 * the trip pack with the seat map's trip JSON, the picked passengers) opens on its summary page,
 * which shows the route, the supervising passenger, the picked seats and the price for them.
 */
@RunWith(RobolectricTestRunner::class)
class BusSummeryPageTest {

    private fun terminal(code: String, city: String) =
        TerminalServerModel(code, "$city terminal", city, null, "$city terminal", city, null, null, false, null)

    @Test
    fun passengersNextStepOpensTheSummary() {
        val day = Date(System.currentTimeMillis() + 86_400_000L)
        val trip = TripData(DataPack(terminal("11", "Tehran"), terminal("22", "Shiraz"), day),
            isPersianCalendar = false, ticket = BusTicket(companyName = "Seir", departureTime = "10:30", price = 150_000L))
        trip.selectedSeats = arrayListOf(SeatInfo(0, 12, SeatStatus.Man), SeatInfo(1, 13, SeatStatus.Man))
        val pack = PassengerDataPack(day, BusinessType.Bus, tripJsonData = Gson().toJson(trip), busSeatCount = 2)
        val passengers = arrayListOf(
            PassengerInfo(firstNameEn = "Sara", lastNameEn = "Rahimi"),
            PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rahimi", isSupervisor = true))
        val intent = Intent(EasyPaymentApp.getInstance(), BusActivity::class.java)
            .putExtra("arg_come_from_passenger", true)
            .putExtra("arg_passenger_trip_data", pack)
            .putParcelableArrayListExtra("arg_passenger_selected_list", passengers)

        val screen = Robolectric.buildActivity(BusActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val page = all(screen.supportFragmentManager.fragments).filterIsInstance<BusSummeryFragment>().single().requireView()
        fun text(id: Int) = page.findViewById<TextView>(id).text.toString()

        assertEquals("Tehran", text(R.id.txtOriginCity))
        assertEquals("Shiraz", text(R.id.txtDestinationCity))
        assertEquals("Ali Rahimi", text(R.id.txtPassenger))
        assertEquals("12 / 13", text(R.id.txtSeatNumber))
        assertEquals(CurrencyFormat.formatter.format(300_000L), text(R.id.txtPayablePrice))
    }

    @Test
    fun payWithoutACodeSendsThePriceAsTheOriginalTotal() {
        val day = Date(System.currentTimeMillis() + 86_400_000L)
        val trip = TripData(DataPack(terminal("11", "Tehran"), terminal("22", "Shiraz"), day), isPersianCalendar = false,
            ticket = BusTicket(companyName = "Seir", departureTime = "10:30", price = 150_000L), tripId = 5000L)
        trip.selectedSeats = arrayListOf(SeatInfo(0, 12, SeatStatus.Man), SeatInfo(1, 13, SeatStatus.Man))
        val pack = PassengerDataPack(day, BusinessType.Bus, tripJsonData = Gson().toJson(trip), busSeatCount = 2)
        val passengers = arrayListOf(
            PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rahimi", isSupervisor = true),
            PassengerInfo(firstNameEn = "Sara", lastNameEn = "Rahimi"))
        val intent = Intent(EasyPaymentApp.getInstance(), BusActivity::class.java)
            .putExtra("arg_come_from_passenger", true)
            .putExtra("arg_passenger_trip_data", pack)
            .putParcelableArrayListExtra("arg_passenger_selected_list", passengers)

        val screen = Robolectric.buildActivity(BusActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val page = all(screen.supportFragmentManager.fragments).filterIsInstance<BusSummeryFragment>().single().requireView()
        page.findViewById<View>(R.id.btnPayment).findViewById<View>(R.id.btn_action).performClick()
        ShadowLooper.idleMainLooper()

        // No code applied: both totals are the two seats' price.
        val purchase = RequestParser.parseRequest(shadowOf(screen).nextStartedActivity.getStringExtra("profile_data"),
            RequestType.PurchaseBusTicket, PaymentType.NonePayment) as BusPurchaseTicketRequest
        val body = purchase.createExtraData().toJson()
        assertEquals(300_000L, body.getLong("pta"))
        assertEquals(300_000L, body.getLong("ota"))
    }
}
