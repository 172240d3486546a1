package com.cyvirel.app.mvp.flight

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.models.persistent.flight.Airport
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketRequest
import com.cyvirel.app.mvp.flight.model.FlightPurchaseTicketResponse
import com.cyvirel.app.mvp.flight.model.FlightSearchTripModel
import com.cyvirel.app.mvp.flight.model.TripModel
import com.cyvirel.app.mvp.flight.model.TripType
import com.cyvirel.app.mvp.flight.searchModle.FlightSearchItem
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.flight.presentation.summey.PaymentScreenHost
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration
import java.util.Calendar

/**
 * The older domestic purchase's payment callback, as the payment screen runs it: a flight no longer
 * offered shows its reason and goes back to the search, forgetting the purchase.
 */
@RunWith(RobolectricTestRunner::class)
class FlightPaymentProcessCallbackTest {

    private lateinit var screen: FragmentActivity

    private fun start(): BackendStandIn {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        return server
    }

    /** The purchase of the picked flight (one adult) for 1 rial, paid by card with the callback. */
    private fun pay(flightServerData: String): Pair<PaymentFlowController, FlightPurchaseTicketRequest> {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        val day = Calendar.getInstance().apply { set(2027, Calendar.JANUARY, 10, 8, 30) }.time
        val flight = Gson().fromJson("""{"acf":"A320","alc":"A1","aln":"Airline 1","fln":"412","cls":"economy",
            "ddt":"2027-01-10 08:30","sda":"$flightServerData","opd":{"pra":1,"prc":1,"pri":1},"ppd":{"pra":1,"prc":1,"pri":1}}""",
            FlightSearchItem::class.java)
        val adult = PassengerInfo(firstNameEn = "Ali", lastNameEn = "Rad", isIranian = false, passportNumber = "P7654321",
            georgianDateOfBirth = "1990/05/20")
        val state = FlightSearchState.getInstance()
        state.clearState()
        state.moveFlightData = flight
        state.passengers = arrayListOf(adult)
        state.setServerData("THR-MHD-2027-01-10-7004")

        val request = FlightPurchaseTicketRequest(arrayListOf(adult), 7004).apply {
            email = "ali@example.com"
            mobile = "09121234567"
            moveDate = day
            moveFlightData = flight
            // The opener puts the search's server data on the request (the payment flow serialises the
            // body before the callback's onEvent runs).
            this.flightServerData = state.getServerData()
            payableTotalAmount = 1
            originalTotalAmount = 1
            setAmount(1)
        }
        val callback = FlightPaymentProcessCallback().apply {
            setSearchTrip(FlightSearchTripModel(TripType.DomesticOneWay).apply {
                tripList = arrayListOf(TripModel(tripType = TripType.DomesticOneWay, moveDate = day,
                    originDomesticFlight = Airport().apply { iata = "THR" },
                    destinationDomesticFlight = Airport().apply { iata = "MHD" }))
            })
        }
        val intent = Intent()
        request.putIntoIntent(intent)
        intent.putExtra("paymentTaskKey", callback)

        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val flow = PaymentFlowController(PaymentScreenHost(screen), screen.application, screen.application)
        @Suppress("DEPRECATION")
        flow.init(intent, intent.getParcelableExtra("paymentTaskKey"))
        flow.payWithCard(UserCard("1", "6037991234567890", 1L), "", null, 1, null)
        runMainTasksUntil { screen.supportFragmentManager.findFragmentByTag("announce-dialog") != null }
        return flow to request
    }

    private fun dialog(): MessageDialog {
        val dialog = screen.supportFragmentManager.findFragmentByTag("announce-dialog") as MessageDialog
        runMainTasksUntil { dialog.view != null }
        return dialog
    }

    @Test
    fun aChangedFareIsAskedAndAcceptingItMakesItTheAmountToPay() {
        start()
        val (flow, _) = pay("THR-MHD-2027-01-10-7004-0")
        val answer = flow.response as FlightPurchaseTicketResponse
        assertEquals(3, answer.businessStatus)
        // The purchase went out with the search's server data (the back end answers with it).
        assertEquals("THR-MHD-2027-01-10-7004", FlightSearchState.getInstance().getServerData())
        val fare = answer.movePriceDetail!!.priceAdult
        assertEquals(fare, FlightSearchState.getInstance().moveFlightData!!.payablePrice!!.priceAdult)

        val ask = dialog()
        assertTrue(ask.requireArguments().getString("message")!!.contains(CurrencyFormatter.getInstance().format(fare)!!))
        ask.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        assertEquals(fare, flow.request.amount.toLong())
    }

    @Test
    fun aFlightNoLongerOfferedGoesBackToTheSearch() {
        start()
        pay("gone")
        val ask = dialog()
        assertEquals("This flight is no longer offered", ask.requireArguments().getString("message"))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        ask.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        var search: Intent? = null
        runMainTasksUntil { search = shadowOf(EasyPaymentApp.getInstance()).nextStartedActivity; search != null }
        assertEquals("com.cyvirel.app.mvp.flight.FlightSearchActivity", search!!.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("THR", (search!!.getSerializableExtra("origin_object") as Airport).iata)
        assertNull(FlightSearchState.getInstance().moveFlightData)
        assertEquals(0, FlightSearchState.getInstance().passengers.size)
    }

    /** A callback with no search trip is parcelled among other values and read back with them. */
    @Test
    fun aCallbackWithoutATripKeepsTheParcelsFollowingValues() {
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(FlightPaymentProcessCallback(), 0)
        parcel.writeString("after the callback")
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val read = parcel.readParcelable<FlightPaymentProcessCallback>(FlightPaymentProcessCallback::class.java.classLoader)
        assertTrue(read is FlightPaymentProcessCallback)
        assertEquals("after the callback", parcel.readString())
        parcel.recycle()
    }
}
