package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Looper
import android.view.View
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.busticket.passenger.PassengerActivity
import com.cyvirel.app.mvp.raja.model.TrainStationModel
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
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
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The older train list (RajaTrainListActivity), opened on the trip the train search left on
 * RajaDataManager: asked to refresh, it searches the trip's trains (op 380) and lists them; the day
 * after is searched again; a picked train of a one-way trip is held (op 381) and the older passenger
 * page opens for a train trip with the hold and the picked train on RajaDataManager.
 */
@RunWith(RobolectricTestRunner::class)
class RajaTrainListActivityTest {

    private fun day(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

    private fun daysFromNow(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, 12) }.time

    @Test
    fun listsTheTripsTrainsAndHoldsThePickedOneForThePassengers() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()

        val tehran = TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        val out = daysFromNow(5)
        val manager = RajaDataManager.getInstance()
        manager.tripInfo = RajaSearchWagonRequestExtraData.create(tehran, mashhad, out, null, 1,
            TicketType().apply { code = 1; name = "Normal" }, false)
        manager.searchWagonResponse = Json.fromJson("""{"dts":[]}""", RajaSearchWagonResponse::class.java)

        val intent = Intent(EasyPaymentApp.getInstance(), RajaTrainListActivity::class.java).putExtra("resetData", true)
        val screen = Robolectric.buildActivity(RajaTrainListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        runMainTasksUntil { screen.trainListFragment.adapter?.items?.isNotEmpty() == true }
        val listed = screen.trainListFragment.adapter.items
        assertTrue(listed.all { it.departureDateTime.startsWith(day(out)) })

        // The day after: the trip moves a day and its trains are searched again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<View>(R.id.imgRight).performClick()
        val nextDay = daysFromNow(6)
        runMainTasksUntil {
            screen.trainListFragment.adapter.items.isNotEmpty() &&
                screen.trainListFragment.adapter.items.all { it.departureDateTime.startsWith(day(nextDay)) }
        }

        // A train picked on a one-way trip is held and the passenger page opens for a train trip.
        val picked = screen.trainListFragment.adapter.items.first { !it.isNotPurchasable }
        screen.onTrainSelected(picked)
        var next: Intent? = null
        runMainTasksUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(PassengerActivity::class.java.name, next!!.component?.className)
        assertEquals(BusinessType.Train, next!!.getSerializableExtra("passenger_business_type"))
        assertTrue(manager.lockResponse.svd.startsWith("L"))
        assertEquals(picked.trainId, manager.selectedOrigin.trainId)
    }
}
