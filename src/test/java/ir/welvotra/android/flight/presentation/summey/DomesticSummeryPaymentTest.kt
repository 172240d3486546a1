package ir.welvotra.android.flight.presentation.summey

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import api.request.PaymentType
import api.request.RequestType
import app.dialog2.MessageDialog
import app.transactions.RequestParser
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.common.model.PassengerPack
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.data.remote.entity.DomesticTicketItem
import ir.welvotra.android.flight.data.remote.entity.PriceDetail
import ir.welvotra.android.flight.domain.model.DataPack
import ir.welvotra.android.flight.domain.model.TicketType
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.registration.runMainTasksUntil
import androidx.lifecycle.ViewModelProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.registration.signUp
import standin.server.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Calendar

/**
 * The flight summary's pay, as the passenger list opens it: the flight screen starts on the
 * summary with the round trip and the picked passengers; with the buyer's contact given, pay
 * opens the payment screen with the domestic flight purchase (both flights, the trip id, the
 * passengers, the contact and the fare); without an email the buyer is asked first, and a wrong
 * email is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DomesticSummeryPaymentTest {

    private val price = PriceDetail(2_500_000L, 1_875_000L, 250_000L)

    private fun ticket(origin: String, destination: String, day: String, time: String, number: String) = DomesticTicketItem(
        airlineCode = "A1", airlineName = "Airline 1", flightNumber = number, classId = "economy",
        departureDate = "$day $time", originPrice = price, payablePrice = price, serverData = "$origin-$destination-$day-7004-0",
        origin = origin, destination = destination, originCityName = origin, destinationCityName = destination
    )

    private fun summary(): Pair<DomesticFlightActivity, DomesticSummeryFragment> {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val departure = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 2) }
        val trip = TripData(
            dataPacks = DataPack(
                DomesticAirportServerModel("THR", "Tehran airport", "Tehran", "Iran", false, null),
                DomesticAirportServerModel("MHD", "Mashhad airport", "Mashhad", "Iran", false, null),
                departure.time
            ),
            arrivalDay = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 4) }.time,
            passengerPack = PassengerPack(1, 1, 0),
            departTicket = ticket("THR", "MHD", "2027-01-10", "08:30", "412"),
            returnTicket = ticket("MHD", "THR", "2027-01-12", "16:00", "513"),
            ticketType = TicketType.RoundTrip,
            tripId = 7004,
            serverData = "THR-MHD-7004",
            isPersianCalendar = false
        )
        val pack = PassengerDataPack(departure.time, BusinessType.Flight, null, 1, 1, 0, true, Gson().toJson(trip))
        val passengers = arrayListOf(
            PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rad", isIranian = false, passportNumber = "P7654321",
                georgianDateOfBirth = "1990/05/20"),
            PassengerInfo(firstNameEn = "Sara", lastNameEn = "Rad", isIranian = false, passportNumber = "P1234567",
                georgianDateOfBirth = "2020/05/20")
        )
        // The intent the passenger list sends (PassengerListFragment.proceed).
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext<android.content.Context>(),
            "ir.welvotra.android.flight.presentation.DomesticFlightActivity")
            .putExtra("arg_come_from_passenger", true)
            .putExtra("arg_passenger_trip_data", pack)
            .putParcelableArrayListExtra("arg_passenger_selected_list", passengers)
        val screen = Robolectric.buildActivity(DomesticFlightActivity::class.java, intent).setup().get()
        runMainTasksUntil { pages(screen).any { it is DomesticSummeryFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<DomesticSummeryFragment>().single()
        runMainTasksUntil { page.requireView().findViewById<TextView>(R.id.txtPassengersName).text.isNotEmpty() }
        return screen to page
    }

    @Test
    fun payOpensThePaymentScreenWithTheFlightPurchase() {
        val (screen, page) = summary()
        val view = page.requireView()
        assertEquals("Ali Rad / Sara Rad", view.findViewById<TextView>(R.id.txtPassengersName).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.txtDepartPath).text.startsWith("THR"))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.txtReturnPath).visibility)

        page.onContactConfirmed("09121234567", "ali@example.com")
        runMainTasksUntil { view.findViewById<TextView>(R.id.txtUserInfo).text.toString() == "09121234567/ali@example.com" }
        view.findViewById<View>(R.id.btn_action).performClick()

        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }
        assertEquals(com.cyvirel.app.activities.legacy.PaymentActivity::class.java.name, payment!!.component!!.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
        assertEquals(RequestType.PurchaseFlightTicket.code, payment!!.getIntExtra("profile_opcode", 0))

        val request = RequestParser.parseRequest(payment!!.getStringExtra("profile_data"), RequestType.PurchaseFlightTicket,
            PaymentType.NonePayment) as FlightPurchaseTicketRequest
        // An adult and a child, both legs: 2 x 2,500,000 + 2 x 1,875,000.
        assertEquals(8_750_000L, request.payableTotalAmount)
        assertTrue(request.isRoundTrip)
        val body = request.createExtraData().toJson()
        assertEquals(7004L, body.getLong("tri"))
        assertEquals("ali@example.com", body.getString("eml"))
        assertEquals("09121234567", body.getString("mbl"))
        assertEquals("THR-MHD-7004", body.getString("sda"))
        assertEquals("412", body.getJSONObject("dfi").getString("fln"))
        assertEquals("513", body.getJSONObject("rfi").getString("fln"))
        val types = (0 until body.getJSONArray("pas").length()).map { body.getJSONArray("pas").getJSONObject(it).getInt("pty") }
        assertEquals(listOf(0, 1), types)
    }

    @Test
    fun withoutAnEmailTheBuyerIsAskedFirstAndAWrongOneIsRefused() {
        val (screen, page) = summary()
        val view = page.requireView()

        // A wrong email: refused with its message, no payment.
        page.onContactConfirmed("09121234567", "ali@")
        view.findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { page.parentFragmentManager.fragments.any { it is MessageDialog } }
        assertNull(shadowOf(screen).nextStartedActivity)

        // No email: the buyer is asked for one first; going on without it opens the payment.
        page.onContactConfirmed("09121234567", "")
        view.findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("action_email_empty_permission") != null }
        assertNull(shadowOf(screen).nextStartedActivity)
        val ask = page.childFragmentManager.findFragmentByTag("action_email_empty_permission") as MessageDialog
        page.onActionSelected(ask, 0)
        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }
        assertEquals(RequestType.PurchaseFlightTicket.code, payment!!.getIntExtra("profile_opcode", 0))
    }

    /**
     * The purchase goes out from the payment screen with its payment callback; the back end (the stand-in, whose
     * fares for the two flights differ from the summary's) answers with the new fares. The callback hands them to
     * the summary's trip, asks on the payment screen with the new total, and going on makes it the amount to pay.
     */
    @Test
    fun aChangedFareReachesTheSummaryAndTheAmountToPay() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val (screen, page) = summary()
        page.onContactConfirmed("09121234567", "ali@example.com")
        page.requireView().findViewById<View>(R.id.btn_action).performClick()
        var intent: Intent? = null
        runMainTasksUntil { intent = shadowOf(screen).nextStartedActivity; intent != null }

        // The payment screen's flow, as PaymentActivity starts it (the screen itself does not inflate here).
        val host = PaymentScreenHost(screen)
        val flow = PaymentFlowController(host, screen.application, screen.application)
        @Suppress("DEPRECATION")
        flow.init(intent, intent!!.getParcelableExtra("paymentTaskKey"))
        flow.payWithCard(UserCard("1", "6037991234567890", 1L), "", null, 1, null)
        runMainTasksUntil { screen.supportFragmentManager.findFragmentByTag("announce-dialog") != null }

        val answer = flow.response as FlightPurchaseTicketResponse
        assertEquals(3, answer.businessStatus)
        val trip = ViewModelProvider(screen)[DomesticSummeryViewModel::class.java].tripData.value!!
        assertEquals(answer.movePriceDetail!!.priceAdult, trip.departTicket!!.payablePrice!!.priceAdult)
        assertEquals(answer.returnPriceDetail!!.priceChild, trip.returnTicket!!.payablePrice!!.priceChild)
        val total = answer.movePriceDetail!!.priceAdult + answer.movePriceDetail!!.priceChild +
            answer.returnPriceDetail!!.priceAdult + answer.returnPriceDetail!!.priceChild
        val ask = screen.supportFragmentManager.findFragmentByTag("announce-dialog") as MessageDialog
        runMainTasksUntil { ask.view != null }
        assertTrue(ask.requireArguments().getString("message")!!.contains(CurrencyFormatter.getInstance().format(total)!!))
        ask.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        assertEquals(total, flow.request.amount.toLong())
    }

    private fun pages(activity: DomesticFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    @Test
    fun aPassengerBornInMarchOfALeapYearIsAChildOnTheSecondBirthday() {
        fun day(year: Int, month: Int, date: Int) = Calendar.getInstance().apply { clear(); set(year, month, date) }.timeInMillis
        // 1 = child, 2 = infant: the fare the summary adds for this passenger.
        assertEquals(1, dm.DateUtils2.ageCategory(day(2020, Calendar.MARCH, 1), day(2022, Calendar.MARCH, 1)))
    }
}

/** What the payment screen does for its flow (PaymentActivity as PaymentView): dialogs over [activity], screens it starts. */
internal class PaymentScreenHost(private val activity: androidx.fragment.app.FragmentActivity) : app.payment.rows.PaymentView {
    val started = mutableListOf<Intent>()
    override fun showMessage(messageObject: MessageDialog?) { messageObject?.show(activity.supportFragmentManager, "announce-dialog") }
    override fun startActivityForResult(intent: Intent?, i: Int) { intent?.let(started::add) }
    override fun launchForResult(intent: Intent?, requestCode: Int, flags: Int) { intent?.let(started::add) }
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun setSyncEnabled(enabled: Boolean) {}
    override fun hideProgress() {}
    override fun showCards(firstList: MutableList<Any?>?, secondList: MutableList<Any?>?, setAdapter: Boolean) {}
    override fun finish() {}
    override fun refreshScreen() {}
    override fun showCardDetails(userCard: UserCard?) {}
    override fun goBack() {}
    override fun clearInput() {}
    override fun setResult(resultCode: Int, data: Intent?) {}
}
