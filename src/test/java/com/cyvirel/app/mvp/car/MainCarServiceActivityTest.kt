package com.cyvirel.app.mvp.car

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.mvp.car.reserve.ParkingReservationActivity
import com.cyvirel.app.mvp.car.traffic.TrafficPlanActivity
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The car services menu shows the page title the caller gives, and its three entries open plate
 * binding, the traffic plan form and parking reservation.
 */
@RunWith(RobolectricTestRunner::class)
class MainCarServiceActivityTest {

    @Test
    fun opensTheThreeCarServices() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainCarServiceActivity::class.java)
            .putExtra("key_page_title", "My car")
        val page = Robolectric.buildActivity(MainCarServiceActivity::class.java, intent).setup().get()
        assertEquals("My car", page.findViewById<TextView>(R.id.txt_title).text.toString())

        val opened = listOf(R.id.lyt_parking_car_service, R.id.lyt_buy_traffic_plan_car_service, R.id.lyt_parking_reservation)
            .map { id ->
                // The entries take one click a second.
                ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
                page.findViewById<View>(id).performClick()
                shadowOf(page).nextStartedActivity.component!!.className
            }
        assertEquals(
            listOf(PlateBindingActivity::class.java.name, TrafficPlanActivity::class.java.name,
                ParkingReservationActivity::class.java.name), opened
        )
    }
}
