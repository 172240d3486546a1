package com.dorlerio.aspardproject.activities

import android.os.Looper
import android.view.View
import android.widget.Button
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppSettings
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
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The first app's activation screen asks for an activation by USSD once the last one has run out
 * (112, "0") and shows the code to dial; activating (112, "2;id" and the code) forgets the
 * activation held and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppVerificationActivityTest {

    @Test
    fun showsTheDialCodeAndActivates() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

        val page = Robolectric.buildActivity(AppVerificationActivity::class.java).setup().get()
        val dial = page.findViewById<Button>(R.id.btn_activation_dial_code)
        runMainTasksUntil { dial.visibility == View.VISIBLE }
        val code = AppSettings.getRegistrationNumber()
        assertEquals("*733*$code#", dial.text.toString())
        assertEquals(120L, AppSettings.getVerificationTimeout())

        // Back is refused while the activation is waited for.
        page.onBackPressed()
        assertFalse(page.isFinishing)

        page.findViewById<Button>(R.id.btn_activation).performClick()
        runMainTasksUntil { page.isFinishing }
        assertEquals(0L, AppSettings.getRegistrationNumber())
        assertEquals("", AppSettings.getDialCode())
    }

    @Test
    fun offersToAskAgainOnceTheActivationRunsOut() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))

        val controller = Robolectric.buildActivity(AppVerificationActivity::class.java).setup()
        val page = controller.get()
        runMainTasksUntil { page.dialCodeButton.visibility == View.VISIBLE }
        // Coming back counts the activation's 120 s afresh: no retry while it is valid.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, page.retryButton.visibility)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertEquals(View.VISIBLE, page.retryButton.visibility)
    }
}
