package com.cyvirel.app.mvp.car.reserve

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.base.isPersian
import androidx.test.core.app.ApplicationProvider
import api.request.RequestType
import com.cyvirel.app.App
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.car.ParkingModel
import com.cyvirel.app.models.profile.insurance.Plate
import com.dorlerio.aspardproject.app.R
import dj.DateFormatter
import ir.welvotra.android.appayment.core.base.AbsRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import parking.ParkingInfo
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The parking reservation summary shows the reservation the earlier page chose (parking, plate,
 * period, amount, the server's note) and hands it to the payment page as a parking reservation.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingReservationSummeryActivityTest {
    @Test
    fun showsTheReservationAndGoesOnToPay() {
        val plate = Plate().apply { twoDigit = "12"; alphabet = "B"; alphabetId = "2"; threeDigit = "345"; areaCode = "67" }
        val parking = ParkingModel.fromLibraryItem(ParkingInfo().apply { parkingId = 7; name = "City Center Parking"; isReservable = true })
        val from = Date(1_717_200_000_000L)
        val to = Date(1_717_207_200_000L)
        val intent = Intent(ApplicationProvider.getApplicationContext(), ParkingReservationSummeryActivity::class.java)
            .putExtras(ParkingReservationSummeryActivity.createBundle(150_000, "srv-data", plate, parking, from, to, "Two hours"))
        val screen = Robolectric.buildActivity(ParkingReservationSummeryActivity::class.java, intent).setup().get()

        assertEquals("City Center Parking", screen.tvParkingName.text.toString())
        assertEquals(plate.displayText, screen.tvPlate.text.toString())
        assertTrue(screen.tvFromDate.text.startsWith("From: "))
        assertTrue(screen.tvAmount.text.contains("150,000"))
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.tv_parking_Reservation_summery_server_desc).visibility)
        assertEquals("Two hours", screen.tvDesc.text.toString())

        // the button takes one tap a second
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        screen.findViewById<View>(R.id.bt_parking_reservation_payment).findViewById<View>(R.id.btn_action).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component?.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
        assertEquals(RequestType.ReserveParking.code, payment.getIntExtra("profile_opcode", 0))
        assertTrue(payment.getStringExtra("profile_data")!!.contains("150000"))
    }

    @Test
    fun theEndLineShowsTheEndDay() {
        val plate = Plate().apply { twoDigit = "12"; alphabet = "B"; alphabetId = "2"; threeDigit = "345"; areaCode = "67" }
        val parking = ParkingModel.fromLibraryItem(ParkingInfo().apply { parkingId = 7; name = "City Center Parking"; isReservable = true })
        val from = Date(1_717_200_000_000L)
        val to = Date(1_717_200_000_000L + TimeUnit.DAYS.toMillis(2))
        val intent = Intent(ApplicationProvider.getApplicationContext(), ParkingReservationSummeryActivity::class.java)
            .putExtras(ParkingReservationSummeryActivity.createBundle(150_000, "srv-data", plate, parking, from, to, "Two days"))
        val screen = Robolectric.buildActivity(ParkingReservationSummeryActivity::class.java, intent).setup().get()

        val persian = App.lang().isPersian()
        val toLine = screen.tvToDate.text.toString()
        assertTrue(toLine.contains(DateFormatter.formatDate(to, persian)))
        assertFalse(toLine.contains(DateFormatter.formatDate(from, persian)))
    }
}
