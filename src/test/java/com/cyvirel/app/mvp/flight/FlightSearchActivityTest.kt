package com.cyvirel.app.mvp.flight

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.calendar.CalendarActivity
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import com.cyvirel.app.views.widgets.edittext.ApIconSpinner
import tracking.SearchTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration
import java.util.Calendar

/**
 * The older flight search form (FlightSearchActivity with FlightSearchFragment): the route is
 * picked on the airport picker, the move day on the calendar (CalendarActivity's result), and the
 * search opens the older flight list (FlightListActivity) with the trip.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSearchActivityTest {

    private fun pickAirport(screen: Activity, code: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<ListView>(R.id.lv_flight_search_airports)
        val index = (0 until list.adapter.count).first { (list.adapter.getItem(it) as String).contains("($code)") }
        list.performItemClick(null, index, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(screen: Activity) =
        screen.findViewById<RecyclerView>(R.id.rvTrips).also {
            it.measure(0, 0); it.layout(0, 0, 1080, 1920)
        }.getChildAt(0)

    @Test
    fun theFormPicksRouteAndDayAndOpensTheFlightList() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        FlightSearchState.appComponent.getInstance().setAirports(
            arrayListOf(
                Airport("THR", "Tehran", "Tehran", "", true),
                Airport("MHD", "Mashhad", "Mashhad", "", true),
                Airport("KIH", "Kish", "Kish", "", true)
            )
        )
        val app = EasyPaymentApp.getInstance()
        val screen = Robolectric.buildActivity(
            FlightSearchActivity::class.java, Intent(app, FlightSearchActivity::class.java)
        ).setup().get()
        // The form loads the seat classes on its start (the international flight settings).
        runMainTasksUntil { SearchTracker.catalog() != null }
        shadowOf(app).clearNextStartedActivities()

        // The route: the origin and destination fields open the airport picker.
        row(screen).findViewById<android.view.View>(R.id.apl_origin_search_flight).performClick()
        pickAirport(screen, "THR")
        row(screen).findViewById<android.view.View>(R.id.apl_destination_search_flight).performClick()
        pickAirport(screen, "MHD")

        // The day: the move day field opens the calendar (one day); its answer is the trip's day.
        row(screen).findViewById<android.view.View>(R.id.apl_move_date_search_flight).performClick()
        val calendar = shadowOf(screen).nextStartedActivityForResult
        assertNotNull(calendar)
        assertEquals(CalendarActivity::class.java.name, calendar.intent.component?.className)
        assertTrue(calendar.intent.getBooleanExtra("calendar_selection_mode", false))
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 5) }.timeInMillis
        shadowOf(screen).receiveResult(
            calendar.intent, Activity.RESULT_OK,
            Intent().putExtra("calendar_selected_first_date", day).putExtra("calendar_is_persian", false)
        )
        shadowOf(Looper.getMainLooper()).idle()

        // The search opens the flight list with the trip: the sticky button's listener sits on
        // its inner button (btn_action), which the layout enables.
        shadowOf(app).clearNextStartedActivities()
        val search = screen.findViewById<android.view.View>(R.id.bt_search_search_flight)
            .findViewById<android.view.View>(R.id.btn_action)
        assertTrue(search.isEnabled)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        search.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(app).nextStartedActivity ?: shadowOf(screen).nextStartedActivity
        assertNotNull(list)
        assertEquals(FlightListActivity::class.java.name, list.component?.className)
        assertFalse(list.getBooleanExtra("is_inter_flight_request", true))
        val trip = list.getSerializableExtra("extra_data_inter_flight_trip_model") as FlightSearchTripModel
        assertEquals(TripType.DomesticOneWay, trip.tripType)
        assertEquals("THR", trip.tripList!![0].originDomesticFlight?.getCode())
        assertEquals("MHD", trip.tripList!![0].destinationDomesticFlight?.getCode())
        assertEquals(day, trip.tripList!![0].moveDate?.time)
        assertEquals(1, trip.adultCount)
    }

    /**
     * The form is recreated (the system rebuilt it) while its airport picker is shown: the airport
     * picked afterwards is the route's origin.
     */
    @Test
    fun anAirportPickedAfterTheFormIsRecreatedIsTheOrigin() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        FlightSearchState.appComponent.getInstance().setAirports(
            arrayListOf(Airport("THR", "Tehran", "Tehran", "", true), Airport("MHD", "Mashhad", "Mashhad", "", true))
        )
        val app = EasyPaymentApp.getInstance()
        val controller = Robolectric.buildActivity(
            FlightSearchActivity::class.java, Intent(app, FlightSearchActivity::class.java)
        ).setup()
        runMainTasksUntil { SearchTracker.catalog() != null }

        row(controller.get()).findViewById<android.view.View>(R.id.apl_origin_search_flight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        val screen = controller.get()
        pickAirport(screen, "THR")

        val form = screen.supportFragmentManager.fragments.first { it is FlightSearchFragment } as FlightSearchFragment
        assertEquals("THR", form.getSearchModel().tripList!![0].originDomesticFlight?.getCode())
    }

    @After
    fun forgetTheClasses() {
        SearchTracker.updateCatalog(null)
        SearchTracker.setClassCode("0")
        SearchTracker.setDomestic(null)
    }

    private fun pickDay(screen: Activity, days: Int): Long {
        row(screen).findViewById<android.view.View>(R.id.apl_move_date_search_flight).performClick()
        val calendar = shadowOf(screen).nextStartedActivityForResult
        val day = Calendar.getInstance().apply { add(Calendar.DATE, days) }.timeInMillis
        shadowOf(screen).receiveResult(
            calendar.intent, Activity.RESULT_OK,
            Intent().putExtra("calendar_selected_first_date", day).putExtra("calendar_is_persian", false)
        )
        shadowOf(Looper.getMainLooper()).idle()
        return day
    }

    /**
     * The international form: its legs' airports come from the back end's international airport
     * search (op 806), not the domestic airports, and its class spinner lists the seat classes of
     * the international flight settings; the search opens the flight list as an international one.
     */
    @Test
    fun theInternationalFormPicksLegAirportsOfTheAirportSearchAndListsTheClasses() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.interFlightAirport("IST", "Istanbul Airport", "Istanbul", "Turkey")
        server.interFlightAirport("DXB", "Dubai International", "Dubai", "United Arab Emirates")
        FlightSearchState.appComponent.getInstance().setAirports(
            arrayListOf(Airport("THR", "Tehran", "Tehran", "", true), Airport("MHD", "Mashhad", "Mashhad", "", true))
        )
        val app = EasyPaymentApp.getInstance()
        // A link's prefill fixes the flight type: international (the form hides its type radios).
        val screen = Robolectric.buildActivity(
            FlightSearchActivity::class.java, Intent(app, FlightSearchActivity::class.java)
                .putExtra("bundle_extra_data", "{\"isDomestic\":false}")
        ).setup().get()
        runMainTasksUntil { SearchTracker.catalog() != null }
        assertTrue(screen.findViewById<android.widget.RadioButton>(R.id.rdInterFlight).isChecked)

        val classes = screen.findViewById<ApIconSpinner>(R.id.flightClassTypeSpinner).spinner!!.adapter
        assertEquals(
            listOf("Economy class", "Premium economy", "Business class", "First class"),
            (0 until classes.count).map { classes.getItem(it) }
        )

        row(screen).findViewById<android.view.View>(R.id.apl_origin_search_flight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = screen.findViewById<ListView>(R.id.lv_flight_search_airports)
        runMainTasksUntil { list.adapter.count == 2 }
        assertEquals(
            listOf("Istanbul Airport (IST)", "Dubai International (DXB)"),
            (0 until list.adapter.count).map { list.adapter.getItem(it) }
        )
        pickAirport(screen, "IST")
        row(screen).findViewById<android.view.View>(R.id.apl_destination_search_flight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        runMainTasksUntil {
            screen.findViewById<ListView>(R.id.lv_flight_search_airports)?.adapter?.count == 1
        }
        pickAirport(screen, "DXB")
        val day = pickDay(screen, 7)

        shadowOf(app).clearNextStartedActivities()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        screen.findViewById<android.view.View>(R.id.bt_search_search_flight)
            .findViewById<android.view.View>(R.id.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val flights = shadowOf(app).nextStartedActivity ?: shadowOf(screen).nextStartedActivity
        assertEquals(FlightListActivity::class.java.name, flights.component?.className)
        assertTrue(flights.getBooleanExtra("is_inter_flight_request", false))
        val trip = flights.getSerializableExtra("extra_data_inter_flight_trip_model") as FlightSearchTripModel
        assertEquals(TripType.InterFlightOneWay, trip.tripType)
        assertEquals("IST", trip.tripList!![0].originInterFlight?.getCode())
        assertEquals("DXB", trip.tripList!![0].destinationInterFlight?.getCode())
        assertEquals(day, trip.tripList!![0].moveDate?.time)
    }
}
