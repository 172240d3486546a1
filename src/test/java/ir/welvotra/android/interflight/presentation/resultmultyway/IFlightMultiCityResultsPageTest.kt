package ir.welvotra.android.interflight.presentation.resultmultyway

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.google.android.material.tabs.TabLayout
import filters.StopsFilter
import ir.welvotra.android.common.model.SystemType
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import ir.welvotra.android.interflight.domain.model.InterFlightFilter
import ir.welvotra.android.interflight.presentation.search.InternationalFlightHomeFragment
import ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsFragment
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.viewModelOf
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
 * The international multi-city search job, for a registered user: on the search page's multi-city
 * tab three legs (a third one added) are picked and searched; the multi-city results page opens
 * through the navigation graph, asks the back-end stand-in for flights over all the legs and lists
 * them under the first leg's cities, each flight with a leg's times per leg. A picked flight opens
 * the details page (every leg), whose proceed starts the passengers screen. Then the page's rules:
 * a search the back end refuses shows its message with retry and return, and return leaves the
 * page; a filter that leaves no flight shows the empty view and keeps sort and filter reachable.
 */
@RunWith(RobolectricTestRunner::class)
class IFlightMultiCityResultsPageTest {

    private val day = 86_400_000L

    private fun airport(code: String, city: String) = AirportServerModel(code, "$city airport", city, "Turkey", false, null)

    /** Signs up, opens the international screen and searches the given legs on the multi-city tab. */
    private fun search(vararg legs: Pair<AirportServerModel, AirportServerModel>): Pair<AppCompatActivity, InternationalFlightHomeFragment> {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        val app = EasyPaymentApp.getInstance()
        val intent = Intent().setClassName(app, "ir.welvotra.android.interflight.presentation.IFlightActivity")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("ir.welvotra.android.interflight.presentation.IFlightActivity") as Class<AppCompatActivity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        runMainTasksUntil { pages(screen).any { it is InternationalFlightHomeFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<InternationalFlightHomeFragment>().single()
        page.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        if (legs.size == 3) {
            runMainTasksUntil { page.requireView().findViewById<RecyclerView>(R.id.tripList).adapter!!.itemCount == 2 }
            assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.addThirdTrip).visibility)
            page.requireView().findViewById<View>(R.id.addThirdTrip).performClick()
            runMainTasksUntil { page.requireView().findViewById<RecyclerView>(R.id.tripList).adapter!!.itemCount == 3 }
        }
        legs.forEachIndexed { leg, (from, to) ->
            page.onAirportSelected(from, true, leg)
            page.onAirportSelected(to, false, leg)
            page.showFlightDetails(leg)
            page.onDaysSelected(arrayListOf(System.currentTimeMillis() + (2 + 2 * leg) * day), false)
        }
        runMainTasksUntil { page.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.requireView().findViewById<Button>(R.id.btnSearch).performClick()
        runMainTasksUntil { pages(screen).any { it is MultiTripFragment && it.view != null } }
        return screen to page
    }

    private fun results(screen: AppCompatActivity) = pages(screen).filterIsInstance<MultiTripFragment>().single()

    private fun listed(screen: AppCompatActivity): RecyclerView {
        val list = results(screen).requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun aMultiCitySearchListsFlightsOverEveryLegAndAPickedFlightGoesToThePassengers() {
        val (screen, _) = search(
            airport("IKA", "Tehran") to airport("IST", "Istanbul"),
            airport("IST", "Istanbul") to airport("FRA", "Frankfurt"),
            airport("FRA", "Frankfurt") to airport("IKA", "Tehran"),
        )
        val list = listed(screen)
        assertTrue(list.adapter!!.itemCount in 3..5)
        val page = results(screen).requireView()
        runMainTasksUntil { page.findViewById<TextView>(R.id.txtDestination).text.isNotEmpty() }
        assertEquals("Tehran", page.findViewById<TextView>(R.id.txtOrigin).text.toString().trim())
        assertEquals("Istanbul", page.findViewById<TextView>(R.id.txtDestination).text.toString())

        // Each flight holds the three legs, in order, on their days.
        val viewModel = viewModelOf<MultiTripViewModel>(results(screen))
        val flight = viewModel.proposals.value!!.first()
        assertEquals(listOf("IKA" to "IST", "IST" to "FRA", "FRA" to "IKA"), flight.tripGroups!!.map { it.originCode to it.destinationCode })
        val row = row(list, 0)
        val times = row.findViewById<TextView>(R.id.txtTicketTime).text.toString().lines()
        assertEquals(3, times.size)
        viewModel.tripData!!.dataPacks.forEachIndexed { leg, pack -> assertTrue(times[leg], times[leg].startsWith(pack.formatDepartureDay()!!)) }

        // A flight is picked: the details page shows the overview and every leg (title, flight,
        // close); its proceed starts the passengers screen with the trip.
        row.performClick()
        runMainTasksUntil { pages(screen).any { it is IFlightTicketDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<IFlightTicketDetailsFragment>().single().requireView()
        val rows = details.findViewById<RecyclerView>(R.id.rvDetails)
        runMainTasksUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1 + 3 * 3, rows.adapter!!.itemCount)
        details.findViewById<View>(R.id.btn_action).performClick()
        var started: Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(PassengerActivity::class.java.name, started!!.component!!.className)
        @Suppress("DEPRECATION") val passengers = started!!.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(BusinessType.InterFlight, passengers.businessType)
        assertTrue(passengers.tripJsonData.contains(flight.flightProposalId!!))
    }

    @Test
    fun aSearchTheBackEndRefusesShowsItsMessageAndReturnLeavesThePage() {
        // The second leg goes from Istanbul to Istanbul: the search page lets it through, the back
        // end refuses it.
        val (screen, _) = search(
            airport("IKA", "Tehran") to airport("IST", "Istanbul"),
            airport("IST", "Istanbul") to airport("IST", "Istanbul"),
        )
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is MessageDialog && it.view != null } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().single().requireView()
        assertTrue(dialog.findViewById<TextView>(R.id.dialogDescTxt).text.contains("two airports"))
        assertEquals(0, (results(screen).requireView().findViewById<RecyclerView>(R.id.rvTicketList).adapter?.itemCount ?: 0))

        dialog.findViewById<View>(R.id.dialogAction2Btn).performClick()
        runMainTasksUntil { pages(screen).none { it is MultiTripFragment } }
        assertTrue(pages(screen).any { it is InternationalFlightHomeFragment && it.view != null })
    }

    @Test
    fun aFilterThatLeavesNoFlightShowsTheEmptyViewAndKeepsSortAndFilterReachable() {
        val (screen, _) = search(
            airport("IKA", "Tehran") to airport("IST", "Istanbul"),
            airport("IST", "Istanbul") to airport("FRA", "Frankfurt"),
        )
        val list = listed(screen)
        val page = results(screen)
        val view = page.requireView()
        val all = list.adapter!!.itemCount

        // The stand-in's charter flights all have a stop: charter without stops leaves none.
        page.applyFilter(InterFlightFilter().apply {
            systemTypes.add(SystemType.CHARTER)
            stops = StopsFilter(noStop = true)
        })
        runMainTasksUntil { list.adapter!!.itemCount == 0 }
        runMainTasksUntil { view.findViewById<View>(R.id.layoutInterFlightEmpty).visibility == View.VISIBLE }
        listOf(R.id.btnSort, R.id.btnFilter, R.id.filterBadge).forEach {
            assertEquals(View.VISIBLE, view.findViewById<View>(it).visibility)
        }

        // The filter cleared: every flight is back.
        page.applyFilter(InterFlightFilter())
        runMainTasksUntil { list.adapter!!.itemCount == all }
        assertEquals(View.GONE, view.findViewById<View>(R.id.filterBadge).visibility)
    }

    private fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun pages(activity: AppCompatActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
