package ir.welvotra.android.voip

import android.content.Intent
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import ir.welvotra.android.voip.presentation.VoipActivity
import ir.welvotra.android.voip.presentation.activation.VoipActivationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import xx.FeaturesFlagService

/**
 * The voice calls from home (-1029, the voice-call service's command): before the user activated
 * them the host opens the activation page, whose activate button stores the activation and closes
 * the screen; the next opening takes the page its intent asks for.
 */
@RunWith(RobolectricTestRunner::class)
class VoipActivationTest {
    @Test
    fun homeOpensTheActivationPageAndActivateStoresTheFeature() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val screen = component.getProvider().resolveClass(-1029)
        assertEquals(VoipActivity::class.java, screen)

        val activity = Robolectric.buildActivity(VoipActivity::class.java,
            Intent(component.getApplication(), screen)).setup().get()
        runMainTasksUntil { pages(activity).any { it is VoipActivationFragment && it.view != null } }
        val page = pages(activity).first { it is VoipActivationFragment }

        page.requireView().findViewById<android.view.View>(R.id.btn_voip_settings).performClick()

        runMainTasksUntil { activity.isFinishing }
        val flags = FeaturesFlagService(component.getSettingsStore()).checkFeature(FeaturesName.VOICE_CALL)
        assertTrue(flags!!.isFromIntent)
    }
}
