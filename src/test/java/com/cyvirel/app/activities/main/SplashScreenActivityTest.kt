package com.cyvirel.app.activities.main

import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The older launch screen: for a device registered with the back-end stand-in it waits out its
 * splash delay and then opens the home screen (-1001) with the launch extras and getApInfo, and
 * closes itself.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    @Test
    fun aRegisteredDeviceGoesOnToTheHomeScreen() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        // The screens the sign-up itself opened are not the splash's.
        while (shadowOf(component.getApplication()).nextStartedActivity != null) {
        }

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        runMainTasksUntil { shadowOf(splash).peekNextStartedActivity() != null }

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(component.resolveClass(-1001).name, next.component!!.className)
        assertTrue(next.getBooleanExtra("getApInfo", false))
        assertTrue(splash.isFinishing)
    }
}
