package com.cyvirel.app.mvp.car.reserve

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.BaseApplication
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.car.ParkingModel
import com.cyvirel.app.models.persistent.ParkingRecord
import com.cyvirel.app.models.profile.insurance.Plate
import com.cyvirel.app.mvp.car.ParkingDao
import com.cyvirel.app.mvp.car.ParkingListFragment
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.util.Calendar
import java.util.Date

/**
 * The parking reservation form starts with the first reservable parking of the stored parking
 * list; the list (reservable parkings only) changes it; with a plate and a period, next asks the
 * fee (177) and opens the summary page with the answer.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingReservationActivityTest {

    private fun parking(id: Long, cityId: Long, city: String, name: String, reservable: Boolean) = ParkingRecord().apply {
        parkingId = id
        parkingCityId = cityId
        cityNameFa = city
        cityNameEn = city
        parkingNameFa = name
        parkingNameEn = name
        addressFa = "$name street"
        addressEn = "$name street"
        this.reservable = reservable
    }

    @Test
    fun asksTheFeeOfTheChosenParkingAndOpensTheSummary() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()

        val parkings = ParkingDao(component.getDatabaseHelper())
        parkings.ensureTable()
        parkings.create(parking(11, 1, "Tehran", "Vanak", true))
        parkings.create(parking(12, 1, "Tehran", "Argentina", false))
        parkings.create(parking(21, 2, "Karaj", "Gohardasht", true))

        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val page = Robolectric.buildActivity(ParkingReservationActivity::class.java,
            Intent(context, ParkingReservationActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val form = page.reservationFragment
        assertEquals("Vanak", form.tvParking!!.text.toString())

        // the parking field opens the list of reservable parkings; choosing one puts it on the form
        form.tvParking!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.supportFragmentManager.findFragmentById(R.id.parking_reservation_frame) as ParkingListFragment
        assertEquals(listOf("Vanak", "Gohardasht"), list.adapter.items.map { it.parking.name })
        list.adapter.getView(1, null, list.listView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Gohardasht", form.tvParking!!.text.toString())

        val plate = Plate.parse(context, "12-05-345-67")!!
        page.onPlateConfirmed(plate)
        val from = Calendar.getInstance()
        from.add(Calendar.DAY_OF_YEAR, 1)
        from.set(Calendar.SECOND, 0)
        from.set(Calendar.MILLISECOND, 0)
        form.fromDate = from.time
        form.toDate = Date(from.timeInMillis + 150 * 60000L)
        page.findViewById<View>(R.id.bt_parking_reservation_next).findViewById<View>(R.id.btn_action).performClick()
        var summary: Intent? = null
        runMainTasksUntil { summary = shadowOf(page).nextStartedActivity; summary != null }

        assertEquals(ParkingReservationSummeryActivity::class.java.name, summary!!.component!!.className)
        assertEquals(150000L, summary!!.getLongExtra("amount", 0L))
        val parking = summary!!.getParcelableExtra<ParkingModel>("parkingItemKey")!!
        assertEquals(21L, parking.parkingId)
        val serverData = summary!!.getStringExtra("serverDescKey")
        val asked = server.parkingInquiry(serverData)
        assertNotNull(asked)
        assertEquals(plate.toPlateNumber(), asked.getString("cplt"))
        assertEquals(21L, asked.getLong("pid"))
        assertTrue(summary!!.getStringExtra("descKey")!!.startsWith("3 hour(s)"))
    }
}
