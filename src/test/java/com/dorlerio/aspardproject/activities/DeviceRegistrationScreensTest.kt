package com.dorlerio.aspardproject.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.dialogs.MessageDialog
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The first app's device registration: the mobile number is sent, the server sends it an activation code
 * and the activation screen takes over; there the way back stays closed until the code has run out.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationScreensTest {

    private lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        BackendStandIn.stop()
        server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
    }

    @Test
    fun sendsTheMobileNumberAndOpensTheActivation() {
        val screen = Robolectric.buildActivity(RegisterDeviceActivity::class.java).setup().get()
        val field = screen.findViewById<EditText>(R.id.mobile_num_field)
        field.setText("0912123")
        screen.findViewById<Button>(R.id.next_page).performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), field.error.toString())

        val before = ShadowDialog.getLatestDialog()
        field.setText("9121234567")
        screen.findViewById<Button>(R.id.next_page).performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), field.error.toString())
        field.setText("19121234567")
        screen.findViewById<Button>(R.id.next_page).performClick()
        assertEquals(screen.getString(R.string.mobile_number_error), field.error.toString())
        assertTrue(ShadowDialog.getLatestDialog() === before)

        field.setText("09121234567")
        screen.findViewById<Button>(R.id.next_page).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.loading_container).visibility)
        runMainTasksUntil { screen.isFinishing }
        val next: Intent = shadowOf(screen).nextStartedActivity
        assertEquals(ActivateDeviceActivity::class.java.name, next.component!!.className)
        assertNotNull(server.firstAppActivationCodeFor("09121234567"))
    }

    @Test
    fun refusesAWrongMobileNumber() {
        val screen = Robolectric.buildActivity(RegisterDeviceActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.mobile_num_field).setText("01234567890")
        val before = ShadowDialog.getLatestDialog()
        screen.findViewById<Button>(R.id.next_page).performClick()
        runMainTasksUntil { ShadowDialog.getLatestDialog().let { it !== before && it is MessageDialog && it.isShowing } }
        assertEquals("invalid mobile number 01234567890", (ShadowDialog.getLatestDialog() as MessageDialog).message)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun opensTheWayBackOnceTheCodeHasRunOut() {
        val register = Robolectric.buildActivity(RegisterDeviceActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.mobile_num_field).setText("09351112233")
        register.findViewById<Button>(R.id.next_page).performClick()
        runMainTasksUntil { register.isFinishing }

        val screen = Robolectric.buildActivity(ActivateDeviceActivity::class.java,
            shadowOf(register).nextStartedActivity).setup().get()
        val back = screen.findViewById<Button>(R.id.return_last_page_button)
        assertEquals(View.VISIBLE, back.visibility)
        assertFalse(back.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertFalse(back.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(back.isEnabled)

        // A reference number, when given, must be a whole mobile number.
        screen.findViewById<EditText>(R.id.mobile_num_field).setText(server.firstAppActivationCodeFor("09351112233"))
        val reference = screen.findViewById<EditText>(R.id.reference_mobile_num_field)
        reference.setText("0935")
        screen.findViewById<Button>(R.id.next_page).performClick()
        assertEquals(screen.getString(R.string.short_field_error_fa), reference.error.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.loading_container).visibility)
    }
}
