package ir.welvotra.android.flight.presentation.departtickets

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.common.model.OrderType
import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.domain.model.DomesticFilter
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.flight.presentation.departuredetail.DomesticDepartDetailsFragment
import ir.welvotra.android.flight.presentation.search.DomesticHomeFragment
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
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

/**
 * The domestic flight search job, for a registered user (signed up against the back-end stand-in
 * first, as the ticket requests need the user's access token): on the flight screen's search page
 * a one-way route and a day are picked and searched; the results page opens through the
 * navigation graph, asks the back-end stand-in for the flights of that route and day and lists
 * them under the route's cities; a picked flight opens the details page, whose proceed starts the
 * passengers screen.
 */
@RunWith(RobolectricTestRunner::class)
class DomesticDepartPageTest {

    private fun airport(code: String, city: String) =
        DomesticAirportServerModel(code, "$city airport", city, "Iran", false, null)

    /** Signs up, searches Tehran to Mashhad for tomorrow and waits for the results page's flights. */
    private fun searchResults(): Triple<DomesticFlightActivity, DomesticDepartFragment, RecyclerView> {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        val screen = Robolectric.buildActivity(DomesticFlightActivity::class.java).setup().get()
        runMainTasksUntil { pages(screen).any { it is DomesticHomeFragment && it.view != null } }
        val search = pages(screen).filterIsInstance<DomesticHomeFragment>().single()
        search.onAirportSelected(airport("THR", "Tehran"), true)
        search.onAirportSelected(airport("MHD", "Mashhad"), false)
        search.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        runMainTasksUntil { search.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        search.requireView().findViewById<Button>(R.id.btnSearch).performClick()

        runMainTasksUntil { pages(screen).any { it is DomesticDepartFragment && it.view != null } }
        val results = pages(screen).filterIsInstance<DomesticDepartFragment>().single()
        val list = results.requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }

        return Triple(screen, results, list)
    }

    @Test
    fun aOneWaySearchListsTheFlightsOfTheRouteAndDay() {
        val (screen, results, list) = searchResults()
        assertTrue(list.adapter!!.itemCount in 3..5)
        runMainTasksUntil { results.requireView().findViewById<TextView>(R.id.tvOrigin).text.isNotEmpty() }
        assertEquals("Tehran", results.requireView().findViewById<TextView>(R.id.tvOrigin).text.toString())
        assertEquals("Mashhad", results.requireView().findViewById<TextView>(R.id.tvDestination).text.toString())
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertTrue(row.findViewById<TextView>(R.id.txtTicketAirline).text.startsWith("Airline "))

        // A flight is picked: the details page opens on it; its proceed starts the passengers
        // screen for the trip's one adult.
        row.performClick()
        runMainTasksUntil { pages(screen).any { it is DomesticDepartDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<DomesticDepartDetailsFragment>().single().requireView()
        runMainTasksUntil { details.findViewById<TextView>(R.id.txtFlightNumberValue).text.isNotEmpty() }
        assertEquals(row.findViewById<TextView>(R.id.txtTicketFlightNumber).text.toString(),
            details.findViewById<TextView>(R.id.txtFlightNumberValue).text.toString())
        assertEquals("THR", details.findViewById<TextView>(R.id.txtOriginName).text.toString())
        assertEquals("MHD", details.findViewById<TextView>(R.id.txtDestinationName).text.toString())
        details.findViewById<View>(R.id.btn_action).performClick()
        var started: android.content.Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(PassengerActivity::class.java.name, started!!.component!!.className)
        @Suppress("DEPRECATION") val passengers = started!!.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(1, passengers.adultCount)
    }

    @Test
    fun theDayArrowsMoveTheSearchADayOnAndBack() {
        val (_, results, _) = searchResults()
        val day = results.viewModel.tripData!!.dataPacks.departureDay!!.time
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        results.requireView().findViewById<View>(R.id.btnNextDay).performClick()
        runMainTasksUntil { results.viewModel.tripData!!.dataPacks.departureDay!!.time != day }
        assertEquals(day + 86_400_000L, results.viewModel.tripData!!.dataPacks.departureDay!!.time)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        results.requireView().findViewById<View>(R.id.btnPrevDay).performClick()
        runMainTasksUntil { results.viewModel.tripData!!.dataPacks.departureDay!!.time == day }
    }

    @Test
    fun theFlightsAreSortedAndFilteredOnThePage() {
        val (_, results, list) = searchResults()
        fun times() = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.txtTicketTime).text.toString() }
        val byDeparture = times()
        assertEquals(byDeparture.sorted(), byDeparture)

        // Latest departure first.
        results.onSortSelected(OrderType.LatestFlight)
        runMainTasksUntil { times() == byDeparture.reversed() }

        // Charter flights only (the stand-in's every second flight), still latest first.
        results.onFilterApplied(DomesticFilter().apply { flightTypes.add(SystemType.CHARTER) })
        runMainTasksUntil { list.adapter!!.itemCount == byDeparture.size / 2 }
        assertEquals(byDeparture.filterIndexed { i, _ -> i % 2 == 1 }.reversed(), times())
        assertTrue(results.requireView().findViewById<View>(R.id.filterBadge).visibility == View.VISIBLE)
    }

    private fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun pages(activity: DomesticFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
