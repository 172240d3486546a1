package tr.com.telriro.android.flight.passengers.list

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.BackendStandIn
import tr.com.telriro.android.flight.SpFlightActivity

/**
 * The other flavour's flight screen's passenger page, for a registered user with two saved
 * passengers (an adult and a child, saved at the back-end stand-in through the app's passenger
 * service): the screen opened with its description parameter lists them (op 534); picking the
 * adult enables the next step, titled with the pick; deleting the child, confirmed, removes it at
 * the service (op 533) and from the list.
 */
@RunWith(RobolectricTestRunner::class)
class PassengerListFragmentTest {

    private fun passenger(first: String, birth: String) = PassengerInfo(
        passengerGender = 1, firstNameEn = first, lastNameEn = "Yilmaz", isIranian = false,
        georgianDateOfBirth = birth, passportNumber = "U1234567"
    )

    @Test
    fun listsTheSavedPassengersPicksAndDeletes() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        val remote = RemoteDataSourceImp(component.getServiceFactory())
        val saved = AtomicBoolean(false)
        Thread {
            runBlocking(Dispatchers.IO) {
                remote.updatePassenger(UpdatePassengerInfo("1", arrayListOf(passenger("Ali", "1990/01/01"), passenger("Sara", "2020/01/01")), null))
            }
            saved.set(true)
        }.start()
        runMainTasksUntil { saved.get() }

        val intent = Intent(EasyPaymentApp.getInstance(), SpFlightActivity::class.java).putExtra("DPS", "Choose who flies")
        val screen = Robolectric.buildActivity(SpFlightActivity::class.java, intent).setup().get()
        runMainTasksUntil { pages(screen).any { it is PassengerListFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<PassengerListFragment>().single()
        val view = page.requireView()
        assertEquals("Choose who flies", view.findViewById<TextView>(R.id.tv_passenger_description).text.toString())
        val list = view.findViewById<RecyclerView>(R.id.sp_flight_passenger_rv)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 2 }

        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        fun row(position: Int) = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
        assertEquals("Ali Yilmaz", row(0).findViewById<TextView>(R.id.sp_flight_passenger_name).text.toString())
        val next = view.findViewById<Button>(R.id.btn_select_passengers)
        row(0).findViewById<CheckBox>(R.id.sp_flight_passenger_check).performClick()
        runMainTasksUntil { next.isEnabled && next.text.toString() == "Next (1 Adult)" }

        row(1).findViewById<View>(R.id.sp_flight_passenger_delete).performClick()
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag(PassengerListFragment.ACTION_DELETE_PASSENGER)?.view != null }
        (page.childFragmentManager.findFragmentByTag(PassengerListFragment.ACTION_DELETE_PASSENGER) as AppDialog)
            .requireView().findViewById<View>(R.id.btn_dialog_action_1).performClick()
        runMainTasksUntil { adapter.itemCount == 1 }
        assertEquals("Ali Yilmaz", row(0).findViewById<TextView>(R.id.sp_flight_passenger_name).text.toString())
        val left = AtomicBoolean(false)
        var names: List<String?> = emptyList()
        Thread {
            runBlocking(Dispatchers.IO) {
                names = (remote.getPassengers() as app.lifecycle2.ApiResult.Success<ir.welvotra.android.passengers.data.remote.entity.PassengersListResponse>).value.passengers.orEmpty().map { it.firstNameEn }
            }
            left.set(true)
        }.start()
        runMainTasksUntil { left.get() }
        assertEquals(listOf("Ali"), names)
        assertTrue(next.isEnabled)
    }

    private fun pages(activity: SpFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
