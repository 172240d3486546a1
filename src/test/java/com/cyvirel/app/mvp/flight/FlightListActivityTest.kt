package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.calendar.CalendarActivity
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.busticket.passenger.PassengerActivity
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The older domestic flight list (FlightListActivity), opened by intent for a one-way trip: its move
 * day page searches the route's flights (op 391) and lists them; a day picked through the calendar
 * (CalendarActivity's result) is searched and listed; a picked flight goes on to the older
 * passenger page for a flight.
 */
@RunWith(RobolectricTestRunner::class)
class FlightListActivityTest {

    private fun day(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    private fun daysFromNow(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, 12) }.time

    private fun listed(screen: Activity): List<com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem> =
        (screen.findViewById<RecyclerView>(R.id.flight_list_flights).adapter as FlightDayListFragment.FlightDayAdapter).items

    @Test
    fun aDomesticSearchListsTheDaysFlightsAndTheCalendarsDay() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        FlightSearchState.appComponent.getInstance().clearState()

        val out = daysFromNow(3)
        val trip = FlightSearchTripModel(TripType.DomesticOneWay).apply {
            isPersianCal = false
            tripList?.get(0)?.originDomesticFlight = Airport("THR", "Tehran", "Tehran", "", true)
            tripList?.get(0)?.destinationDomesticFlight = Airport("MHD", "Mashhad", "Mashhad", "", true)
            tripList?.get(0)?.moveDate = out
        }
        val intent = Intent(EasyPaymentApp.getInstance(), FlightListActivity::class.java)
            .putExtra("extra_data_inter_flight_trip_model", trip)
            .putExtra("extra_data_domestic_flight_log", DomesticFlightLog())
        val screen = Robolectric.buildActivity(FlightListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        runMainTasksUntil { listed(screen).isNotEmpty() }
        assertTrue(listed(screen).all { it.getFlightDateTime()!!.startsWith(day(out)) })
        assertEquals(listed(screen), FlightSearchState.appComponent.getInstance().getDepartFlightList())

        // The sort and filter page: charters only; confirmed, the list keeps only charters and shows the tag.
        screen.findViewById<View>(R.id.flight_list_filter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is FlightFilterFragment)
        screen.findViewById<View>(R.id.chkBoxIsCharter).performClick()
        screen.findViewById<View>(R.id.btnFlightFilterConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is DomesticSearchFragment)
        assertTrue(listed(screen).isNotEmpty())
        assertTrue(listed(screen).all { it.isCharter })
        val tags = screen.findViewById<android.view.ViewGroup>(R.id.flight_list_tags)
        assertEquals("Charter", (tags.getChildAt(0) as android.widget.TextView).text.toString())

        // The day bar opens the calendar for the move day; its answer is searched and listed.
        screen.findViewById<View>(R.id.flight_list_date_title).performClick()
        val calendar = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CalendarActivity::class.java.name, calendar.intent.component?.className)
        assertEquals(true, calendar.intent.getBooleanExtra("calendar_selection_mode", false))
        val picked = daysFromNow(6)
        shadowOf(screen).receiveResult(calendar.intent, Activity.RESULT_OK, Intent()
            .putExtra("calendar_selection_mode", true)
            .putExtra("calendar_is_persian", false)
            .putExtra("calendar_selected_first_date", picked.time))
        runMainTasksUntil { listed(screen).isNotEmpty() && listed(screen).all { it.getFlightDateTime()!!.startsWith(day(picked)) } }
        // A flight picked on a one-way trip is kept and shown on the ticket review page, whose
        // button opens the passenger page for a flight.
        val flight = listed(screen).first()
        screen.findViewById<RecyclerView>(R.id.flight_list_flights).let { list ->
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(flight, FlightSearchState.appComponent.getInstance().selectedFlight)
        val review = screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container)
        assertTrue(review is SelectFlightTicketFragment)
        assertEquals(flight.airlineName, screen.findViewById<View>(R.id.move_ticket_lay)
            .findViewById<android.widget.TextView>(R.id.tvAirlineName).text.toString())
        // The button takes one tap a second: the clock is moved past the first second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.btFlightListAddPassenger).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PassengerActivity::class.java.name, next.component?.className)
        assertEquals(BusinessType.Flight, next.getSerializableExtra("passenger_business_type"))
    }

    /**
     * The calendar opened for the move day answers after the list screen was recreated (the
     * system rebuilt it while the calendar was shown): the day is still searched and listed.
     */
    @Test
    fun theCalendarsDayIsListedAfterTheScreenIsRecreated() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        FlightSearchState.appComponent.getInstance().clearState()

        val trip = FlightSearchTripModel(TripType.DomesticOneWay).apply {
            isPersianCal = false
            tripList?.get(0)?.originDomesticFlight = Airport("THR", "Tehran", "Tehran", "", true)
            tripList?.get(0)?.destinationDomesticFlight = Airport("MHD", "Mashhad", "Mashhad", "", true)
            tripList?.get(0)?.moveDate = daysFromNow(3)
        }
        val intent = Intent(EasyPaymentApp.getInstance(), FlightListActivity::class.java)
            .putExtra("extra_data_inter_flight_trip_model", trip)
            .putExtra("extra_data_domestic_flight_log", DomesticFlightLog())
        val controller = Robolectric.buildActivity(FlightListActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        runMainTasksUntil { listed(controller.get()).isNotEmpty() }

        controller.get().findViewById<View>(R.id.flight_list_date_title).performClick()
        val calendar = shadowOf(controller.get()).nextStartedActivityForResult
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        val picked = daysFromNow(6)
        shadowOf(screen).receiveResult(calendar.intent, Activity.RESULT_OK, Intent()
            .putExtra("calendar_selection_mode", true)
            .putExtra("calendar_is_persian", false)
            .putExtra("calendar_selected_first_date", picked.time))
        runMainTasksUntil { listed(screen).isNotEmpty() && listed(screen).all { it.getFlightDateTime()!!.startsWith(day(picked)) } }
    }

    @Test
    fun anInternationalTripListsTheRoutesFlights() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val out = daysFromNow(4)
        val trip = FlightSearchTripModel(TripType.InterFlightOneWay).apply {
            isPersianCal = false
            tripList?.get(0)?.originInterFlight = Airport("IKA", "Imam Khomeini", "Tehran", "", true)
            tripList?.get(0)?.destinationInterFlight = Airport("IST", "Istanbul", "Istanbul", "", true)
            tripList?.get(0)?.moveDate = out
        }
        val intent = Intent(EasyPaymentApp.getInstance(), FlightListActivity::class.java)
            .putExtra("is_inter_flight_request", true)
            .putExtra("extra_data_inter_flight_trip_model", trip)
            .putExtra("extra_data_domestic_flight_log", DomesticFlightLog())
        val screen = Robolectric.buildActivity(FlightListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is InterSearchFragment)
        val adapter = screen.findViewById<RecyclerView>(R.id.flight_list_flights).adapter as InterSearchFragment.ProposalAdapter
        runMainTasksUntil { adapter.items.isNotEmpty() }
        assertTrue(adapter.items.all { it.tripGroups!!.first().originCode == "IKA" })
        assertTrue(flight.SearchTracker.tracker.tripId() > 0)
    }

    private fun pickFirst(screen: Activity) {
        screen.findViewById<RecyclerView>(R.id.flight_list_flights).let { list ->
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRoundTripGoesFromTheMoveDayToTheWayBackAndTheReview() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        FlightSearchState.appComponent.getInstance().clearState()

        val out = daysFromNow(3)
        val back = daysFromNow(6)
        val trip = FlightSearchTripModel(TripType.DomesticTwoWay).apply {
            isPersianCal = false
            tripList?.get(0)?.originDomesticFlight = Airport("THR", "Tehran", "Tehran", "", true)
            tripList?.get(0)?.destinationDomesticFlight = Airport("MHD", "Mashhad", "Mashhad", "", true)
            tripList?.get(0)?.moveDate = out
            tripList?.get(0)?.returnDate = back
        }
        val intent = Intent(EasyPaymentApp.getInstance(), FlightListActivity::class.java)
            .putExtra("extra_data_inter_flight_trip_model", trip)
            .putExtra("extra_data_domestic_flight_log", DomesticFlightLog())
        val screen = Robolectric.buildActivity(FlightListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        runMainTasksUntil { listed(screen).isNotEmpty() }
        assertTrue(listed(screen).all { it.getFlightDateTime()!!.startsWith(day(out)) })

        // The move flight picked: the way back lists the route back on the return day (from the same search).
        val move = listed(screen).first()
        pickFirst(screen)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is ReturnDateFragment)
        runMainTasksUntil { listed(screen).isNotEmpty() }
        assertTrue(listed(screen).all { it.getFlightDateTime()!!.startsWith(day(back)) })

        // The way back picked: both flights are kept and the review shows the return ticket too.
        val returning = listed(screen).first()
        pickFirst(screen)
        assertEquals(move, FlightSearchState.appComponent.getInstance().moveFlight)
        assertEquals(returning, FlightSearchState.appComponent.getInstance().returnFlight)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is SelectFlightTicketFragment)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.return_ticket_lay).visibility)
    }
}
