package com.cyvirel.app.activities.main

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.cyvirel.app.mvp.setting.UpdateActivity
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.BackendStandIn

/**
 * The older about page: with a newer version on the update page it offers the update (which opens
 * the update page), and the privacy policy link shows the policy page the back end names for the
 * app's language.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {

    @Test
    fun aNewerVersionIsOfferedAndThePolicyLinkShowsItsPage() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.publishUpdate("9.0.0", "https://sampleco.example/app-9.0.0.apk", "Faster payments.")

        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        runMainTasksUntil { screen.updateButton.visibility == View.VISIBLE && screen.agreementUrls != null }
        assertEquals(screen.getString(R.string.ap_new_settings_about_update_button, "9.0.0"), screen.updateButton.text.toString())
        assertTrue(screen.versionText.text.toString().contains("8.5.0"))

        screen.privacyPolicyText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val expected = if (component.getLanguageManager().currentLanguage == "fa") "https://sampleco.example/fa/privacy"
            else "https://sampleco.example/en/privacy"
        assertEquals(expected, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()

        screen.updateButton.performClick()
        assertEquals(UpdateActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
