package com.cyvirel.app.mvp.flight.internationalflight.model

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import api.request.ResultCode
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightOverviewActivity
import com.cyvirel.app.mvp.flight.internationalflight.InterFlightOverviewFragment
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import flight.SearchTracker
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.flight.presentation.summey.PaymentScreenHost
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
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
import java.util.Date

/**
 * The older international purchase's payment callback, as the overview hands it to the payment
 * screen: the purchase goes out from the payment flow with the search's server data; a booked one
 * keeps the buyer's email and mobile; one the back end no longer offers shows its reason and takes
 * the user back to the search, forgetting the purchase.
 */
@RunWith(RobolectricTestRunner::class)
class InterFlightPaymentProcessCallbackTest {

    private val proposal = """{"fid":"p1","ptp":20000000,"otp":20000000,"fgs":[
        {"org":"IKA","des":"IST","oc":"Tehran","dc":"Istanbul","dtm":"2027-01-10 07:05","atm":"2027-01-10 10:15",
         "fds":[{"org":"IKA","des":"IST","ana":"Airline 1","fln":"701","dtm":"07:05","atm":"10:15","dda":"Sun 10 Jan"}]}]}"""

    /** The overview's pay, with the search's state as the older search leaves it: the payment screen's intent. */
    private lateinit var screen: InterFlightOverviewActivity

    private fun pay(server: BackendStandIn, offered: Boolean): Intent {
        if (offered) server.interFlightProposal("p1", 20_000_000L)
        SearchTracker.tracker.selectProposal(Gson().fromJson(proposal, InterFlightProposalItem::class.java))
        SearchTracker.tracker.updateServerData("search-1")
        SearchTracker.tracker.updateTripId(77L)
        SearchTracker.tracker.updateSearchModel(FlightSearchTripModel(TripType.InterFlightOneWay).apply {
            tripList = arrayListOf(TripModel(tripType = TripType.InterFlightOneWay, moveDate = Date(1_799_000_000_000L)))
        })
        SearchTracker.tracker.selectPassengers(listOf(
            PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rad", isIranian = false, passportNumber = "P7654321",
                georgianDateOfBirth = "1990/05/20", placeOfBirth = "IR", placeOfIssue = "IR", documentExpirationDate = "2030/01/01")))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val app = EasyPaymentApp.getInstance()
        screen = Robolectric.buildActivity(InterFlightOverviewActivity::class.java,
            Intent(app, InterFlightOverviewActivity::class.java)).setup().get()
        val view = screen.supportFragmentManager.fragments.filterIsInstance<InterFlightOverviewFragment>().single().requireView()
        view.findViewById<CompoundButton>(R.id.interFlightOverviewAcceptLaws).isChecked = true
        view.findViewById<EditText>(R.id.interFlightOverviewMobile).setText("09121234567")
        view.findViewById<EditText>(R.id.interFlightOverviewEmail).setText("ali@example.com")
        view.findViewById<View>(R.id.interFlightOverviewPayment).performClick()
        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }
        return payment!!
    }

    /** The payment screen's flow, as PaymentActivity starts it, paying by card. */
    private fun payByCard(payment: Intent): Pair<PaymentFlowController, PaymentScreenHost> {
        val host = PaymentScreenHost(screen)
        val flow = PaymentFlowController(host, screen.application, screen.application)
        @Suppress("DEPRECATION")
        val callback = payment.getParcelableExtra<InterFlightPaymentProcessCallback>("paymentTaskKey")
        assertTrue(callback is InterFlightPaymentProcessCallback)
        flow.init(payment, callback)
        flow.payWithCard(UserCard("1", "6037991234567890", 1L), "", null, 1, null)
        return flow to host
    }

    private fun start(): BackendStandIn {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        return server
    }

    @Test
    fun aBookedPurchaseKeepsTheBuyersContactAndEndsThePayment() {
        val server = start()
        val (flow, host) = payByCard(pay(server, offered = true))
        runMainTasksUntil { host.started.isNotEmpty() }
        assertEquals(ResultCode.Success, flow.response.tranStatus)
        assertEquals(-1, (flow.response as InterFlightPurchaseResponse).businessStatus)
        // The purchase went out with this attempt's data kept for the next one.
        assertTrue(SearchTracker.tracker.lastPaymentData().contains("P7654321"))
        val settings = (EasyPaymentApp.getInstance().generatedComponent() as AppComponent).getSettingsStore()
        assertEquals("ali@example.com", settings.getString("flightTicketBuyerEmail"))
        assertEquals("09121234567", settings.getString("flightTicketBuyerMobile"))
    }

    @Test
    fun aFlightNoLongerOfferedGoesBackToTheSearch() {
        val server = start()
        payByCard(pay(server, offered = false))
        runMainTasksUntil { screen.supportFragmentManager.findFragmentByTag("announce-dialog") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("announce-dialog") as MessageDialog
        runMainTasksUntil { dialog.view != null }
        assertEquals("This flight is no longer offered", dialog.requireArguments().getString("message"))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        dialog.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        var search: Intent? = null
        runMainTasksUntil { search = shadowOf(EasyPaymentApp.getInstance()).nextStartedActivity; search != null }
        assertEquals("com.cyvirel.app.mvp.flight.FlightSearchActivity", search!!.component!!.className)
        assertEquals(null, SearchTracker.tracker.selectedProposal())
        assertEquals(0, SearchTracker.tracker.selectedPassengers().size)
    }
}
