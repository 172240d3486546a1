package ir.welvotra.android.flight.presentation.returntickets

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.dialog2.MessageDialog
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.domain.model.TripData
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.flight.presentation.departtickets.DomesticDepartFragment
import ir.welvotra.android.flight.presentation.departuredetail.DomesticDepartDetailsFragment
import ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsFragment
import ir.welvotra.android.flight.presentation.returndetails.DomesticReturnDetailsViewModel
import ir.welvotra.android.flight.presentation.search.DomesticHomeFragment
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.viewModelOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The domestic round trip, for a registered user: the search page's round-trip tab, a departure
 * and a return day; a departure flight is picked and confirmed on its details page, which moves on
 * to the return page; it lists the flights of the route back on the return day under the picked
 * departure flight; a return flight is picked and confirmed on its details page, whose proceed
 * starts the passengers screen with both legs.
 */
@RunWith(RobolectricTestRunner::class)
class DomesticRoundTripTest {

    private val day = 86_400_000L

    private fun airport(code: String, city: String) =
        DomesticAirportServerModel(code, "$city airport", city, "Iran", false, null)

    /** Signs up, searches a Tehran–Mashhad round trip and confirms the departure flight picked by [pick]. */
    private fun returnPage(departIn: Int, returnIn: Int, pick: (Int) -> Int): Pair<DomesticFlightActivity, DomesticReturnFragment> {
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
        search.requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        search.onAirportSelected(airport("THR", "Tehran"), true)
        search.onAirportSelected(airport("MHD", "Mashhad"), false)
        val now = System.currentTimeMillis()
        search.onDaysSelected(arrayListOf(now + departIn * day, now + returnIn * day), false)
        runMainTasksUntil { search.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        search.requireView().findViewById<Button>(R.id.btnSearch).performClick()

        runMainTasksUntil { pages(screen).any { it is DomesticDepartFragment && it.view != null } }
        val departs = pages(screen).filterIsInstance<DomesticDepartFragment>().single()
        val departList = departs.requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (departList.adapter?.itemCount ?: 0) > 0 }
        row(departList, pick(departList.adapter!!.itemCount)).performClick()

        runMainTasksUntil { pages(screen).any { it is DomesticDepartDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<DomesticDepartDetailsFragment>().single().requireView()
        runMainTasksUntil { details.findViewById<TextView>(R.id.txtFlightNumberValue).text.isNotEmpty() }
        details.findViewById<View>(R.id.btn_action).performClick()

        runMainTasksUntil { pages(screen).any { it is DomesticReturnFragment && it.view != null } }
        val returns = pages(screen).filterIsInstance<DomesticReturnFragment>().single()
        runMainTasksUntil { (returns.rvTicket.adapter?.itemCount ?: 0) > 0 }
        return screen to returns
    }

    @Test
    fun aRoundTripGoesFromTheDepartureToTheReturnFlightAndOnToThePassengers() {
        val (screen, returns) = returnPage(1, 3) { 0 }
        val page = returns.requireView()
        assertTrue(returns.rvTicket.adapter!!.itemCount in 3..5)
        // The route back, under the departure flight picked before.
        runMainTasksUntil { page.findViewById<TextView>(R.id.tvOrigin).text.isNotEmpty() }
        assertEquals("Mashhad", page.findViewById<TextView>(R.id.tvOrigin).text.toString())
        assertEquals("Tehran", page.findViewById<TextView>(R.id.tvDestination).text.toString())
        runMainTasksUntil { page.findViewById<TextView>(R.id.selectedTicketInfo).text.isNotEmpty() }
        assertTrue(page.findViewById<TextView>(R.id.selectedTicketInfo).text.startsWith("THR"))

        val picked = row(returns.rvTicket, 0)
        val flightNumber = picked.findViewById<TextView>(R.id.txtTicketFlightNumber).text.toString()
        picked.performClick()
        runMainTasksUntil { pages(screen).any { it is DomesticReturnDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<DomesticReturnDetailsFragment>().single().requireView()
        runMainTasksUntil { details.findViewById<TextView>(R.id.txtFlightNumberValue).text.isNotEmpty() }
        assertEquals(flightNumber, details.findViewById<TextView>(R.id.txtFlightNumberValue).text.toString())
        // The leg back: from the departure's destination to its origin.
        assertEquals("MHD", details.findViewById<TextView>(R.id.txtOriginName).text.toString())
        assertEquals("THR", details.findViewById<TextView>(R.id.txtDestinationName).text.toString())

        details.findViewById<View>(R.id.btn_action).performClick()
        var started: Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(PassengerActivity::class.java.name, started!!.component!!.className)
        @Suppress("DEPRECATION") val passengers = started!!.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(1, passengers.adultCount)
        val trip = Gson().fromJson(passengers.tripJsonData, TripData::class.java)
        assertTrue(trip.ticketType.isRoundTrip)
        assertEquals("THR", trip.departTicket!!.origin)
        assertEquals("MHD", trip.returnTicket!!.origin)
        assertEquals(flightNumber, trip.returnTicket!!.flightNumber)
    }

    @Test
    fun aReturnFlightLeavingBeforeTheDepartureIsNotTaken() {
        // Both legs on the same day; the day's second departure is picked, so the first flight
        // back leaves before it.
        val (screen, returns) = returnPage(1, 1) { 1 }
        row(returns.rvTicket, 0).performClick()
        runMainTasksUntil { returns.childFragmentManager.fragments.any { it is MessageDialog } }
        assertFalse(pages(screen).any { it is DomesticReturnDetailsFragment })
        assertEquals(null, returns.viewModel.tripData?.returnTicket)

        // The day's last flight back (the third or later) leaves after it and is taken.
        returns.childFragmentManager.fragments.filterIsInstance<MessageDialog>().forEach { it.dismissAllowingStateLoss() }
        val last = returns.rvTicket.adapter!!.itemCount - 1
        val departure = returns.viewModel.tripData!!.departTicket!!.departureDate!!
        assertTrue(returns.viewModel.ticketList.last().departureDate!! > departure)
        row(returns.rvTicket, last).performClick()
        runMainTasksUntil { pages(screen).any { it is DomesticReturnDetailsFragment && it.view != null } }
    }

    @Test
    fun anotherReturnDayIsSearchedAndOneBeforeTheDepartureIsRefused() {
        val (_, returns) = returnPage(1, 3) { 0 }
        val now = System.currentTimeMillis()
        val format = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH)

        // Five days on: the route back on that day.
        returns.onDaysSelected(arrayListOf(now + 5 * day), false)
        val fifth = format.format(java.util.Date(now + 5 * day))
        runMainTasksUntil { returns.viewModel.ticketList.firstOrNull()?.departureDate?.startsWith(fifth) == true }
        assertEquals("MHD", returns.viewModel.ticketList.first().origin)
        assertEquals(fifth, returns.viewModel.tripData!!.arrivalDayString)

        // Today, before the departure: refused with the retry dialog; the return day stays.
        returns.onDaysSelected(arrayListOf(now), false)
        runMainTasksUntil { returns.childFragmentManager.findFragmentByTag("action_retry_on_get_ticket") != null }
        assertEquals(fifth, returns.viewModel.tripData!!.arrivalDayString)
        assertTrue(returns.viewModel.ticketList.all { it.departureDate!!.startsWith(fifth) })
    }

    @Test
    fun theReturnDetailsPageObservesItsTripOnlyWhileItsViewExists() {
        val (screen, returns) = returnPage(1, 3) { 0 }
        row(returns.rvTicket, 0).performClick()
        runMainTasksUntil { pages(screen).any { it is DomesticReturnDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<DomesticReturnDetailsFragment>().single()
        val trip = viewModelOf<DomesticReturnDetailsViewModel>(details).tripData
        assertTrue(trip.hasObservers())

        // The view goes while the page itself stays, then comes back.
        details.parentFragmentManager.beginTransaction().detach(details).commitNow()
        assertFalse(trip.hasObservers())
        details.parentFragmentManager.beginTransaction().attach(details).commitNow()
        assertTrue(trip.hasObservers())
        runMainTasksUntil { details.requireView().findViewById<TextView>(R.id.txtOriginName).text.isNotEmpty() }
        assertEquals("MHD", details.requireView().findViewById<TextView>(R.id.txtOriginName).text.toString())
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
