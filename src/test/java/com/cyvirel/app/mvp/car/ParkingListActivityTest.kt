package com.cyvirel.app.mvp.car

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.BaseApplication
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.ParkingRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * The parking list page shows the stored parkings a page (15) at a time, by city and name, the next
 * page as the list's end comes into view; typing in the search box lists only the parkings whose
 * name holds the text.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingListActivityTest {

    @Test
    fun listsTheStoredParkingsAndSearchesThem() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val parkings = ParkingDao(component.getDatabaseHelper())
        parkings.ensureTable()
        for (i in 1..20) {
            parkings.create(ParkingRecord().apply {
                parkingId = i.toLong()
                parkingCityId = if (i <= 10) 1L else 2L
                cityNameFa = if (i <= 10) "Tehran" else "Karaj"
                cityNameEn = cityNameFa
                parkingNameFa = "Parking %02d".format(Locale.US, i)
                parkingNameEn = parkingNameFa
                addressFa = "Street $i"
                addressEn = addressFa
                reservable = i % 2 == 0
            })
        }

        val context = ApplicationProvider.getApplicationContext<BaseApplication>()
        val page = Robolectric.buildActivity(ParkingListActivity::class.java,
            Intent(context, ParkingListActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = page.fragment

        // the first page (15) ends inside the shown list, so the next one follows: all 20, Tehran's before Karaj's
        assertEquals((1..20).map { "Parking %02d".format(Locale.US, it) }, list.adapter.items.map { it.parking.name })
        assertEquals("Tehran", list.adapter.items[0].label)
        assertEquals("Karaj", list.adapter.items[19].label)
        assertEquals(ParkingListFragment.PaginationState.DONE, list.paginationState)

        list.searchInput.setText("ing 1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((10..19).map { "Parking %02d".format(Locale.US, it) }, list.adapter.items.map { it.parking.name })
    }
}
