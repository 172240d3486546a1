package com.cyvirel.app.mvp.raja

import android.app.Activity
import android.content.Intent
import android.os.Looper
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.calendar.CalendarActivity
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.util.Calendar

/**
 * The train search form, opened as the app opens it: its settings come from the train sync (ticket
 * kinds, passenger count, the page's note); the origin and destination are picked on the station
 * page, searched on the back end (op 1381, the destination's search leaving out the origin); the day
 * comes from the calendar.
 */
@RunWith(RobolectricTestRunner::class)
class RajaSearchWagonActivityTest {

    @Test
    fun searchesTheTrainsOfThePickedTrip() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.trainStation(3, "THR", "Tehran", "Tehran", "Tehran")
        server.trainStation(8, "MHD", "Mashhad", "Mashhad", "Khorasan")
        server.trainStation(5, "ISF", "Isfahan", "Isfahan", "Isfahan")

        val intent = Intent(EasyPaymentApp.getInstance(), RajaSearchWagonActivity::class.java)
        val screen = Robolectric.buildActivity(RajaSearchWagonActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = screen.wagonFragment

        // The settings: three ticket kinds, up to six passengers, and the page's note.
        runMainTasksUntil { form.ticketTypeSpinner.adapter != null && form.passengerCountSpinner.adapter != null }
        assertEquals(3, form.ticketTypeSpinner.adapter.count)
        assertEquals(6, form.passengerCountSpinner.adapter.count)
        assertEquals("Tickets are sold up to 30 days ahead", form.descriptionTextView.text.toString())

        // The origin: every station is offered; Tehran is picked.
        form.originLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var picker = screen.supportFragmentManager.findFragmentById(R.id.general_container_single_fragment) as RajaStationFragment
        runMainTasksUntil { picker.adapter.items.size == 3 }
        RajaStationFragment.getListener(picker).onStationSelected(picker.adapter.items.first { it.name == "Tehran" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tehran", form.originLabel.text)

        // The destination: Tehran is left out; Mashhad is picked.
        form.destinationLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        picker = screen.supportFragmentManager.findFragmentById(R.id.general_container_single_fragment) as RajaStationFragment
        runMainTasksUntil { picker.adapter.items.size == 2 }
        assertTrue(picker.adapter.items.none { it.name == "Tehran" })
        RajaStationFragment.getListener(picker).onStationSelected(picker.adapter.items.first { it.name == "Mashhad" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mashhad", form.destinationLabel.text)

        // The day out, from the calendar.
        form.moveDateLabel.performClick()
        val calendar = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CalendarActivity::class.java.name, calendar.intent.component?.className)
        val out = Calendar.getInstance().apply { add(Calendar.DATE, 5) }.time
        screen.activityResultRegistry.dispatchResult(calendar.requestCode, Activity.RESULT_OK,
            Intent().putExtra("calendar_selected_first_date", out.time))
        assertTrue(form.moveDateLabel.text.isNotEmpty())

        // The search opens the train list with the trip.
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        form.searchButton.findViewById<android.view.View>(app.resources14.ResourceIds.btn_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(screen).nextStartedActivity
        assertEquals(TrainListActivity::class.java.name, list.component?.className)
        assertTrue(list.hasExtra("train_trip_info"))
    }

    @Test
    fun aDayOutOnThisDayLastYearIsNotValid() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))

        val intent = Intent(EasyPaymentApp.getInstance(), RajaSearchWagonActivity::class.java)
        val screen = Robolectric.buildActivity(RajaSearchWagonActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val today = Calendar.getInstance()
        screen.moveDate = Calendar.getInstance().apply {
            add(Calendar.YEAR, -1)
            set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR))
        }.time
        assertFalse(screen.isMoveDateValid())
    }
}
