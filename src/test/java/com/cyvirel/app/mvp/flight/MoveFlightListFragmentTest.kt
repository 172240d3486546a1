package com.cyvirel.app.mvp.flight

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.dorlerio.aspardproject.app.R
import core.app.main.mvp.flight.FlightListAdapter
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
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The other version's list pages of the older flight list (MoveFlightListFragment, then
 * ReturnFlightListFragment). Nothing in the tree adds the move page, so the test adds it to the
 * list screen FlightListActivity (the host its code names) as that screen adds its own pages: the
 * move page lists the route's flights on the move day from the back end (op 391), a picked flight
 * opens the return page with the flights back on the return day, and a picked return flight is
 * kept and opens the ticket review.
 */
@RunWith(RobolectricTestRunner::class)
class MoveFlightListFragmentTest {

    private fun day(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    private fun daysFromNow(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, 12) }.time

    private fun flights(screen: FlightListActivity, listId: Int): List<FlightSearchItem> =
        (screen.findViewById<RecyclerView>(listId).adapter as FlightListAdapter).items.filter { it.aircraftName != "fakeFoo" }

    private fun pickFirst(screen: FlightListActivity, listId: Int) {
        screen.findViewById<RecyclerView>(listId).let { list ->
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRoundTripListsTheMoveDayThenTheWayBackAndKeepsBothFlights() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        val state = FlightSearchState.appComponent.getInstance()
        state.clearState()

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
        state.clearState()
        screen.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_flight_search_activity_container, MoveFlightListFragment.create())
            .commitNow()

        runMainTasksUntil { flights(screen, R.id.ingoingFlightListFragmentRv).isNotEmpty() }
        val moves = flights(screen, R.id.ingoingFlightListFragmentRv)
        assertTrue(moves.all { it.getFlightDateTime()!!.startsWith(day(out)) })
        assertTrue(screen.title.toString().let { it.contains("Tehran") && it.contains("Mashhad") })
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ingoingFlightListFragmentRv).visibility)

        // The move flight picked: the return page shows it and lists the flights back on the return day.
        val move = moves.first()
        pickFirst(screen, R.id.ingoingFlightListFragmentRv)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is ReturnFlightListFragment)
        assertEquals(move, state.moveFlight)
        runMainTasksUntil { flights(screen, R.id.ReturnFlightListFragmentRv).isNotEmpty() }
        assertTrue(flights(screen, R.id.ReturnFlightListFragmentRv).all { it.getFlightDateTime()!!.startsWith(day(back)) })
        assertEquals(move.airlineName, screen.findViewById<View>(R.id.move_lay)
            .findViewById<android.widget.TextView>(R.id.tvAirlineName).text.toString())

        // The way back picked: both flights are kept and the ticket review opens over the list.
        val returning = flights(screen, R.id.ReturnFlightListFragmentRv).first()
        pickFirst(screen, R.id.ReturnFlightListFragmentRv)
        assertEquals(move, state.moveFlight)
        assertEquals(returning, state.returnFlight)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is SelectFlightTicketFragment)
        state.clearState()
    }

    @Test
    fun aOneWayDayStepAndChartersFilterListTheNextDaysChartersAndAPickOpensTheReview() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        val state = FlightSearchState.appComponent.getInstance()
        state.clearState()

        val trip = FlightSearchTripModel(TripType.DomesticOneWay).apply {
            isPersianCal = false
            tripList?.get(0)?.originDomesticFlight = Airport("THR", "Tehran", "Tehran", "", true)
            tripList?.get(0)?.destinationDomesticFlight = Airport("MHD", "Mashhad", "Mashhad", "", true)
            tripList?.get(0)?.moveDate = daysFromNow(3)
        }
        val intent = Intent(EasyPaymentApp.getInstance(), FlightListActivity::class.java)
            .putExtra("extra_data_inter_flight_trip_model", trip)
            .putExtra("extra_data_domestic_flight_log", DomesticFlightLog())
        val screen = Robolectric.buildActivity(FlightListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        state.clearState()
        screen.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_flight_search_activity_container, MoveFlightListFragment.create())
            .commitNow()
        val list = R.id.ingoingFlightListFragmentRv
        runMainTasksUntil { flights(screen, list).isNotEmpty() }

        // The day bar's next day: that day's flights are searched and listed.
        val next = day(daysFromNow(4))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.moveApPager).findViewById<View>(R.id.imgRight).performClick()
        runMainTasksUntil { flights(screen, list).isNotEmpty() && flights(screen, list).all { it.getFlightDateTime()!!.startsWith(next) } }

        // The filter page over the list: charters only; confirmed, the list keeps only charters and shows the tag.
        screen.findViewById<View>(R.id.fabMoveFlightFragmentFilter).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is FlightFilterFragment)
        screen.findViewById<View>(R.id.chkBoxIsCharter).performClick()
        screen.findViewById<View>(R.id.btnFlightFilterConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is MoveFlightListFragment)
        assertTrue(flights(screen, list).isNotEmpty())
        assertTrue(flights(screen, list).all { it.isCharter && it.getFlightDateTime()!!.startsWith(next) })
        val tags = screen.findViewById<android.view.ViewGroup>(R.id.moveFragmentTagLayout)
        assertEquals(View.VISIBLE, tags.visibility)
        assertEquals("Charter", (tags.getChildAt(0) as android.widget.TextView).text.toString())

        // A flight picked on a one-way trip is kept and the ticket review opens.
        val flight = flights(screen, list).first()
        pickFirst(screen, list)
        assertEquals(flight, state.selectedFlight)
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is SelectFlightTicketFragment)
        state.clearState()
    }
}
