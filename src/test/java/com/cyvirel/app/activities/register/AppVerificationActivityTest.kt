package com.cyvirel.app.activities.register

import android.view.View
import android.widget.Button
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import preferences.PreferenceStore
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The older activation page asks for an activation by USSD when the last one has run out (112, "0") and
 * shows the code to dial; activating (112, "2;id" and the code) clears the stored activation and the
 * app's need for verification, and closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class AppVerificationActivityTest {

    @Test
    fun showsTheDialCodeAndActivates() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val preferences = PreferenceStore()
        preferences.putBoolean("need_verification", true)

        val page = Robolectric.buildActivity(AppVerificationActivity::class.java).setup().get()
        val dial = page.findViewById<Button>(R.id.btn_activation_dial_code)
        runMainTasksUntil { dial.visibility == View.VISIBLE }
        val code = preferences.getLong("a_code", 0)
        assertEquals("*733*$code#", dial.text.toString())
        assertEquals("*733*$code#", preferences.getString("a_dial_code"))
        assertEquals(120L, preferences.getLong("a_valid_time", 0))

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        page.findViewById<View>(R.id.btn_activation).findViewById<View>(R.id.btn_action).performClick()
        runMainTasksUntil { page.isFinishing }
        assertEquals(0L, preferences.getLong("a_code", -1))
        assertEquals("", preferences.getString("a_dial_code"))
        assertFalse(component.getSettingsStore().getBoolean("need_verification", true))
    }

    @Test
    fun dialButtonDialsTheReceivedCode() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val preferences = PreferenceStore()
        preferences.putBoolean("need_verification", true)

        val page = Robolectric.buildActivity(AppVerificationActivity::class.java).setup().get()
        val dial = page.findViewById<Button>(R.id.btn_activation_dial_code)
        runMainTasksUntil { dial.visibility == View.VISIBLE }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        dial.performClick()

        val code = preferences.getLong("a_code", 0)
        val started = generateSequence { shadowOf(page).nextStartedActivity }
            .first { it.action == "android.intent.action.DIAL" }
        assertEquals("tel:*733*$code%23", started.data.toString())
    }
}
