package ir.welvotra.android.passengers.presentation.list

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.PassengerActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The passengers screen's start page, for a registered user with two saved passengers (an adult
 * and a child, saved at the back-end stand-in through the app's passenger service): the screen
 * started for a one-seat bus trip lists them; the next step without a pick is refused (one
 * passenger a seat); with the adult picked it opens the bus screen's summary with the trip and
 * that passenger, the adult marked as the group's supervisor.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerListPageTest {

    private fun passenger(first: String, birth: String) = PassengerInfo(
        passengerGender = 1, firstNameFa = first, lastNameFa = "Rahimi", isIranian = true,
        nationalId = "0012345678", georgianDateOfBirth = birth, dateOfBirth = birth
    )

    @Test
    fun busTripPicksItsPassengersFromTheSavedList() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        // Sent as the app sends it, on the IO dispatcher (the request service blocks its caller until the answer).
        val saved = AtomicBoolean(false)
        Thread {
            runBlocking(Dispatchers.IO) {
                RemoteDataSourceImp(component.getServiceFactory()).updatePassenger(
                    UpdatePassengerInfo("v1", arrayListOf(passenger("Ali", "1990/01/01"), passenger("Sara", "2020/01/01")), null))
            }
            saved.set(true)
        }.start()
        runMainTasksUntil { saved.get() }

        val trip = PassengerDataPack(Date(System.currentTimeMillis() + 86_400_000L), BusinessType.Bus, busSeatCount = 1)
        val intent = Intent(EasyPaymentApp.getInstance(), PassengerActivity::class.java).putExtra("arg_passenger_data", trip)
        val screen = Robolectric.buildActivity(PassengerActivity::class.java, intent).setup().get()
        // The screens the sign-up started are not this job's.
        while (shadowOf(screen).nextStartedActivity != null) Unit
        runMainTasksUntil { pages(screen).any { it is PassengerListFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<PassengerListFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.rvPassengerList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 2 }

        // No passenger picked for the seat: refused with a message.
        val next = page.requireView().findViewById<Button>(R.id.btnPassengerNextStep)
        next.performClick()
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag("action_confirm") is MessageDialog }
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
        row.findViewById<CheckBox>(R.id.chkPassenger).performClick()
        runMainTasksUntil { next.text.toString() == "Next step (1 Adult)" }
        next.performClick()
        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(BusActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("arg_come_from_passenger", false))
        @Suppress("DEPRECATION") val picked = started.getParcelableArrayListExtra<PassengerInfo>("arg_passenger_selected_list")!!
        assertEquals(listOf("Ali"), picked.map { it.firstNameFa })
        assertEquals(true, picked.single().isSupervisor)
    }

    private fun pages(activity: PassengerActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
