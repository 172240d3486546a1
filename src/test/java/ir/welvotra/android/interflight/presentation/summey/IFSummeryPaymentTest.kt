package ir.welvotra.android.interflight.presentation.summey

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.request.PaymentType
import api.request.RequestType
import api.request.StandInApiFactory
import app.api.AuthServiceFactory
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.bus.presentation.summery.DiscountCodeDialog
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.interflight.data.remote.entity.AirportServerModel
import ir.welvotra.android.interflight.domain.model.TripData
import ir.welvotra.android.interflight.presentation.resultoneway.OneTripFragment
import ir.welvotra.android.interflight.presentation.search.InternationalFlightHomeFragment
import ir.welvotra.android.interflight.presentation.ticketdetails.IFlightTicketDetailsFragment
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.passengers.domain.model.PassengerDataPack
import ir.welvotra.android.passengers.presentation.widget.InputView
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import api.request.ResultCode
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import ir.welvotra.android.flight.presentation.summey.PaymentScreenHost
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.tourism.internationalflight.IFlightPaymentProcessCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The international flight summary's pay, as the passenger list opens it: a one-way flight found
 * through the search (the back-end stand-in's answer) goes to the passengers; the flight screen
 * then starts on the summary with the trip and the picked passengers. With the buyer's contact,
 * pay opens the payment screen with the international purchase (the proposal, trip id, contact,
 * passengers by age and the fare). A discount code goes to the back end: a refused one reopens the
 * code dialog with the server's reason, a granted one lowers the price that is paid.
 */
@RunWith(RobolectricTestRunner::class)
class IFSummeryPaymentTest {

    private fun airport(code: String, city: String) = AirportServerModel(code, "$city airport", city, "Turkey", false, null)

    /** Search, pick the first flight, proceed: the trip as the passengers screen gets it. */
    private fun pickedTrip(): PassengerDataPack {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        AuthServiceFactory::class.java.getDeclaredField("apiFactory").apply { isAccessible = true }
            .set(component.getServiceFactory(), StandInApiFactory.of(component))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        val app = EasyPaymentApp.getInstance()
        val intent = Intent().setClassName(app, "ir.welvotra.android.interflight.presentation.IFlightActivity")
        val screen = Robolectric.buildActivity(screenClass(), intent).setup().get()
        runMainTasksUntil { pages(screen).any { it is InternationalFlightHomeFragment && it.view != null } }
        val search = pages(screen).filterIsInstance<InternationalFlightHomeFragment>().single()
        search.onAirportSelected(airport("IKA", "Tehran"), true, 0)
        search.onAirportSelected(airport("IST", "Istanbul"), false, 0)
        search.onDaysSelected(arrayListOf(System.currentTimeMillis() + 86_400_000L), false)
        runMainTasksUntil { search.requireView().findViewById<Button>(R.id.btnSearch).isEnabled }
        search.requireView().findViewById<Button>(R.id.btnSearch).performClick()
        runMainTasksUntil { pages(screen).any { it is OneTripFragment && it.view != null } }
        val list = pages(screen).filterIsInstance<OneTripFragment>().single().requireView().findViewById<RecyclerView>(R.id.rvTicketList)
        runMainTasksUntil { (list.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        runMainTasksUntil { pages(screen).any { it is IFlightTicketDetailsFragment && it.view != null } }
        pages(screen).filterIsInstance<IFlightTicketDetailsFragment>().single().requireView()
            .findViewById<View>(R.id.btn_action).performClick()
        var started: Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        @Suppress("DEPRECATION")
        return started!!.getParcelableExtra("arg_passenger_data")!!
    }

    private fun summary(): Triple<AppCompatActivity, IFSummeryFragment, TripData> {
        val pack = pickedTrip()
        val passengers = arrayListOf(
            PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rad", isIranian = false, passportNumber = "P7654321",
                georgianDateOfBirth = "1990/05/20", placeOfBirth = "IR", placeOfIssue = "IR", documentExpirationDate = "2030/01/01"),
            PassengerInfo(firstNameEn = "Sara", lastNameEn = "Rad", isIranian = false, passportNumber = "P1234567",
                georgianDateOfBirth = "2020/05/20", placeOfBirth = "IR", placeOfIssue = "IR", documentExpirationDate = "2030/01/01")
        )
        // The intent the passenger list sends (PassengerListFragment.proceed).
        val intent = Intent().setClassName(EasyPaymentApp.getInstance(), "ir.welvotra.android.interflight.presentation.IFlightActivity")
            .putExtra("arg_come_from_passenger", true)
            .putExtra("arg_passenger_trip_data", pack)
            .putParcelableArrayListExtra("arg_passenger_selected_list", passengers)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val screen = Robolectric.buildActivity(screenClass(), intent).setup().get()
        runMainTasksUntil { pages(screen).any { it is IFSummeryFragment && it.view != null } }
        val page = pages(screen).filterIsInstance<IFSummeryFragment>().single()
        runMainTasksUntil { page.requireView().findViewById<TextView>(R.id.txtPassengersName).text.isNotEmpty() }
        return Triple(screen, page, Gson().fromJson(pack.tripJsonData, TripData::class.java))
    }

    /** The payment screen's intent that pay started. */
    private var payment: Intent? = null

    private fun pay(screen: AppCompatActivity, page: IFSummeryFragment): InterFlightPurchaseRequest {
        val view = page.requireView()
        view.findViewById<InputView>(R.id.etNumber).setTextAndWarning("09121234567")
        view.findViewById<InputView>(R.id.etEmail).setTextAndWarning("ali@example.com")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        view.findViewById<View>(R.id.btn_action).performClick()
        payment = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }
        assertEquals(com.cyvirel.app.activities.legacy.PaymentActivity::class.java.name, payment!!.component!!.className)
        assertTrue(AbsRequest.hasProfileExtras(payment))
        assertEquals(RequestType.PurchaseInterFlightTicket.code, payment!!.getIntExtra("profile_opcode", 0))
        return RequestParser.parseRequest(payment!!.getStringExtra("profile_data"), RequestType.PurchaseInterFlightTicket,
            PaymentType.NonePayment) as InterFlightPurchaseRequest
    }

    @Test
    fun payOpensThePaymentScreenWithTheInternationalPurchase() {
        val (screen, page, trip) = summary()
        val view = page.requireView()
        val proposal = trip.selectedProposal!!
        assertEquals("Ali Rad / Sara Rad", view.findViewById<TextView>(R.id.txtPassengersName).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ticketGroup1).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ticketGroup2).visibility)
        assertEquals(CurrencyFormatter.getInstance().format(proposal.payableTotalPrice),
            view.findViewById<TextView>(R.id.txtPayablePrice).text.toString())

        val request = pay(screen, page)
        assertEquals(proposal.payableTotalPrice, request.amount)
        val body = request.createExtraData().toJson()
        assertEquals(trip.tripId, body.getLong("tri"))
        assertEquals("ali@example.com", body.getString("eml"))
        assertEquals("09121234567", body.getString("mbl"))
        assertEquals(proposal.flightProposalId, body.getJSONObject("fin").getString("fid"))
        val people = body.getJSONArray("pin")
        assertEquals(listOf("P7654321" to 0, "P1234567" to 1),
            (0 until people.length()).map { people.getJSONObject(it).getString("pnm") to people.getJSONObject(it).getInt("pty") })
    }

    @Test
    fun aRefusedCodeShowsTheReasonAndAGrantedOneLowersThePricePaid() {
        val (screen, page, trip) = summary()
        val view = page.requireView()
        val total = trip.selectedProposal!!.payableTotalPrice!!

        // Refused: the code dialog opens again with the server's reason; nothing is taken off.
        page.onDiscountApplied("HELLO")
        runMainTasksUntil { page.childFragmentManager.fragments.any { it is DiscountCodeDialog } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<DiscountCodeDialog>().single().dialog as AlertDialog
        assertEquals("The discount code HELLO is not valid", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals("", view.findViewById<TextView>(R.id.discountCode).text.toString())
        dialog.dismiss()

        // Granted: 10 % off the total; the discount shows and the lower price is paid.
        page.onDiscountApplied("FLY10")
        runMainTasksUntil { view.findViewById<View>(R.id.txtDiscountPrice).visibility == View.VISIBLE }
        val format = CurrencyFormatter.getInstance()
        assertEquals(format.format(total / 10), view.findViewById<TextView>(R.id.txtDiscountPrice).text.toString())
        assertEquals(format.format(total - total / 10), view.findViewById<TextView>(R.id.txtPayablePrice).text.toString())
        val request = pay(screen, page)
        assertEquals(total - total / 10, request.amount)
        assertEquals("FLY10", request.discountCode)
    }

    /**
     * The purchase goes out from the payment screen with its payment callback; the back end (the stand-in) books it.
     * The callback keeps the buyer's contact and ends the payment: the report screen opens with it.
     */
    @Test
    fun aBookedPurchaseKeepsTheBuyerAndOpensTheReport() {
        val (screen, page, _) = summary()
        pay(screen, page)
        // The payment screen's flow, as PaymentActivity starts it (the screen itself does not inflate here).
        val host = PaymentScreenHost(screen)
        val flow = PaymentFlowController(host, screen.application, screen.application)
        @Suppress("DEPRECATION")
        flow.init(payment, payment!!.getParcelableExtra("paymentTaskKey"))
        flow.payWithCard(UserCard("1", "6037991234567890", 1L), "", null, 1, null)
        runMainTasksUntil { host.started.isNotEmpty() }
        val report = host.started.single()

        assertEquals(ResultCode.Success, flow.response.tranStatus)
        val settings = (EasyPaymentApp.getInstance().generatedComponent() as AppComponent).getSettingsStore()
        assertEquals("ali@example.com", settings.getString("flightTicketBuyerEmail"))
        @Suppress("DEPRECATION")
        assertTrue(report.getParcelableExtra<android.os.Parcelable>("paymentTaskKey") is IFlightPaymentProcessCallback)
    }

    @Suppress("UNCHECKED_CAST")
    private fun screenClass() = Class.forName("ir.welvotra.android.interflight.presentation.IFlightActivity") as Class<AppCompatActivity>

    private fun pages(activity: AppCompatActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }
}
