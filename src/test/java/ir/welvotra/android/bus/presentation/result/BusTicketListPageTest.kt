package ir.welvotra.android.bus.presentation.result

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.presentation.BusActivity
import android.view.View
import ir.welvotra.android.bus.presentation.busdetails.BusDetailsFragment
import ir.welvotra.android.bus.presentation.selectseat.BusSelectSeatFragment
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import ir.welvotra.android.bus.presentation.search.BusHomeFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The bus search job, for a registered user (signed up against the back-end stand-in first, as
 * the ticket requests need the user's access token): on the bus screen's search page a route and a day are picked and searched;
 * the results page opens through the navigation graph, asks the back-end stand-in for the buses of
 * that route and day and lists them under the route's cities; a picked bus opens the details page
 * with its seat map and refund rules, whose proceed opens the seat map, where a picked seat goes
 * on to the passengers screen.
 */
@RunWith(RobolectricTestRunner::class)
class BusTicketListPageTest {

    private fun terminal(code: String, city: String) =
        TerminalServerModel(code, "$city terminal", city, null, "$city terminal", city, null, null, false, null)

    @Test
    fun searchOpensTheResultsOfTheRouteAndDay() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build; the job's requests go to the
        // stand-in through the test's factory instead (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val screen = Robolectric.buildActivity(BusActivity::class.java).setup().get()
        runMainTasksUntil { pages(screen).any { it is BusHomeFragment && it.view != null } }
        val search = pages(screen).filterIsInstance<BusHomeFragment>().single()
        search.onTerminalSelected(terminal("11", "Tehran"), true)
        search.onTerminalSelected(terminal("22", "Shiraz"), false)
        search.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        runMainTasksUntil { search.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        search.requireView().findViewById<Button>(R.id.btnSearch).performClick()

        runMainTasksUntil { pages(screen).any { it is BusTicketListFragment && it.view != null } }
        val results = pages(screen).filterIsInstance<BusTicketListFragment>().single()
        val list = results.requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertTrue(list.adapter!!.itemCount in 3..5)
        assertEquals("Tehran", results.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Shiraz", results.requireView().findViewById<TextView>(R.id.subtitle).text.toString())

        // A bus is picked: the details page opens on it, with the seat map and refund rules the
        // stand-in gives for it.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        runMainTasksUntil { pages(screen).any { it is BusDetailsFragment && it.view != null } }
        val details = pages(screen).filterIsInstance<BusDetailsFragment>().single().requireView()
        val seatMap = details.findViewById<RecyclerView>(R.id.seatViewRV)
        val refunds = details.findViewById<RecyclerView>(R.id.refundList)
        runMainTasksUntil { (seatMap.adapter?.itemCount ?: 0) > 0 && refunds.adapter != null }
        val vip = details.findViewById<TextView>(R.id.txtBusTypeValue).text.toString() == "VIP"
        // Seats and aisle cells: 30 seats three a row plus three aisle cells a row (VIP), else 44 seats
        // four a row plus two.
        assertEquals(if (vip) 30 + 10 * 3 else 44 + 11 * 2, seatMap.adapter!!.itemCount)
        assertEquals("Tehran Tehran terminal", details.findViewById<TextView>(R.id.txtOriginName).text.toString())
        assertEquals(2, refunds.adapter!!.itemCount)

        // On to the seat map: a free seat is picked (the last seats are free) and the passengers
        // screen is started with one passenger for it.
        details.findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { pages(screen).any { it is BusSelectSeatFragment && it.view != null } }
        val seatPage = pages(screen).filterIsInstance<BusSelectSeatFragment>().single().requireView()
        val seats = seatPage.findViewById<RecyclerView>(R.id.seatViewRV)
        runMainTasksUntil { (seats.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST") val seatAdapter = seats.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val last = seatAdapter.itemCount - 1
        val cell = seatAdapter.createViewHolder(seats, 0).also { seatAdapter.bindViewHolder(it, last) }.itemView
        cell.findViewById<TextView>(R.id.txtSeatNumber).performClick()
        assertTrue(seatPage.findViewById<TextView>(R.id.txtSelectedSeat).text.endsWith(if (vip) "30" else "44"))
        seatPage.findViewById<View>(R.id.btn_action).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PassengerActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION") val passengers = started.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(1, passengers.busSeatCount)
    }

    private fun pages(activity: BusActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
