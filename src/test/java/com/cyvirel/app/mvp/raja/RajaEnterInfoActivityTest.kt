package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.models.UserNameValidator
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.json.JSONObject
import standin.server.BackendStandIn

/**
 * The older train passenger page opened on a held one-way trip for one passenger: the way out is
 * priced from the hold (adult fare plus the first meal); a foreign passenger filled in and
 * confirmed is kept for the booking with that price, and the summary opens. An Iranian passenger's
 * names are asked of the civil registry (op 165) by national code and birth date, and the passenger
 * is kept with the names found. A passenger entered before opens on the age tariff kept for them.
 */
@RunWith(RobolectricTestRunner::class)
class RajaEnterInfoActivityTest {

    @After
    fun dropTheBooking() {
        // The booking holder is process-wide: the next test starts from a new one.
        RajaDataManager.instance = null
    }

    private fun holdOneWayTrip(): RajaDataManager {
        val manager = RajaDataManager.getInstance()
        manager.lockResponse = Json.fromJson("""{"svd":"L1","dp":{"onm":"Rail operator 2","oid":2,"rtf":"450000",
            "osti":1,"ostn":"Meals","trfs":[{"tid":1,"nm":"Adult","tpr":"450000"},{"tid":2,"nm":"Child","tpr":"225000"}],
            "fds":[{"id":1,"nm":"Chicken with rice","prc":"180000"},{"id":2,"nm":"Kebab with rice","prc":"220000"}]}}""",
            RajaLockResponse::class.java)
        val tehran = com.cyvirel.app.mvp.raja.model.TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = com.cyvirel.app.mvp.raja.model.TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        manager.tripInfo = RajaSearchWagonRequestExtraData.create(tehran, mashhad, java.util.Date(System.currentTimeMillis() + 5 * 86_400_000L),
            null, 1, TicketType().apply { code = 1; name = "Normal" }, false)
        manager.selectedOrigin = Json.fromJson("""{"tri":11,"wgn":"Star 4","wii":7,"fpc":"450000","svd":"S1"}""", RajaTrainModel::class.java)
        manager.selectedDestination = null
        manager.clearPersonalInfo()
        return manager
    }

    @Test
    fun aForeignPassengerConfirmedIsKeptAndTheSummaryOpens() {
        val manager = holdOneWayTrip()

        val screen = Robolectric.buildActivity(RajaEnterInfoActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaEnterInfoActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Wagon 7", screen.findViewById<TextView>(R.id.tv_depart_subtitle_enter_info).text.toString())
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RajaEnterInfoFragment>().single()
        // Adult fare 450,000 and the first meal 180,000.
        assertEquals("630000", page.departPriceText.text.toString().replace(Regex("\\D+"), ""))

        page.nationalityGroup.check(R.id.sgm_nationality_foreigners_raja_enter_info)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        page.passportInput.setText("P7654321")
        page.nameInput.setText("John")
        page.lastNameInput.setText("Smith")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<android.view.View>(R.id.bt_confirm_and_next_raja_enter_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, manager.enteredCount)
        val passenger = manager.getPassenger(0)
        assertEquals("P7654321", passenger.idNumber)
        assertEquals("John Smith", passenger.fullName)
        assertEquals("630000", passenger.bookingCode)
        assertEquals(RajaSummeryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoredIranianChildOpensOnTheChildFare() {
        val manager = holdOneWayTrip()
        manager.setPassenger(0, Json.fromJson("""{"fn":"Sara","ln":"Karimi","idt":"0012345679","irn":true,"dfid":1,"tid":2}""",
            RajaPersonalInfoModel::class.java))

        val screen = Robolectric.buildActivity(RajaEnterInfoActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaEnterInfoActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RajaEnterInfoFragment>().single()
        assertEquals(1, page.ageSpinner.innerSpinner.selectedItemPosition)
        // Child fare 225,000 and the first meal 180,000.
        assertEquals("405000", page.departPriceText.text.toString().replace(Regex("\\D+"), ""))
    }

    @Test
    fun anIranianPassengerIsKeptWithTheNamesTheRegistryFinds() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val born = java.util.GregorianCalendar(1990, 2, 25, 12, 0).time
        val persianBirth = JSONObject(Json.toJson(UserNameValidator.create("0012345679", born))).getString("bd")
        server.registryPerson("0012345679", persianBirth, "Sara", "Karimi", 2)
        RajaDataManager.instance = null
        val manager = holdOneWayTrip()
        shadowOf(EasyPaymentApp.getInstance()).clearNextStartedActivities()

        val screen = Robolectric.buildActivity(RajaEnterInfoActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaEnterInfoActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RajaEnterInfoFragment>().single()
        page.nationalCodeInput.setText("0012345679")
        page.birthDate = born
        page.birthDateInput.setText("1369/01/05")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        screen.findViewById<android.view.View>(R.id.bt_confirm_and_next_raja_enter_info).performClick()
        runMainTasksUntil { manager.enteredCount == 1 }

        val passenger = manager.getPassenger(0)
        assertEquals("0012345679", passenger.idNumber)
        assertEquals("Sara Karimi", passenger.fullName)
        assertEquals("630000", passenger.bookingCode)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RajaSummeryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
