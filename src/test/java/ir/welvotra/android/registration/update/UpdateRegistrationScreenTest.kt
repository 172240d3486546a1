package ir.welvotra.android.registration.update

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.view.View
import androidx.lifecycle.Lifecycle
import api.request.StandInApiFactory
import api.request.StandInApiFactory.Companion.provided
import app.di.AppComponent
import app.di4.AppDataModule
import app.resources6.ResourceIds
import app.update2.UpdateRemoteRepository
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.registration.update.fragments.UpdateRegistrationNationalIdFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The profile-completion screen (-1005) as the launcher opens it for a registered user while the
 * stored need_update_registration flag is set (by intent to the class the navigation resolves for
 * -1005): it opens injected on its national-id page, whose verify button is enabled only for a
 * ten-digit id (Persian digits count as Latin ones), and submitting the id sends it to the back end,
 * keeps the app's new tokens, clears the flag and leaves for the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateRegistrationScreenTest {
    @Test
    fun nationalIdPageCompletesTheProfile() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        // The sign-up's own start of onboarding is not this screen's.
        shadowOf(component.getApplication()).clearNextStartedActivities()
        component.getPreferences().putBoolean2("need_update_registration", true)

        val intent = Intent(component.getApplication(), component.getProvider().resolveClass(-1005))
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create()
        val screen = controller.get() as UpdateRegistrationActivity
        screen.repository = AppDataModule().createRemoteRepository(
            component.getApplication(), component.getAppConfig(), component.getSettingsStore(),
            UpdateRemoteRepository(StandInApiFactory.of(component)), component.provided("sessionController"),
            component.getPlayback()
        )
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)
        val page = screen.supportFragmentManager.fragments.filterIsInstance<UpdateRegistrationNationalIdFragment>().single()
        val view = page.requireView()
        val nationalId = view.findViewById<EditText>(ResourceIds.et_national_id)
        val verify = view.findViewById<View>(ResourceIds.btn_verify)

        nationalId.setText("123456789")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(verify.isEnabled)
        nationalId.setText("۰۰۱۲۳۴۵۶۷۸")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(verify.isEnabled)

        // The sticky button hands its clicks on from its inner button.
        verify.findViewById<View>(app.resources14.ResourceIds.btn_action).performClick()
        runMainTasksUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(component.getProvider().resolveClass(-1034).name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertFalse(component.getPreferences().getBoolean("need_update_registration")!!)
        controller.pause().stop().destroy()
    }
}
