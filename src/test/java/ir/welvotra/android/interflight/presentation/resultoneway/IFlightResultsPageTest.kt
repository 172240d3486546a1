package ir.welvotra.android.interflight.presentation.resultoneway

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.common.model.OrderType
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import sort.SortSheetFragment
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The international flight search job, for a registered user (signed up against the back-end
 * stand-in first, as the ticket requests need the user's access token): on the international
 * screen's search page a one-way route and a day are picked and searched; the results page opens
 * through the navigation graph, asks the back-end stand-in for the flights of that route and day
 * (the answer comes compressed, as the page asks for it) and lists them under the route's cities;
 * the list is sorted and filtered on the page. A picked flight opens the details page, whose
 * proceed starts the passengers screen with the trip.
 */
@RunWith(RobolectricTestRunner::class)
class IFlightResultsPageTest {

    private fun airport(code: String, city: String) = AirportServerModel(code, "$city airport", city, "Turkey", false, null)

    private fun searchResults(): Triple<AppCompatActivity, OneTripFragment, RecyclerView> {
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
        val search = pages(screen).filterIsInstance<InternationalFlightHomeFragment>().single()
        search.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        search.onAirportSelected(airport("IST", "Istanbul"), false, 0)
        search.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        runMainTasksUntil { search.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        search.requireView().findViewById<Button>(R.id.btnSearch).performClick()

        runMainTasksUntil { pages(screen).any { it is OneTripFragment && it.view != null } }
        val results = pages(screen).filterIsInstance<OneTripFragment>().single()
        val list = results.requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return Triple(screen, results, list)
    }

    @Test
    fun aOneWaySearchListsTheFlightsOfTheRouteAndDayAndAPickedFlightGoesToThePassengers() {
        val (screen, results, list) = searchResults()
        assertTrue(list.adapter!!.itemCount in 3..5)
        runMainTasksUntil { results.requireView().findViewById<TextView>(R.id.txtPathOrigin).text.isNotEmpty() }
        assertEquals("Tehran", results.requireView().findViewById<TextView>(R.id.txtPathOrigin).text.toString())
        assertEquals("Istanbul", results.requireView().findViewById<TextView>(R.id.txtPathDest).text.toString())
        val row = row(list, 0)
        assertTrue(row.findViewById<TextView>(R.id.txtTicketAirline).text.startsWith("Airline "))

        // A flight is picked: the details page opens on it (overview, leg title, its flight, leg
        // close); its proceed starts the passengers screen for the trip's one adult.
        row.performClick()
        runMainTasksUntil { pages(screen).any { it is IFlightTicketDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<IFlightTicketDetailsFragment>().single().requireView()
        val rows = details.findViewById<RecyclerView>(R.id.rvDetails)
        runMainTasksUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(4, rows.adapter!!.itemCount)
        val flightRow = row(rows, 2) as TextView
        assertTrue(flightRow.text.toString(), flightRow.text.contains(row.findViewById<TextView>(R.id.txtTicketFlightNumber).text))
        details.findViewById<View>(R.id.btn_action).performClick()
        var started: Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(PassengerActivity::class.java.name, started!!.component!!.className)
        @Suppress("DEPRECATION") val passengers = started!!.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(BusinessType.InterFlight, passengers.businessType)
        assertEquals(1, passengers.adultCount)
        assertTrue(passengers.tripJsonData.contains(row.findViewById<TextView>(R.id.txtTicketFlightNumber).text))
    }

    @Test
    fun theFlightsAreSortedAndFilteredOnThePage() {
        val (_, results, list) = searchResults()
        fun times() = (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.txtTicketTime).text.toString() }
        val asSent = times()
        assertEquals(asSent.sorted(), asSent)

        // Latest departure first.
        results.onSortSelected(OrderType.LatestFlight)
        runMainTasksUntil { times() == asSent.reversed() }

        // Charter flights only (the stand-in's every second flight), still latest first.
        results.applyFilter(InterFlightFilter().apply { systemTypes.add(SystemType.CHARTER) })
        runMainTasksUntil { list.adapter!!.itemCount == asSent.size / 2 }
        assertEquals(asSent.filterIndexed { i, _ -> i % 2 == 1 }.reversed(), times())
        assertTrue(results.requireView().findViewById<View>(R.id.filterBadge).visibility == View.VISIBLE)
    }

    @Test
    fun theFilterSheetBroughtBackFromItsParcelledArgumentsOpensOnThePagesFilter() {
        val (_, results, _) = searchResults()
        results.applyFilter(InterFlightFilter().apply { systemTypes.add(SystemType.CHARTER) })
        results.requireView().findViewById<View>(R.id.btnFilter).performClick()
        runMainTasksUntil { results.childFragmentManager.fragments.any { it is SortSheetFragment && it.view != null } }
        val sheet = results.childFragmentManager.fragments.filterIsInstance<SortSheetFragment>().single()

        // The sheet as the framework brings it back after process death: its arguments through a parcel.
        val parcel = Parcel.obtain()
        parcel.writeBundle(sheet.requireArguments())
        parcel.setDataPosition(0)
        val restored = SortSheetFragment().apply { arguments = parcel.readBundle(SortSheetFragment::class.java.classLoader) }
        restored.show(results.childFragmentManager, null)
        runMainTasksUntil { restored.view != null }
        assertTrue(restored.requireView().findViewById<CheckBox>(R.id.filterCharter).isChecked)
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
