package com.cyvirel.app.mvp.raja

import android.app.Activity
import android.content.Intent
import com.cyvirel.app.calendar.CalendarActivity
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.raja.model.TrainStationModel
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sortfilter.SortFilterFragment
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The train list, opened as the train search page opens it (the trip under "train_trip_info"),
 * searches the trains of the trip's day out from the back end (op 380) and lists them; the day
 * after and the calendar's pick are searched again; the sort page orders them by fare; a train picked on a round trip opens
 * the trains of the way back, and the way back picked holds both (op 381) and opens the passengers page.
 */
@RunWith(RobolectricTestRunner::class)
class TrainListActivityTest {

    private fun day(date: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

    private fun daysFromNow(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DATE, days); set(Calendar.HOUR_OF_DAY, 12) }.time

    @Test
    fun listsTheTrainsOfTheTripAndOpensTheWayBack() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        val tehran = TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        val out = daysFromNow(5)
        val back = daysFromNow(7)
        val ticketType = TicketType().apply { code = 1; name = "Normal" }
        val trip = RajaSearchWagonRequestExtraData.create(tehran, mashhad, out, back, 1, ticketType, false)
        val intent = Intent(EasyPaymentApp.getInstance(), TrainListActivity::class.java).putExtra("train_trip_info", trip)
        val screen = Robolectric.buildActivity(TrainListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val depart = screen.supportFragmentManager.findFragmentById(R.id.FlContainer) as DepartTrainListFragment
        runMainTasksUntil { depart.adapter.items.isNotEmpty() }
        assertTrue(depart.adapter.items.all { it.departureDateTime.startsWith(day(out)) })
        assertEquals(depart.adapter.items.size, depart.trainList.adapter!!.itemCount)

        // The day after: the trip moves a day and its trains are searched again.
        val firstAnswer = depart.searchResponse
        depart.requireView().findViewById<View>(R.id.btnTrainListNextDay).performClick()
        runMainTasksUntil { depart.searchResponse !== firstAnswer && depart.adapter.items.isNotEmpty() }
        val nextDay = daysFromNow(6)
        assertTrue(depart.adapter.items.all { it.departureDateTime.startsWith(day(nextDay)) })

        // The day text opens the calendar; its pick (the day out in 4 days, before the way back) is searched.
        depart.requireView().findViewById<View>(R.id.tvTrainListDate).performClick()
        val calendar = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CalendarActivity::class.java.name, calendar.intent.component?.className)
        val picked4 = daysFromNow(4)
        val secondAnswer = depart.searchResponse
        screen.activityResultRegistry.dispatchResult(calendar.requestCode, Activity.RESULT_OK,
            Intent().putExtra("calendar_selected_first_date", picked4.time))
        runMainTasksUntil { depart.searchResponse !== secondAnswer && depart.adapter.items.isNotEmpty() }
        assertTrue(depart.adapter.items.all { it.departureDateTime.startsWith(day(picked4)) })

        // The sort page: lowest fare first.
        depart.requireView().findViewById<View>(R.id.btnTrainListSort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sort = screen.supportFragmentManager.findFragmentById(R.id.FlContainer) as SortFilterFragment
        sort.requireView().findViewById<RadioGroup>(R.id.rgSortOrder).check(R.id.rbSortLowestPrice)
        sort.requireView().findViewById<View>(R.id.btnSortFilterApply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sorted = screen.supportFragmentManager.findFragmentById(R.id.FlContainer) as DepartTrainListFragment
        val fares = sorted.adapter.items.map { TrainListPageFragment.fareOf(it) }
        assertTrue(fares.isNotEmpty())
        assertEquals(fares.sorted(), fares)

        // A train picked on a round trip opens the trains of the way back, found by the same search.
        val picked = sorted.adapter.items.first { !it.isDisabled }
        sorted.onTrainSelected(picked)
        shadowOf(Looper.getMainLooper()).idle()
        val returning = screen.supportFragmentManager.findFragmentById(R.id.FlContainer) as ReturnTrainListFragment
        assertEquals(picked.trainId, returning.departTrain?.trainId)
        assertTrue(returning.adapter.items.isNotEmpty())
        assertTrue(returning.adapter.items.all { it.departureDateTime.startsWith(day(back)) })
        assertEquals("Mashhad to Tehran", screen.title.toString())

        // The way back picked: both trains are held, and the passengers page opens for a train trip.
        returning.onTrainSelected(returning.adapter.items.first { !it.isDisabled })
        runMainTasksUntil { returning.lockResponse != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PassengerActivity::class.java.name, next.component?.className)
        @Suppress("DEPRECATION")
        val pack = next.getParcelableExtra<PassengerDataPack>("arg_passenger_data")!!
        assertEquals(BusinessType.Train, pack.businessType)
        assertEquals(1, pack.adultCount)
        val hold = Json.fromJson(pack.tripJsonData, RajaLockResponse::class.java)
        assertTrue(hold.departure.operatorName.startsWith("Rail operator"))
        assertTrue(hold.returnInfo != null)
    }
}
