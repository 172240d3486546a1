package com.cyvirel.app.mvp.raja

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The older passenger edit step, put on the older train passenger page as that page puts its own
 * steps: it shows the entered passenger's form under its own confirm button, the booking's time
 * left goes on that button, and confirm keeps the changed passenger at its position.
 */
@RunWith(RobolectricTestRunner::class)
class RajaEditInfoFragmentTest {

    @After
    fun dropTheBooking() {
        RajaDataManager.getInstance().stopCountdown()
        RajaDataManager.instance = null
    }

    @Test
    fun anEnteredPassengerEditedAndConfirmedIsKeptAtItsPosition() {
        RajaDataManager.instance = null
        val manager = RajaDataManager.getInstance()
        manager.lockResponse = Json.fromJson("""{"svd":"L1","dp":{"onm":"Rail operator 2","oid":2,"rtf":"450000",
            "osti":1,"ostn":"Meals","trfs":[{"tid":1,"nm":"Adult","tpr":"450000"},{"tid":2,"nm":"Child","tpr":"225000"}],
            "fds":[{"id":1,"nm":"Chicken with rice","prc":"180000"}]}}""", RajaLockResponse::class.java)
        val tehran = com.cyvirel.app.mvp.raja.model.TrainStationModel(3, "THR", "Tehran", "Tehran", "Tehran", false)
        val mashhad = com.cyvirel.app.mvp.raja.model.TrainStationModel(8, "MHD", "Mashhad", "Mashhad", "Khorasan", false)
        manager.tripInfo = RajaSearchWagonRequestExtraData.create(tehran, mashhad, java.util.Date(System.currentTimeMillis() + 5 * 86_400_000L),
            null, 1, TicketType().apply { code = 1; name = "Normal" }, false)
        manager.selectedOrigin = Json.fromJson("""{"tri":11,"wgn":"Star 4","wii":7,"fpc":"450000","svd":"S1"}""", RajaTrainModel::class.java)
        manager.clearPersonalInfo()
        manager.setPassenger(0, Json.fromJson("""{"fn":"John","ln":"Smith","idt":"P7654321","irn":false,"dfid":1,"tid":1}""",
            RajaPersonalInfoModel::class.java))
        manager.startCountdown(600)

        val screen = Robolectric.buildActivity(RajaEnterInfoActivity::class.java,
            Intent(EasyPaymentApp.getInstance(), RajaEnterInfoActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val edit = RajaEditInfoFragment().apply { arguments = Bundle().apply { putInt("data", 0) } }
        screen.showFragment(edit, true, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        val form = edit.childFragmentManager.findFragmentById(R.id.container_raja_edit_info) as RajaEnterInfoFragment
        assertSame(edit.enterInfoFragment, form)
        assertEquals(0, form.position)
        assertEquals("Smith", form.lastNameInput.text.toString())
        val confirm = screen.findViewById<Button>(R.id.bt_confirm_raja_edit_info)
        assertTrue(confirm.text.toString(), confirm.text.toString().matches(Regex("Confirm\n\\d\\d:\\d\\d")))

        form.lastNameInput.setText("Brown")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, manager.enteredCount)
        assertEquals("John Brown", manager.getPassenger(0).fullName)
        assertEquals("P7654321", manager.getPassenger(0).idNumber)
        assertEquals(RajaSummeryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
