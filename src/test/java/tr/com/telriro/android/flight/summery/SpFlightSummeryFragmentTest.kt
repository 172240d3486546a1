package tr.com.telriro.android.flight.summery

import android.content.Intent
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.mobile.client.android.flight.data.model.FairPrice
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.passengers.data.remote.RemoteDataSourceImp
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.data.remote.entity.UpdatePassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import tr.com.telriro.android.flight.SpFlightActivity
import tr.com.telriro.android.flight.data.entity.AirportModel
import tr.com.telriro.android.flight.data.entity.FairPriceDetails
import tr.com.telriro.android.flight.data.entity.FlightCabin
import tr.com.telriro.android.flight.data.entity.FlightGroup
import tr.com.telriro.android.flight.data.entity.FlightProposalItem
import tr.com.telriro.android.flight.data.entity.PassengerPack
import tr.com.telriro.android.flight.data.entity.RequestData
import tr.com.telriro.android.flight.data.entity.TicketType
import tr.com.telriro.android.flight.passengers.list.PassengerListFragment
import tr.com.telriro.android.flight.widgets.datepicker.DayEntity

/**
 * The other flavour's flight summary page, reached from the passenger page with the chosen ticket
 * (IST to ADB, one adult): it shows the route, the chosen passenger, the user's own mobile number
 * (the user then types one) and the fare on its pay button; paying without an e-mail asks first, and going on opens the
 * app's payment screen with the flight purchase (op 227) for the fare's payment amount.
 */
@RunWith(RobolectricTestRunner::class)
class SpFlightSummeryFragmentTest {

    @Test
    fun showsTheTicketAndOpensThePayment() {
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
                remote.updatePassenger(UpdatePassengerInfo("1", arrayListOf(PassengerInfo(
                    passengerGender = 1, firstNameEn = "Ali", lastNameEn = "Yilmaz", isIranian = false,
                    georgianDateOfBirth = "1990/01/01", passportNumber = "U1234567")), null))
            }
            saved.set(true)
        }.start()
        runMainTasksUntil { saved.get() }

        val intent = Intent(EasyPaymentApp.getInstance(), SpFlightActivity::class.java)
        val screen = Robolectric.buildActivity(SpFlightActivity::class.java, intent).setup().get()
        val group = FlightGroup("IST", "ADB", "10:00", "11:15", "1h 15m", null, 0, "20 kg", null, null,
            null, "g1", 75L, "Istanbul Airport", "Istanbul", "Adnan Menderes", "Izmir")
        val ticket = FlightProposalItem("p1", 1_800_000L, 1_500_000L, listOf(group), null, null, null, "sd",
            false, true, null, 9)
        val search = RequestData(SparseArray(), null, PassengerPack(1, 0, 0), ticket,
            TicketType.OneWay, 42L, "sd", FlightCabin("Economy", "Economy class", "Y", true))
        // The search's first leg, as the search page fills it in.
        search.dataPacks.get(0).apply {
            setFrom(AirportModel("IST", "Istanbul Airport", "Istanbul", 1))
            setTo(AirportModel("ADB", "Adnan Menderes", "Izmir", 2))
            setDepartureDay(DayEntity(2030, 0, 15, 3, false, false, false, false))
        }
        screen.repository.requestDataLive().value = search
        screen.repository.fairPriceLive().value = FairPrice(adultFare = FairPriceDetails(1_500_000L),
            totalAmount = 1_500_000L, paymentAmount = 1_400_000L)

        runMainTasksUntil { pages(screen).any { it is PassengerListFragment && it.view != null } }
        val listView = pages(screen).filterIsInstance<PassengerListFragment>().single().requireView()
        val list = listView.findViewById<RecyclerView>(R.id.sp_flight_passenger_rv)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) == 1 }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }.itemView
            .findViewById<CheckBox>(R.id.sp_flight_passenger_check).performClick()
        val next = listView.findViewById<Button>(R.id.btn_select_passengers)
        runMainTasksUntil { next.isEnabled }
        next.performClick()

        runMainTasksUntil { pages(screen).any { it is SpFlightSummeryFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<SpFlightSummeryFragment>().single()
        val view = page.requireView()
        assertEquals("IST", view.findViewById<TextView>(R.id.tv_code_from).text.toString())
        assertEquals("ADB", view.findViewById<TextView>(R.id.tv_code_to).text.toString())
        // The contact field starts with the user's own mobile number as the app keeps it.
        val phone = view.findViewById<EditText>(R.id.et_phoneNumber)
        assertEquals(component.getPreferences().getString("mo").orEmpty(), phone.text.toString())
        phone.setText("09121234567")
        val passengers = view.findViewById<RecyclerView>(R.id.rv_passenger)
        runMainTasksUntil { passengers.adapter?.itemCount == 1 }
        val pay = view.findViewById<Button>(R.id.btn_payment)
        assertTrue(pay.text.toString().contains(CurrencyFormatter.getInstance().format(1_500_000L)!!))

        shadowOf(screen).clearNextStartedActivities()
        pay.performClick()
        val tag = SpFlightSummeryViewModel.getEmailEmptyAction()
        runMainTasksUntil { page.childFragmentManager.findFragmentByTag(tag)?.view != null }
        (page.childFragmentManager.findFragmentByTag(tag) as AppDialog).requireView()
            .findViewById<View>(R.id.btn_dialog_action_2).performClick()

        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(component.resolveClass(-1000).name, payment.component?.className)
        assertEquals(227, payment.getIntExtra("profile_opcode", 0))
        val request = JSONObject(payment.getStringExtra("profile_data")!!)
        assertEquals(1_400_000L, request.getLong("amount"))
        assertEquals(42L, request.getLong("trip_id"))
        assertEquals("p1", request.getString("proposal_id"))
    }

    private fun pages(activity: SpFlightActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
