package ads.banner

import android.content.Intent
import android.os.Looper
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.deeplink.IntentUriHandler
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import java.time.Duration

/**
 * A push tapped into the home (DashboardActivity started with the push's in-app link): when the
 * home resumes and its sections have loaded, the home's push router (ads.banner.PushNotificationHandler)
 * takes the link off the intent and the home opens it through the app's link screen.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {

    @After
    fun stopServer() = BackendStandIn.stop()

    @Test
    fun aPushWithAnInAppLinkIsOpenedFromTheHomeOnce() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        val app = component.getApplication()
        shadowOf(app).clearNextStartedActivities()
        val intent = Intent(app, DashboardActivity::class.java).putExtra("extra_in_app_url", "app://bills")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().visible().get()

        var opened: Intent? = null
        // The home's actions are collected by effects of its Compose content, which composes on frames
        // only: while the main looper has nothing due, its clock moves on by a frame.
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (opened == null) {
            check(System.currentTimeMillis() < end) { "timed out" }
            (generateSequence { shadowOf(activity).nextStartedActivity } + generateSequence { shadowOf(app).nextStartedActivity })
                .firstOrNull { it.component?.className == IntentUriHandler::class.java.name }?.let { opened = it }
            if (looper.isIdle) {
                looper.idleFor(Duration.ofMillis(16))
                Thread.sleep(5)
            } else {
                looper.runOneTask()
            }
        }
        assertEquals("app://bills", opened!!.dataString)
        assertFalse(activity.intent.hasExtra("extra_in_app_url"))
    }
}
