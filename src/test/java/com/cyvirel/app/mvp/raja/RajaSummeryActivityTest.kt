package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import api.request.PaymentType
import api.request.RequestType
import api.request.ResultCode
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.transactions.RequestParser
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
import repository.TicketRepository
import standin.server.BackendStandIn
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The older train summary, as the older passenger page opens it (the hold, the train out and the
 * picked passengers on RajaDataManager): the passengers go to the back end (op 385) and its summary
 * is shown, the pay button with the total; pay opens the payment screen with the train purchase
 * (op 221) and the train payment callback, which, once paid, stores the sold ticket with its details.
 */
@RunWith(RobolectricTestRunner::class)
class RajaSummeryActivityTest {

    private val moveDay = Calendar.getInstance().apply { add(Calendar.DATE, 5); set(Calendar.HOUR_OF_DAY, 12) }.time

    private fun train(): JSONObject = JSONObject()
        .put("tri", 131).put("wgi", 2).put("wgn", "Sleeper 6")
        .put("edt", SimpleDateFormat("yyyyMMdd", Locale.US).format(moveDay) + "081000")
        .put("cst", "3").put("fpc", "450000").put("cout", 20).put("codt", true).put("svd", "D1-0").put("dsbl", false)

    @Test
    fun theSummaryIsShownAndPayBuysTheTicket() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()

        // The hold the older train list took (op 381), and its state as it leaves it.
        server.trainHold("L1", train(), null)
        val manager = RajaDataManager.getInstance()
        val tehran = TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        manager.tripInfo = RajaSearchWagonRequestExtraData.create(tehran, mashhad, moveDay, null, 1,
            TicketType().apply { code = 1; name = "Normal" }, false)
        manager.selectedOrigin = Json.fromJson(train().toString(), RajaTrainModel::class.java)
        manager.selectedDestination = null
        manager.lockResponse = Json.fromJson("""{"svd":"L1","dp":{"onm":"Rail operator 2","oid":2,"rtf":"450000",
            "fds":[{"id":1,"nm":"Chicken with rice","prc":"180000"}]}}""", RajaLockResponse::class.java)
        // The older passenger page's pick, its meal out (id 1) kept as the passenger's timestamp.
        manager.passengers = arrayListOf(PassengerInfo(firstNameFa = "Ali", lastNameFa = "Rahimi", isIranian = true,
            nationalId = "0012345678", passengerGender = 1, dateOfBirth = "1369/01/01").apply { timestamp = 1L })

        val screen = Robolectric.buildActivity(RajaSummeryActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaSummeryActivity::class.java)).setup().get()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RajaSummeryFragment>().single()
        val pay = page.requireView().findViewById<Button>(R.id.bt_confirm_raja_summery)
        // The fare and the meal: 630,000.
        runMainTasksUntil { manager.passengerSummary != null && pay.text.toString().startsWith("Pay " + CurrencyFormatter.getInstance().formatAmountText("630000")) }
        assertEquals(1, page.requireView().findViewById<RecyclerView>(R.id.recycler_raja_summery).adapter!!.itemCount)
        assertEquals("0012345678", (manager.personalInfoList.single() as RajaPersonalInfoModel).idNumber)

        pay.performClick()
        var payment: Intent? = null
        runMainTasksUntil { payment = shadowOf(screen).nextStartedActivity; payment != null }
        assertEquals(RequestType.PurchaseTrainTicket.code, payment!!.getIntExtra("profile_opcode", 0))
        val purchase = RequestParser.parseRequest(payment!!.getStringExtra("profile_data"), RequestType.PurchaseTrainTicket,
            PaymentType.NonePayment) as RajaPurchaseTicketRequest
        assertEquals(630_000L, purchase.amount)
        assertEquals("Tehran to Mashhad", purchase.direction)
        @Suppress("DEPRECATION")
        val callback = payment!!.getParcelableExtra<RajaPaymentProcessCallback>("paymentTaskKey")
        assertTrue(callback is RajaPaymentProcessCallback)

        // The payment screen's flow, paying by card: the ticket is sold (op 221) and its details stored (op 382).
        val host = PaymentScreenHost(screen)
        val flow = PaymentFlowController(host, screen.application, screen.application)
        flow.init(payment, callback)
        flow.payWithCard(UserCard("1", "6037991234567890", 1L), "", null, 1, null)
        runMainTasksUntil { host.started.isNotEmpty() }
        assertEquals(ResultCode.Success, flow.response.tranStatus)
        val ticket = (flow.response as RajaPurchaseTicketResponse).departTicketId
        var stored: List<*>? = null
        TicketRepository().fetchTicketRecords(ticket, null) { stored = it as List<*> }
        val record = stored!!.single() as com.cyvirel.app.models.persistent.RajaTicketRecord
        assertEquals(ticket.toLong(), record.ticketId)
        assertTrue(record.ticketInfo!!.contains(ticket))
    }
}
