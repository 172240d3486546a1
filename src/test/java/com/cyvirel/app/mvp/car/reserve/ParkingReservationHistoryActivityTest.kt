package com.cyvirel.app.mvp.car.reserve

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.server.BackendStandIn
import java.util.concurrent.TimeUnit

/**
 * The parking reservation history page lists the reservations the back end holds for the user,
 * and says so when there are none.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingReservationHistoryActivityTest {

    private fun signedUp(): Pair<BackendStandIn, AppComponent> {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The app's own request factory refuses an unsigned build; the page's requests go to the
        // stand-in through the tests' factory (see StandInApiFactory).
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        return server to component
    }

    private fun open(): ParkingReservationHistoryActivity =
        Robolectric.buildActivity(
            ParkingReservationHistoryActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ParkingReservationHistoryActivity::class.java)
        ).setup().get()

    @Test
    fun listsTheUsersReservations() {
        val (server, component) = signedUp()
        server.parkingReservation(
            component.getPreferences().getLong("ap")!!, "12B345-67", "City Center Parking",
            "1403/02/01 10:00", "1403/02/01 12:00", "402211223344", 150_000
        )
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.rv_parking_reservation_history)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(1, list.adapter!!.itemCount)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("City Center Parking", row.findViewById<TextView>(R.id.tv_parking_history_parking).text.toString())
        assertEquals("Tracking code: 402211223344", row.findViewById<TextView>(R.id.tv_parking_history_tracking_code).text.toString())
        assertEquals("1 reservation(s)", screen.findViewById<TextView>(R.id.tv_server_desc_parking_reservation_history).text.toString())
    }

    @Test
    fun saysSoWhenThereAreNone() {
        signedUp()
        val screen = open()
        val description = screen.findViewById<TextView>(R.id.tv_server_desc_parking_reservation_history)
        runMainTasksUntil { description.visibility == View.VISIBLE }

        assertEquals("You have no parking reservations yet.", description.text.toString())
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rv_parking_reservation_history).adapter!!.itemCount)
    }

    @Test
    fun offersARetryWhenTheServerRefuses() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        // not signed up: the back end refuses the request
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val screen = open()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<ParkingReservationHistoryFragment>().single()
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is AnnounceDialog } }

        signUp(component, server)
        server.parkingReservation(
            component.getPreferences().getLong("ap")!!, "12B345-67", "City Center Parking",
            "1403/02/01 10:00", "1403/02/01 12:00", "402211223344", 150_000
        )
        val dialog = page.childFragmentManager.fragments.filterIsInstance<AnnounceDialog>().single()
        // the button takes one tap a second
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        dialog.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        val list = screen.findViewById<RecyclerView>(R.id.rv_parking_reservation_history)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
    }
}
