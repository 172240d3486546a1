package com.cyvirel.app.mvp.flight.internationalflight

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.request.PaymentType
import api.request.RequestType
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.transactions.RequestParser
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.busticket.BusinessType
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightProposalItem
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightPurchaseRequest
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import flight.SearchTracker
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The older international purchase's overview, as the passenger page opens it (with the picked
 * proposal and passengers in the search's state): it shows the round trip, the passengers and the
 * price; discount codes go to the back end together and lower the price; the details page shows
 * the trip's legs and flights; with the fare rules accepted, pay opens the payment screen with the
 * international purchase at the discounted price. The details page opened from the results goes on
 * to the passenger page.
 */
@RunWith(RobolectricTestRunner::class)
class InterFlightOverviewActivityTest {

    private val proposal = """{"fid":"p1","ptp":20000000,"otp":20000000,"fgs":[
        {"org":"IKA","des":"IST","oc":"Tehran","dc":"Istanbul","dtm":"2027-01-10 07:05","atm":"2027-01-10 10:15","bfa":"30 kg",
         "dus":"3h 10m","fds":[{"org":"IKA","des":"IST","ana":"Airline 1","fln":"701","dtm":"07:05","atm":"10:15","cls":"Y",
         "dda":"Sun 10 Jan"}]},
        {"org":"IST","des":"IKA","oc":"Istanbul","dc":"Tehran","dtm":"2027-01-17 12:00","atm":"2027-01-17 16:30","bfa":"30 kg",
         "fds":[{"org":"IST","des":"SAW","ana":"Airline 2","fln":"802","dtm":"12:00","atm":"12:40","dda":"Sun 17 Jan"},
                {"org":"SAW","des":"IKA","ana":"Airline 2","fln":"803","dtm":"13:30","atm":"16:30"}]}]}"""

    private fun openOverview(): InterFlightOverviewActivity {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.interFlightProposal("p1", 20_000_000L)
        SearchTracker.tracker.selectProposal(Gson().fromJson(proposal, InterFlightProposalItem::class.java))
        SearchTracker.tracker.updateServerData("search-1")
        SearchTracker.tracker.updateTripId(77L)
        SearchTracker.tracker.selectPassengers(listOf(
            PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rad", isIranian = false, passportNumber = "P7654321",
                georgianDateOfBirth = "1990/05/20", placeOfBirth = "IR", placeOfIssue = "IR", documentExpirationDate = "2030/01/01")))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val app = EasyPaymentApp.getInstance()
        return Robolectric.buildActivity(InterFlightOverviewActivity::class.java,
            Intent(app, InterFlightOverviewActivity::class.java)).setup().get()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun overviewAppliesCodesShowsDetailsAndPays() {
        val screen = openOverview()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<InterFlightOverviewFragment>().single()
        val view = page.requireView()
        assertEquals("Tehran", text(view, R.id.interFlightOverviewTTOriginName))
        assertEquals("Istanbul", text(view, R.id.interFlightOverviewTTDestinationName))
        assertEquals("Istanbul", text(view, R.id.interFlightOverviewBTOriginName))
        assertEquals("07:05", text(view, R.id.interFlightOverviewTTOriginTime))
        assertEquals("16:30", text(view, R.id.interFlightOverviewBTDestinationTime))
        assertEquals(1, view.findViewById<RecyclerView>(R.id.interFlightOverviewPassengerList).adapter!!.itemCount)
        assertEquals("Pay 20,000,000", text(view, R.id.interFlightOverviewPayment))

        // A granted code lowers the price; a refused one is shown on the code field.
        view.findViewById<EditText>(R.id.interFlightOverviewDiscount).setText("FLY10")
        view.findViewById<View>(R.id.interFlightOverviewDiscountSubmit).performClick()
        runMainTasksUntil { text(view, R.id.interFlightOverviewPayment) == "Pay 18,000,000" }
        assertEquals(1, view.findViewById<RecyclerView>(R.id.interFlightOverviewDiscountList).adapter!!.itemCount)
        Thread.sleep(600)
        view.findViewById<EditText>(R.id.interFlightOverviewDiscount).setText("BAD")
        view.findViewById<View>(R.id.interFlightOverviewDiscountSubmit).performClick()
        runMainTasksUntil { view.findViewById<EditText>(R.id.interFlightOverviewDiscount).error != null }
        assertEquals("The discount code BAD is not valid", view.findViewById<EditText>(R.id.interFlightOverviewDiscount).error.toString())
        assertEquals("Pay 18,000,000", text(view, R.id.interFlightOverviewPayment))

        // The details page: the overview row, then each leg's title, flights and close.
        view.findViewById<View>(R.id.interFlightOverviewBtnDetail).performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is InterFlightDetailFragment && it.view != null } }
        val details = screen.supportFragmentManager.fragments.filterIsInstance<InterFlightDetailFragment>().single().requireView()
        assertEquals(8, details.findViewById<RecyclerView>(R.id.interFlightDetailRecycleView).adapter!!.itemCount)
        assertEquals("Return", text(details, R.id.btnNextStep))
        details.findViewById<Button>(R.id.btnNextStep).performClick()
        runMainTasksUntil { screen.supportFragmentManager.fragments.none { it is InterFlightDetailFragment } }

        // Pay, once the fare rules are accepted.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btnFakeReadLaws).visibility)
        view.findViewById<CompoundButton>(R.id.interFlightOverviewAcceptLaws).isChecked = true
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnFakeReadLaws).visibility)
        view.findViewById<EditText>(R.id.interFlightOverviewMobile).setText("09121234567")
        view.findViewById<EditText>(R.id.interFlightOverviewEmail).setText("ali@example.com")
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        view.findViewById<View>(R.id.interFlightOverviewPayment).performClick()
        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }
        assertEquals(com.cyvirel.app.activities.legacy.PaymentActivity::class.java.name, payment!!.component!!.className)
        assertEquals(RequestType.PurchaseInterFlightTicket.code, payment!!.getIntExtra("profile_opcode", 0))
        val request = RequestParser.parseRequest(payment!!.getStringExtra("profile_data"), RequestType.PurchaseInterFlightTicket,
            PaymentType.NonePayment) as InterFlightPurchaseRequest
        assertEquals(18_000_000L, request.amount)
        assertEquals("FLY10", request.discountCode)
        assertEquals("ali@example.com", request.email)
        assertEquals("09121234567", request.mobile)
        assertEquals(77L, request.tripId)
        assertEquals("p1", request.flightProposal.flightProposalId)
        assertEquals(listOf("P7654321"), request.passengerInfo.map { it.passportNumber })
    }

    @Test
    fun detailsFromTheResultsGoOnToThePassengers() {
        val screen = openOverview()
        // As the results page opens it for the picked proposal.
        screen.showFragment(InterFlightDetailFragment.newInstance(true))
        runMainTasksUntil { screen.supportFragmentManager.fragments.any { it is InterFlightDetailFragment && it.view != null } }
        val details = screen.supportFragmentManager.fragments.filterIsInstance<InterFlightDetailFragment>().single().requireView()
        assertEquals("Next step", text(details, R.id.btnNextStep))
        val rows = details.findViewById<RecyclerView>(R.id.interFlightDetailRecycleView)
        @Suppress("UNCHECKED_CAST") val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val title = adapter.createViewHolder(rows, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        assertEquals("Tehran - Istanbul  2027-01-10 07:05", (title.itemView as TextView).text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        details.findViewById<Button>(R.id.btnNextStep).performClick()
        var started: Intent? = null
        runMainTasksUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals("com.cyvirel.app.mvp.busticket.passenger.PassengerActivity", started!!.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(BusinessType.InterFlight, started!!.getSerializableExtra("passenger_business_type"))
    }
}
