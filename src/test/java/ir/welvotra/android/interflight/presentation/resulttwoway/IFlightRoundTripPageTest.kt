package ir.welvotra.android.interflight.presentation.resulttwoway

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
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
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
import org.robolectric.shadows.ShadowToast
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * The international round-trip results job, for a registered user (signed up against the back-end
 * stand-in first): on the international screen's search page the round-trip tab, a route and its
 * departure and return days are picked and searched; the round-trip results page opens through the
 * navigation graph and lists the stand-in's flights of the route both ways (each flight with its
 * leg back on the return day). A picked flight opens the details page with both legs, whose proceed
 * starts the passengers screen with the trip. Then the page's own rules: the return day's bar moves
 * the return day and searches again, a return day before the departure is refused with its
 * message, and a search the back end refuses shows the back end's message.
 */
@RunWith(RobolectricTestRunner::class)
class IFlightRoundTripPageTest {

    private val day = 86_400_000L

    private fun airport(code: String, city: String) = AirportServerModel(code, "$city airport", city, "Turkey", false, null)

    private fun screen(): AppCompatActivity {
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
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** A round-trip search from the search page; the results page once it is shown. */
    private fun roundTrip(screen: AppCompatActivity, to: AirportServerModel, returnInDays: Int): RoundTripFragment {
        runMainTasksUntil { pages(screen).any { it is InternationalFlightHomeFragment && it.view != null } }
        val search = pages(screen).filterIsInstance<InternationalFlightHomeFragment>().single()
        search.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        search.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        search.onAirportSelected(to, false, 0)
        search.onDaysSelected(arrayListOf(System.currentTimeMillis() + day), false)
        search.onDaysSelected(arrayListOf(System.currentTimeMillis() + returnInDays * day), false)
        runMainTasksUntil { search.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        search.requireView().findViewById<Button>(R.id.btnSearch).performClick()
        runMainTasksUntil { pages(screen).any { it is RoundTripFragment && it.view != null } }
        return pages(screen).filterIsInstance<RoundTripFragment>().single()
    }

    private fun listed(results: RoundTripFragment): RecyclerView {
        val list = results.requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    private fun dayText(inDays: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + inDays * day))

    @Test
    fun aRoundTripSearchListsTheRouteBothWaysAndAPickedFlightGoesToThePassengers() {
        val screen = screen()
        val results = roundTrip(screen, airport("IST", "Istanbul"), 5)
        val list = listed(results)
        assertTrue(list.adapter!!.itemCount in 3..5)
        runMainTasksUntil { results.requireView().findViewById<TextView>(R.id.txtDepartDate).text.contains(" - ") }
        assertEquals("Tehran", results.requireView().findViewById<TextView>(R.id.txtPathOrigin).text.toString())
        assertEquals("Istanbul", results.requireView().findViewById<TextView>(R.id.txtPathDest).text.toString())
        assertEquals("${dayText(1)} - ${dayText(5)}", results.requireView().findViewById<TextView>(R.id.txtDepartDate).text.toString())

        // Each flight holds the route out on the departure day and the route back on the return day.
        val flights = viewModelOf<RoundTripViewModel>(results).proposalsLive.value!!
        flights.forEach { flight ->
            val legs = flight.tripGroups!!
            assertEquals(listOf("IKA" to "IST", "IST" to "IKA"), legs.map { it.originCode to it.destinationCode })
            assertTrue(legs[0].departureDateTime!!.startsWith(dayText(1)))
            assertTrue(legs[1].departureDateTime!!.startsWith(dayText(5)))
        }
        val row = row(list, 0)
        assertEquals(2, row.findViewById<TextView>(R.id.txtTicketTime).text.lines().size)

        // A picked flight opens the details page (overview, then title, flight and close of each
        // leg); its proceed starts the passengers screen for the trip's one adult.
        row.performClick()
        runMainTasksUntil { pages(screen).any { it is IFlightTicketDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<IFlightTicketDetailsFragment>().single().requireView()
        val rows = details.findViewById<RecyclerView>(R.id.rvDetails)
        runMainTasksUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(7, rows.adapter!!.itemCount)
        details.findViewById<View>(R.id.btn_action).performClick()
        var started: Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(PassengerActivity::class.java.name, started!!.component!!.className)
        @Suppress("DEPRECATION") val passengers = started!!.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(BusinessType.InterFlight, passengers.businessType)
        assertEquals(1, passengers.adultCount)
        assertTrue(passengers.tripJsonData.contains(flights[0].tripGroups!![1].details!![0].flightNumber!!))
    }

    @Test
    fun theReturnDayBarMovesTheReturnDayAndTheRouteBackIsSearchedAgain() {
        val results = roundTrip(screen(), airport("IST", "Istanbul"), 3)
        listed(results)
        val viewModel = viewModelOf<RoundTripViewModel>(results)
        val before = viewModel.proposalsLive.value
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        results.requireView().findViewById<View>(R.id.returnDateChange).findViewById<View>(R.id.imgNext).performClick()
        runMainTasksUntil { viewModel.proposalsLive.value !== before && viewModel.loading.value == false }
        viewModel.proposalsLive.value!!.forEach { flight ->
            assertTrue(flight.tripGroups!![0].departureDateTime!!.startsWith(dayText(1)))
            assertTrue(flight.tripGroups!![1].departureDateTime!!.startsWith(dayText(4)))
        }
        runMainTasksUntil { results.requireView().findViewById<TextView>(R.id.txtDepartDate).text.endsWith(dayText(4)) }
    }

    @Test
    fun aReturnDayBeforeTheDepartureDayIsRefused() {
        val results = roundTrip(screen(), airport("IST", "Istanbul"), 1)
        listed(results)
        val viewModel = viewModelOf<RoundTripViewModel>(results)
        val returnDay = viewModel.tripData!!.dataPacks[0].arrivalDate
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        results.requireView().findViewById<View>(R.id.returnDateChange).findViewById<View>(R.id.imgPrev).performClick()
        runMainTasksUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(results.getString(R.string.ap_tourism_error_return_date_after_move_date), ShadowToast.getTextOfLatestToast())
        assertEquals(returnDay, viewModel.tripData!!.dataPacks[0].arrivalDate)
    }

    @Test
    fun aSearchTheBackEndRefusesShowsItsMessage() {
        val screen = screen()
        roundTrip(screen, airport("IKA", "Tehran"), 3)
        runMainTasksUntil { pages(screen).any { it is MessageDialog } }
        val dialog = pages(screen).filterIsInstance<MessageDialog>().single()
        assertEquals("origin and destination must be two airports", dialog.requireArguments().getString("message"))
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
