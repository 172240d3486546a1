package com.cyvirel.app.mvp.busticket

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.BusSeatRequest
import com.cyvirel.app.models.busticket.ConstVariableModel
import com.cyvirel.app.models.busticket.SeatStatus
import core.app.base.mvp.busticket.SeatAdapter
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import com.google.gson.Gson
import ir.welvotra.android.bus.domain.model.TripData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older bus seat page, opened as the older results page opens it (the picked bus and the
 * search's trip id in the seat request), loads the bus's seat map from the back end, shows the
 * taken seats, counts a picked seat into the total, and opens the passengers page for it.
 */
@RunWith(RobolectricTestRunner::class)
class BusSelectSeatActivityTest {
    @Test
    fun loadsTheSeatMapAndPicksASeat() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val bus = BusInfoItem(companyToken = "C3", companyName = "Company 3", departureDateTime = "2026-12-20T08:30:00",
            busType = "Normal", vacantSeats = 40, originalPrice = 150000L, payablePrice = 150000L, refundRule = "")
        val intent = Intent(EasyPaymentApp.getInstance(), BusSelectSeatActivity::class.java)
            .putExtra(ConstVariableModel.EXTRA_BUS_SEAT_RESULT_MODEL_NAME, Json.toJson(BusSeatRequest("v1", 5001L, bus)))
        val screen = Robolectric.buildActivity(BusSelectSeatActivity::class.java, intent).setup().get()
        val fragment = screen.mFragment
        runMainTasksUntil { (fragment.RvSeatsFirstFloor.adapter?.itemCount ?: 0) > 0 }

        val adapter = fragment.RvSeatsFirstFloor.adapter as SeatAdapter
        val seats = adapter.items.filter { it.seatNumber != 0 }
        assertEquals(44, seats.size)
        // 44 seats, 40 vacant: the first four are taken.
        assertEquals(listOf(SeatStatus.Woman, SeatStatus.Man, SeatStatus.Woman, SeatStatus.Man, SeatStatus.NotSelected),
            seats.take(5).map { it.seatStatus })
        assertEquals(View.VISIBLE, fragment.selectFragmentScrollview.visibility)
        assertEquals("Company 3", fragment.tvCompanyName.text.toString())

        val rv: RecyclerView = fragment.RvSeatsFirstFloor
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        val fifth = adapter.items.indexOfFirst { it.seatNumber == 5 }
        rv.findViewHolderForAdapterPosition(fifth)!!.itemView.performClick()
        assertEquals("1", fragment.tvPassengerCount.text.toString())
        assertTrue(fragment.tvInsuranceAmount.text.toString(), fragment.tvInsuranceAmount.text.toString().startsWith("150,000"))

        fragment.btnAddPassenger.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PassengerActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        val pack = next.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(1, pack.busSeatCount)
        // The trip goes on as the bus flow's TripData (what the summary page reads): the bus, the trip id, seat 5.
        val trip = Gson().fromJson(pack.tripJsonData, TripData::class.java)
        assertEquals(5001L, trip.tripId)
        assertEquals(150000L, trip.ticket?.price)
        assertEquals(listOf(5), trip.passengerList.map { it.seatNumber })
    }
}
