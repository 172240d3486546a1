package ir.welvotra.android.bus.presentation.summery

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import api.request.PaymentType
import api.request.RequestType
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.busticket.BusPurchaseTicketRequest
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.bus.data.remote.entity.BusTicket
import ir.welvotra.android.bus.data.remote.entity.SeatInfo
import ir.welvotra.android.bus.data.remote.entity.SeatStatus
import ir.welvotra.android.bus.data.remote.entity.TerminalServerModel
import ir.welvotra.android.bus.domain.model.DataPack
import ir.welvotra.android.bus.domain.model.TripData
import ir.welvotra.android.bus.presentation.BusActivity
import ir.welvotra.android.core.currency.CurrencyFormat
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.BusinessType
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The bus summary's discount code and payment, for a registered user (the discount code goes to
 * the bus back end, here the stand-in): a code the back end does not know is refused and the code
 * dialog comes back with its reason, the price unchanged; a known code lowers the price to pay;
 * pay starts the payment screen with the bus ticket purchase for the picked seats, passengers and
 * the granted code.
 */
@RunWith(RobolectricTestRunner::class)
class BusSummeryPaymentTest {

    private fun terminal(code: String, city: String) =
        TerminalServerModel(code, "$city terminal", city, null, "$city terminal", city, null, null, false, null)

    @Test
    fun discountCodeThenPayOpensThePaymentScreenWithTheBusPurchase() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))

        // The third bus (index 0) of a Tehran (11) - Shiraz (22) search as the stand-in lists it:
        // 155,000 a seat; two seats.
        val day = Date(System.currentTimeMillis() + 86_400_000L)
        val trip = TripData(DataPack(terminal("11", "Tehran"), terminal("22", "Shiraz"), day), isPersianCalendar = false,
            ticket = BusTicket(companyName = "Company 3", departureTime = "06:00", busType = "VIP", price = 155_000L,
                serverData = "11-22-2026-12-17-5000-0"),
            tripId = 5000L, serverData = "11-22-2026-12-17-5000")
        trip.selectedSeats = arrayListOf(SeatInfo(0, 12, SeatStatus.Man), SeatInfo(1, 13, SeatStatus.Woman))
        val pack = PassengerDataPack(day, BusinessType.Bus, tripJsonData = Gson().toJson(trip), busSeatCount = 2)
        val passengers = arrayListOf(
            PassengerInfo(firstNameFa = "Ali", lastNameFa = "Rahimi", isIranian = true, nationalId = "0012345678",
                passengerGender = 1, isSupervisor = true),
            PassengerInfo(firstNameFa = "Sara", lastNameFa = "Rahimi", isIranian = true, nationalId = "0012345679",
                passengerGender = 0))
        val intent = Intent(EasyPaymentApp.getInstance(), BusActivity::class.java)
            .putExtra("arg_come_from_passenger", true)
            .putExtra("arg_passenger_trip_data", pack)
            .putParcelableArrayListExtra("arg_passenger_selected_list", passengers)

        val screen = Robolectric.buildActivity(BusActivity::class.java, intent).setup().get()
        runMainTasksUntil { pages(screen).any { it is BusSummeryFragment && it.view != null } }
        val summary = pages(screen).filterIsInstance<BusSummeryFragment>().single()
        val page = summary.requireView()
        fun price() = page.findViewById<TextView>(R.id.txtPayablePrice).text.toString()
        runMainTasksUntil { price() == CurrencyFormat.formatter.format(310_000L) }

        // An unknown code: refused, the code dialog comes back with the back end's reason.
        enterCode(summary, "NOPE10")
        runMainTasksUntil { codeDialogs(summary).any { it.requireArguments().getString("arg_message").orEmpty().contains("not valid") } }
        assertEquals(CurrencyFormat.formatter.format(310_000L), price())
        codeDialogs(summary).forEach { it.dismissNow() }

        // A known code: 10% off the two seats.
        enterCode(summary, "BUS10")
        runMainTasksUntil { price() == CurrencyFormat.formatter.format(279_000L) }
        assertEquals(CurrencyFormat.formatter.format(31_000L), page.findViewById<TextView>(R.id.txtDiscountPrice).text.toString())

        // Pay: the payment screen with the bus ticket purchase.
        page.findViewById<View>(R.id.btnPayment).findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, started.component!!.className)
        assertEquals(RequestType.PurchaseBusTicket.code, started.getIntExtra("profile_opcode", 0))
        val purchase = RequestParser.parseRequest(started.getStringExtra("profile_data"), RequestType.PurchaseBusTicket,
            PaymentType.NonePayment) as BusPurchaseTicketRequest
        assertEquals(279_000L, purchase.amount)
        val body = purchase.createExtraData().toJson()
        assertEquals(5000L, body.getLong("tri"))
        assertEquals("BUS10", body.getString("cop"))
        assertEquals("[12,13]", body.getJSONArray("sts").toString())
        assertEquals("Ali Rahimi", body.getString("nam"))
        assertEquals(2, body.getJSONArray("psgs").length())
        assertEquals("11-22-2026-12-17-5000-0", body.getJSONObject("dbs").getString("sda"))
        assertTrue(body.getString("mbl").isNotEmpty())
    }

    /** Opens the code dialog from the page's discount row, types the code and applies it. */
    private fun enterCode(summary: BusSummeryFragment, code: String) {
        summary.requireView().findViewById<View>(R.id.btnAddDiscount).performClick()
        runMainTasksUntil { codeDialogs(summary).any { it.dialog?.isShowing == true } }
        val dialog = codeDialogs(summary).single { it.dialog?.isShowing == true }.dialog as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun codeDialogs(summary: BusSummeryFragment): List<DiscountCodeDialog> =
        summary.childFragmentManager.fragments.filterIsInstance<DiscountCodeDialog>()

    private fun editText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) editText(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun pages(activity: BusActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
