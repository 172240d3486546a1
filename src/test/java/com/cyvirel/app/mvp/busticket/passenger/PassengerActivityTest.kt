package com.cyvirel.app.mvp.busticket.passenger

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.busticket.BusInfoItem
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.busticket.BusOverviewActivity
import com.cyvirel.app.mvp.busticket.BusTicketState
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The older passenger page for a bus trip (the picked bus and seat in BusTicketState, as the older
 * seat page leaves them): the saved passengers come from the passenger service (the stand-in); the
 * adult picked goes to the trip and the next step opens the older bus overview.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerActivityTest {

    @Test
    fun theSavedAdultPickedGoesOnToTheBusOverview() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        // A saved passenger, sent as the app sends it, on the IO dispatcher (the request service blocks its caller).
        val saved = AtomicBoolean(false)
        Thread {
            runBlocking(Dispatchers.IO) {
                RemoteDataSourceImp(component.getServiceFactory()).updatePassenger(UpdatePassengerInfo("v1", arrayListOf(
                    PassengerInfo(passengerGender = 1, firstNameFa = "Ali", lastNameFa = "Rahimi", isIranian = true,
                        nationalId = "0012345678", dateOfBirth = "1369/01/01", georgianDateOfBirth = "1990/03/21")), null))
            }
            saved.set(true)
        }.start()
        runMainTasksUntil { saved.get() }

        // One seat of a bus, as the older seat page leaves it.
        val state = BusTicketState.instance
        state.passengers.clear()
        state.selectTrip(BusInfoItem(companyName = "Company 3", departureDateTime = "2026-12-18T06:00:00", busType = "VIP",
            payablePrice = 155_000L, serverData = "11-22-2026-12-17-5000-0", refundRule = ""),
            5000L, Date(System.currentTimeMillis() + 86_400_000L), null, listOf(12))
        PassengerActivity.passengerList = null

        val intent = Intent(EasyPaymentApp.getInstance(), PassengerActivity::class.java)
            .putExtra("passenger_business_type", BusinessType.Bus)
        val screen = Robolectric.buildActivity(PassengerActivity::class.java, intent).setup().get()
        while (shadowOf(screen).nextStartedActivity != null) Unit
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is SelectPassengerFragment && it.view != null } }
        val page = screen.supportFragmentManager.fragments.filterIsInstance<SelectPassengerFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.RvSelectPassengerList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 1 }

        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        row.findViewById<CheckBox>(R.id.cbPassengerSelected).performClick()
        runMainTasksUntil { PassengerActivity.getSelectedPassengers()?.size == 1 }
        page.requireView().findViewById<Button>(R.id.btnNextStep).performClick()
        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(BusOverviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(listOf("Ali"), state.passengers.map { it.firstNameFa })
    }

    @Test
    fun aRecreatedPageKeepsOneListAndThePickedPassenger() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val saved = AtomicBoolean(false)
        Thread {
            runBlocking(Dispatchers.IO) {
                RemoteDataSourceImp(component.getServiceFactory()).updatePassenger(UpdatePassengerInfo("v1", arrayListOf(
                    PassengerInfo(passengerGender = 1, firstNameFa = "Ali", lastNameFa = "Rahimi", isIranian = true,
                        nationalId = "0012345678", dateOfBirth = "1369/01/01", georgianDateOfBirth = "1990/03/21")), null))
            }
            saved.set(true)
        }.start()
        runMainTasksUntil { saved.get() }

        val state = BusTicketState.instance
        state.passengers.clear()
        state.selectTrip(BusInfoItem(companyName = "Company 3", departureDateTime = "2026-12-18T06:00:00", busType = "VIP",
            payablePrice = 155_000L, serverData = "11-22-2026-12-17-5000-0", refundRule = ""),
            5000L, Date(System.currentTimeMillis() + 86_400_000L), null, listOf(12))
        PassengerActivity.passengerList = null

        val intent = Intent(EasyPaymentApp.getInstance(), PassengerActivity::class.java)
            .putExtra("passenger_business_type", BusinessType.Bus)
        val controller = Robolectric.buildActivity(PassengerActivity::class.java, intent).setup()
        runMainTasksUntil { controller.get().supportFragmentManager.fragments.any { it is SelectPassengerFragment && it.view != null } }
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<SelectPassengerFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.RvSelectPassengerList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 1 }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        row.findViewById<CheckBox>(R.id.cbPassengerSelected).performClick()
        runMainTasksUntil { PassengerActivity.getSelectedPassengers()?.size == 1 }

        controller.recreate()
        runMainTasksUntil { controller.get().supportFragmentManager.fragments.any { it is SelectPassengerFragment && it.view != null } }

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<SelectPassengerFragment>().size)
        assertEquals(listOf("Ali"), PassengerActivity.getSelectedPassengers()!!.map { it.firstNameFa })
    }
}
