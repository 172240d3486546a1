package ads.banner

import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.dashboard.presentation.home.HomeAction
import ir.welvotra.android.dashboard.presentation.home.HomeFragment
import ir.welvotra.android.deeplink.IntentUriHandler
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.launch
import org.junit.After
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
 * A push tapped into the home (DashboardActivity started with the push's in-app link): when the
 * home resumes and its sections have loaded, the home's push router (ads.banner.PushNotificationHandler)
 * takes the link off the intent and sends it as the home's action, and the home opens it through the
 * app's link screen.
 *
 * The home's screen collects its actions in an effect of its Compose content. The home is not made
 * visible here, so nothing is composed and no frames are waited for: the test takes the actions off
 * the home's view model and hands each to the home's own handler, as that effect does.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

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
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().get()
        var home: HomeFragment? = null
        runMainTasksUntil {
            home = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<HomeFragment>().singleOrNull()
            home?.view != null
        }

        val actions = mutableListOf<HomeAction>()
        val scroll = ScrollState(0)
        home!!.viewLifecycleOwner.lifecycleScope.launch {
            home!!.homeViewModel.actionFlow.collect { action ->
                actions += action
                home!!.handleHomeAction(action, scroll)
            }
        }

        var opened: Intent? = null
        runMainTasksUntil {
            opened = (generateSequence { shadowOf(activity).nextStartedActivity } + generateSequence { shadowOf(app).nextStartedActivity })
                .firstOrNull { it.component?.className == IntentUriHandler::class.java.name } ?: opened
            opened != null && HomeAction.Dismiss in actions
        }
        assertEquals("app://bills", opened!!.dataString)
        assertEquals(listOf("app://bills"), actions.filterIsInstance<HomeAction.OpenInternalBrowser>().map { it.url })
        assertFalse(activity.intent.hasExtra("extra_in_app_url"))
        assertTrue(home!!.homeViewModel.state2.value.sections.isNotEmpty())
    }
}
