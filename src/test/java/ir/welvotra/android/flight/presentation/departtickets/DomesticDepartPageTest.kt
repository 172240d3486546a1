package ir.welvotra.android.flight.presentation.departtickets

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.flight.data.remote.entity.DomesticAirportServerModel
import ir.welvotra.android.flight.presentation.DomesticFlightActivity
import ir.welvotra.android.flight.presentation.search.DomesticHomeFragment
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The domestic flight search job, for a registered user (signed up against the back-end stand-in
 * first, as the ticket requests need the user's access token): on the flight screen's search page
 * a one-way route and a day are picked and searched; the results page opens through the
 * navigation graph, asks the back-end stand-in for the flights of that route and day and lists
 * them under the route's cities.
 */
@RunWith(RobolectricTestRunner::class)
class DomesticDepartPageTest {

    private fun airport(code: String, city: String) =
        DomesticAirportServerModel(code, "$city airport", city, "Iran", false, null)

    @Test
    fun aOneWaySearchListsTheFlightsOfTheRouteAndDay() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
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

        assertTrue(list.adapter!!.itemCount in 3..5)
        runMainTasksUntil { results.requireView().findViewById<TextView>(R.id.tvOrigin).text.isNotEmpty() }
        assertEquals("Tehran", results.requireView().findViewById<TextView>(R.id.tvOrigin).text.toString())
        assertEquals("Mashhad", results.requireView().findViewById<TextView>(R.id.tvDestination).text.toString())
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertTrue(row.findViewById<TextView>(R.id.txtTicketAirline).text.startsWith("Airline "))
    }

    private fun pages(activity: DomesticFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
