package tr.com.telriro.android.flight.userinputs

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import flight.common.android.module.booking.DatePickerDialog
import flight.common.android.module.booking.ticket.airport.AirportPickerDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import tr.com.telriro.android.flight.SpFlightActivity
import tr.com.telriro.android.flight.passengers.list.PassengerListFragment
import tr.com.telriro.android.flight.ticketresult.roundtrip.RoundTripTicketResultFragment
import tr.com.telriro.android.flight.userinputs.oneway.OneWayFlightFragment
import tr.com.telriro.android.flight.userinputs.roundtrip.RoundTripFlightFragment
import tr.com.telriro.android.flight.widgets.InputTextView
import tr.com.telriro.android.flight.widgets.RoutPackView

/**
 * The other flavour's flight search forms in its flight screen, for a registered user: the form
 * syncs the airports and cabin classes, the route is picked in the airport picker and the days in
 * the day picker, and the search (op 396) is answered by the stand-in: the one-way search lists
 * the route's flights on the results page; the round-trip search lists each flight with its leg
 * back, and a picked flight goes on to the passenger page with both legs chosen.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSearchFormsTest {

    private fun screen(form: Int): SpFlightActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's requests (the flight settings' sync among them) go out by the tests' request path.
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.interFlightAirport("IST", "Istanbul Airport", "Istanbul", "Turkey")
        server.interFlightAirport("ADB", "Adnan Menderes", "Izmir", "Turkey")
        val screen = Robolectric.buildActivity(SpFlightActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), SpFlightActivity::class.java)).setup().get()
        // The flight page that hosts the forms (its tabs) is not in the tree; its forms open as it would open them.
        val host = screen.supportFragmentManager.findFragmentById(R.id.sp_flight_nav_host) as NavHostFragment
        host.navController.navigate(form)
        return screen
    }

    /** Picks the route IST to ADB in the form's airport pickers, and confirms the day picker (today on). */
    private fun pickRoute(form: Fragment) {
        val pack = form.requireView().findViewById<RoutPackView>(R.id.pack_view)
        runMainTasksUntil { airportsLoaded(form) }
        for ((input, code) in listOf(R.id.input_from to "IST", R.id.input_to to "ADB")) {
            pack.findViewById<View>(input).performClick()
            val picker = shown<AirportPickerDialog>(form)
            val list = picker.requireView().findViewById<ListView>(R.id.lv_airports)
            val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().endsWith("($code)") }
            list.performItemClick(null, index, index.toLong())
        }
        pack.findViewById<View>(R.id.input_departure).performClick()
        shown<DatePickerDialog>(form).requireView().findViewById<Button>(R.id.btn_confirm).performClick()
    }

    private fun airportsLoaded(form: Fragment): Boolean = when (form) {
        is OneWayFlightFragment -> form.getViewModel().getCabinData().value != null
        is RoundTripFlightFragment -> form.getViewModel().getCabinData().value != null
        else -> false
    }

    private inline fun <reified T : DialogFragment> shown(form: Fragment): T {
        runMainTasksUntil { form.childFragmentManager.fragments.any { it is T && it.view != null } }
        return form.childFragmentManager.fragments.filterIsInstance<T>().single { it.view != null }
    }

    private inline fun <reified T : Fragment> page(screen: SpFlightActivity): T {
        runMainTasksUntil { pages(screen).any { it is T && it.view != null } }
        return pages(screen).filterIsInstance<T>().single()
    }

    private fun listed(results: RoundTripTicketResultFragment): RecyclerView {
        val list = results.requireView().findViewById<RecyclerView>(R.id.recycler)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    @Test
    fun aOneWaySearchListsTheRoutesFlights() {
        val screen = screen(R.id.oneWayFlightFragment)
        val form = page<OneWayFlightFragment>(screen)
        pickRoute(form)
        val search = form.requireView().findViewById<Button>(R.id.btn_search_flight)
        runMainTasksUntil { search.isEnabled }
        assertEquals("Economy", form.requireView().findViewById<InputTextView>(R.id.input_cabin).text)
        search.performClick()

        val results = page<RoundTripTicketResultFragment>(screen)
        val list = listed(results)
        val found = screen.repository.ticketsLive().value!!
        assertEquals(found.size, list.adapter!!.itemCount)
        assertTrue(found.all { it.tripGroups!!.size == 1 && it.tripGroups!![0].originCode == "IST"
            && it.tripGroups!![0].departureDateTime!!.startsWith(LocalDate.now().toString()) })
        assertEquals("Istanbul Airport", results.requireView().findViewById<TextView>(R.id.tv_from).text.toString())
        assertEquals("Adnan Menderes", results.requireView().findViewById<TextView>(R.id.tv_to).text.toString())
    }

    @Test
    fun aRoundTripSearchListsBothLegsAndAPickedFlightGoesToThePassengers() {
        val screen = screen(R.id.roundTripFlightFragment)
        val form = page<RoundTripFlightFragment>(screen)
        pickRoute(form)
        val search = form.requireView().findViewById<Button>(R.id.btn_search_flight)
        runMainTasksUntil { search.isEnabled }
        search.performClick()

        val results = page<RoundTripTicketResultFragment>(screen)
        val list = listed(results)
        val first = screen.repository.ticketsLive().value!!.first()
        assertEquals(listOf("IST", "ADB"), first.tripGroups!!.map { it.originCode })
        // The page is laid out as a screen would lay it out, so the list holds its rows.
        val root = results.requireView()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("ADB", row.findViewById<TextView>(R.id.tv_code_from_return).text.toString())
        row.findViewById<View>(R.id.ticket_view).performClick()

        page<PassengerListFragment>(screen)
        assertEquals(first, screen.repository.requestDataLive().value!!.selectedTicket)
    }

    private fun pages(activity: SpFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
