package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Looper
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.views.widgets.spinnermenu.spinnercardview.ApCardSpinner
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.passengers.data.remote.entity.PassengerInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older train services page, as the older passenger page opens it when the hold offers meals:
 * a card for each passenger with the meals of the way out; the meal picked is kept on the passenger
 * (what the passenger summary sends) and the services total follows it; confirm opens the summary.
 */
@RunWith(RobolectricTestRunner::class)
class RajaSelectServicesActivityTest {

    @Test
    fun theMealPickedIsKeptAndConfirmOpensTheSummary() {
        val manager = RajaDataManager.getInstance()
        manager.lockResponse = Json.fromJson("""{"svd":"L1","dp":{"onm":"Rail operator 2","oid":2,"rtf":"450000",
            "osti":1,"ostn":"Meals","fds":[{"id":1,"nm":"Chicken with rice","prc":"180000"},
            {"id":2,"nm":"Kebab with rice","prc":"220000"}]}}""", RajaLockResponse::class.java)
        val tehran = com.cyvirel.app.mvp.raja.model.TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = com.cyvirel.app.mvp.raja.model.TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        manager.tripInfo = RajaSearchWagonRequestExtraData.create(tehran, mashhad, java.util.Date(System.currentTimeMillis() + 5 * 86_400_000L),
            null, 1, TicketType().apply { code = 1; name = "Normal" }, false)
        val passenger = PassengerInfo(firstNameFa = "Ali", lastNameFa = "Rahimi", firstNameEn = "Ali", lastNameEn = "Rahimi",
            isIranian = true, nationalId = "0012345678", passengerGender = 1, dateOfBirth = "1369/01/01")
        manager.passengers = arrayListOf(passenger)

        val screen = Robolectric.buildActivity(RajaSelectServicesActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaSelectServicesActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RajaSelectServicesFragment>().single()
        val cards = (page.requireView().findViewById<LinearLayout>(R.id.mainLayout).getChildAt(0) as LinearLayout)
        assertEquals(1, cards.childCount)
        val card = cards.getChildAt(0) as ApCardSpinner
        assertEquals("Meals", card.findViewById<TextView>(R.id.departureServiceName).text.toString())

        // The second meal picked: kept on the passenger, the total 220,000.
        card.findViewById<Spinner>(R.id.departureServiceSpinner).setSelection(1)
        // The spinner tells its listener on the next layout pass.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertEquals(2L, passenger.timestamp)
        assertEquals("Kebab with rice - 220000", card.findViewById<TextView>(R.id.departureServiceSelectedItem).text.toString())
        assertEquals(screen.getString(R.string.raja_select_service_bottom_description,
            CurrencyFormatter.getInstance().formatAmountText("220000")),
            page.requireView().findViewById<TextView>(R.id.txtServicesPrice).text.toString())

        page.requireView().findViewById<android.view.View>(R.id.btnConfirm).performClick()
        assertEquals(RajaSummeryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
