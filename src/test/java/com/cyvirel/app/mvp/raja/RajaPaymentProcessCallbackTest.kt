package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.view.View
import android.widget.Button
import api.request.ResultCode
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.dialog2.MessageDialog
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.payment.logic.PaymentFlowController
import com.cyvirel.app.mvp.raja.model.TrainStationModel
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.flight.presentation.summey.PaymentScreenHost
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The train purchase's payment callback, as the summary hands it to the payment screen: a purchase
 * whose seats are no longer held (the back end's status 1155, here a summary already bought) shows
 * the back end's reason, and its confirm takes the user back to the train list with the trip.
 */
@RunWith(RobolectricTestRunner::class)
class RajaPaymentProcessCallbackTest {

    private val moveDay = Calendar.getInstance().apply { add(Calendar.DATE, 5); set(Calendar.HOUR_OF_DAY, 12) }.time

    private fun train(): JSONObject = JSONObject()
        .put("tri", 131).put("wgi", 2).put("wgn", "Sleeper 6")
        .put("edt", SimpleDateFormat("yyyyMMdd", Locale.US).format(moveDay) + "081000")
        .put("cst", "3").put("fpc", "450000").put("cout", 20).put("codt", true).put("svd", "D1-0").put("dsbl", false)

    private fun payByCard(screen: RajaSummeryActivity, payment: Intent): Pair<PaymentFlowController, PaymentScreenHost> {
        val host = PaymentScreenHost(screen)
        val flow = PaymentFlowController(host, screen.application, screen.application)
        @Suppress("DEPRECATION")
        flow.init(payment, payment.getParcelableExtra<RajaPaymentProcessCallback>("paymentTaskKey"))
        flow.payWithCard(UserCard("1", "6037991234567890", 1L), "", null, 1, null)
        return flow to host
    }

    @Test
    fun seatsNoLongerHeldGoBackToTheTrainList() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()

        server.trainHold("L2", train(), null)
        val manager = RajaDataManager.getInstance()
        val tehran = TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        manager.tripInfo = RajaSearchWagonRequestExtraData.create(tehran, mashhad, moveDay, null, 1,
            TicketType().apply { code = 1; name = "Normal" }, false)
        manager.selectedOrigin = Json.fromJson(train().toString(), RajaTrainModel::class.java)
        manager.selectedDestination = null
        manager.lockResponse = Json.fromJson("""{"svd":"L2","dp":{"onm":"Rail operator 2","oid":2,"rtf":"450000"}}""",
            RajaLockResponse::class.java)
        manager.passengers = arrayListOf(PassengerInfo(firstNameFa = "Sara", lastNameFa = "Karimi", isIranian = true,
            nationalId = "0012345679", passengerGender = 0, dateOfBirth = "1370/01/01"))

        val screen = Robolectric.buildActivity(RajaSummeryActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaSummeryActivity::class.java)).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RajaSummeryFragment>().single()
        val pay = page.requireView().findViewById<Button>(R.id.bt_confirm_raja_summery)
        runMainTasksUntil { manager.passengerSummary?.serverData == "SL2" && pay.text.toString().startsWith("Pay " + CurrencyFormatter.getInstance().formatAmountText("450000")) }
        pay.performClick()
        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }

        // Bought once; paid again, the summary's seats are no longer held.
        val (first, firstHost) = payByCard(screen, payment!!)
        runMainTasksUntil { firstHost.started.isNotEmpty() }
        assertEquals(ResultCode.Success, first.response.tranStatus)
        pay.performClick()
        var again: Intent? = null
        runMainTasksUntil { again = shadowOf(screen).nextStartedActivity; again != null }
        val (second, _) = payByCard(screen, again!!)
        runMainTasksUntil { screen.supportFragmentManager.findFragmentByTag("announce-dialog") != null }
        assertEquals(1155, second.response.statusCode)
        val dialog = screen.supportFragmentManager.findFragmentByTag("announce-dialog") as MessageDialog
        runMainTasksUntil { dialog.view != null }
        assertTrue(dialog.requireArguments().getString("message")!!.contains("no longer held"))

        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()
        dialog.requireView().findViewById<View>(R.id.dialogAction1Btn).performClick()
        var list: Intent? = null
        runMainTasksUntil { list = shadowOf(EasyPaymentApp.getInstance()).nextStartedActivity; list != null }
        assertEquals(TrainListActivity::class.java.name, list!!.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("THR", list!!.getParcelableExtra<RajaSearchWagonRequestExtraData>("train_trip_info")!!.originStation?.code)
    }
}
