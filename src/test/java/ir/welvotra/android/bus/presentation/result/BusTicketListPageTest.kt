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
import ir.welvotra.android.bus.presentation.busdetails.BusDetailsViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.bus.presentation.search.BusHomeFragment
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
import standin.server.BackendStandIn

/**
 * The bus search job, for a registered user (signed up against the back-end stand-in first, as
 * the ticket requests need the user's access token): on the bus screen's search page a route and a day are picked and searched;
 * the results page opens through the navigation graph, asks the back-end stand-in for the buses of
 * that route and day and lists them under the route's cities; for a picked bus the details page's
 * view model loads its seat map and refund rules.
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

        // A bus is picked (the details page waits; its view model, as the fragment component
        // builds it, loads the picked bus's seat map and refund rules from the stand-in).
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        val picked = viewModelOf<BusTicketListViewModel>(results)
        val details = ViewModelProvider(results)[BusDetailsViewModel::class.java]
        details.setTripData(picked.tripData)
        runMainTasksUntil { details.seatResponse.value != null && details.policies.value != null }
        val seats = details.seatResponse.value!!.toSeatRows()!!.single().seats
        assertEquals(if (picked.tripData!!.ticket!!.busType == "VIP") 30 else 44, seats.size)
        assertEquals(2, details.policies.value!!.size)
    }

    private fun pages(activity: BusActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
