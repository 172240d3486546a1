package com.cyvirel.app.mvp.flight

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightDetailFragment
import com.cyvirel.app.mvp.flight.model.DomesticFlightLog
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import flight.SearchTracker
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
 * The other version's international results page (InterFlightResultListFragment). Nothing in the
 * tree adds it; its code names FlightListActivity as host, so the test adds it to that screen's
 * container after the screen's own international search: the route's flights on the departure
 * day from the back end (op 396), the next day a step on, and a picked flight kept and shown in
 * the flight detail page over the list.
 */
@RunWith(RobolectricTestRunner::class)
class InterFlightResultListFragmentTest {

    private fun day(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    private fun daysFromNow(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, 12) }.time

    @Test
    fun theRoutesFlightsAreListedADayStepSearchesTheNextDayAndAPickOpensItsDetail() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        SearchTracker.tracker.resetSearchData()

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
        runMainTasksUntil { SearchTracker.tracker.searchModel() != null }
        val page = InterFlightResultListFragment.newInstance()
        screen.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_flight_search_activity_container, page)
            .commitNow()

        val adapter = screen.findViewById<RecyclerView>(R.id.rvInterFlightResult).adapter as InterFlightResultAdapter
        runMainTasksUntil { adapter.flightItems.isNotEmpty() }
        assertTrue(adapter.flightItems.all { it.tripGroups!!.first().originCode == "IKA" && it.tripGroups!!.first().destinationCode == "IST" })
        assertTrue(adapter.flightItems.all { it.tripGroups!!.first().departureDateTime!!.startsWith(day(out)) })
        assertEquals("Tehran - Istanbul", screen.findViewById<android.widget.TextView>(R.id.txt_title).text.toString())

        // The departure day a step on: the next day's flights are listed.
        val next = Date(out.time + 86_400_000L)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        screen.findViewById<android.view.View>(R.id.imgDepartureNextArrow).performClick()
        runMainTasksUntil { adapter.flightItems.isNotEmpty() && adapter.flightItems.all { it.tripGroups!!.first().departureDateTime!!.startsWith(day(next)) } }

        // A flight picked: it is kept for the pages after the list and its detail opens over the list.
        val picked = adapter.flightItems.first()
        screen.findViewById<RecyclerView>(R.id.rvInterFlightResult).let { list ->
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(picked, SearchTracker.tracker.selectedProposal())
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_flight_search_activity_container) is InterFlightDetailFragment)
        SearchTracker.tracker.resetSearchData()
        SearchTracker.tracker.resetPurchaseData()
    }
}
