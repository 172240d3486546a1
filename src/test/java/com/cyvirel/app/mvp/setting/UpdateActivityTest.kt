package com.cyvirel.app.mvp.setting

import android.view.View
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import standin.server.BackendStandIn
import java.time.Duration

/**
 * The older update page: it shows the installed version and the newer version the update page
 * publishes with its change log, and a download started from it can be stopped.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest {

    @Test
    fun thePublishedVersionIsOfferedAndItsDownloadStops() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.publishUpdate("9.0.0", "https://sampleco.example/app-9.0.0.apk", "Faster payments.")

        val screen = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        runMainTasksUntil { screen.mDownload.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.ap_new_settings_about_update_button, "9.0.0"), screen.mDownload.text.toString())
        assertEquals("Faster payments.", screen.mDescription.text.toString())
        assertTrue(screen.mAppVersion.text.toString().contains("8.5.0"))

        screen.mDownload.performClick()
        assertEquals(View.VISIBLE, screen.mStop.visibility)
        assertEquals(View.VISIBLE, screen.mDownloadGroup.visibility)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        screen.mStop.performClick()
        assertEquals(View.VISIBLE, screen.mDownload.visibility)
        assertEquals(View.GONE, screen.mDownloadGroup.visibility)
    }
}
