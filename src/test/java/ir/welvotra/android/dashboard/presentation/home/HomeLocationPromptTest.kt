package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import androidx.compose.foundation.ScrollState
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import app.locationpermission.LocationPermissionBottomSheet
import com.cyvirel.app.EasyPaymentApp
import dashboard.model.AnnouncementState
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The home's announcement stack reaching the location prompt: the app-start config (GetAppStartInfo,
 * 101), fetched while the signed-up home is shown, turns the location-permission feature on; the
 * ended config run has the home check for updates, and with no changelog, no service intro and no
 * location permission held, the stack's next step is the location-permission sheet.
 *
 * The home's screen collects its actions in an effect of its Compose content. The home is not made
 * visible here, so nothing is composed and no frames are waited for: the test takes the actions off
 * the home's view model and hands each to the home's own handler, as that effect does.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLocationPromptTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    @After
    fun stopServer() = BackendStandIn.stop()

    @Test
    fun theLocationFeatureFromTheStartConfigBringsUpTheLocationSheet() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val intent = Intent(component.getApplication(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().get()
        fun home() = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<HomeFragment>().singleOrNull()
        runMainTasksUntil { home()?.isResumed == true && home()?.view != null }
        val home = home()!!

        val actions = mutableListOf<HomeAction>()
        val scroll = ScrollState(0)
        home.viewLifecycleOwner.lifecycleScope.launch {
            home.homeViewModel.actionFlow.collect { action ->
                actions += action
                home.handleHomeAction(action, scroll)
            }
        }

        // The app's periodic start-up checks (PeriodicTaskManager) fetch the app-start config in the
        // app's scope once its interval has passed; the ended config run has the home check for updates.
        server.appStartConfig("09121234567", false, "LOCATION_SERVICE_PERMISSION")
        ShadowSystemClock.advanceBy(Duration.ofMinutes(2))
        val tasks = component.javaClass.getDeclaredField("periodicTaskManager").let { field ->
            field.isAccessible = true
            (field.get(component) as javax.inject.Provider<*>).get() as app.deeplink.PeriodicTaskManager
        }
        tasks.runPendingChecks()

        // Main-thread work runs as it comes; when none is due, the clock moves on a little.
        val looper = shadowOf(android.os.Looper.getMainLooper())
        val end = System.currentTimeMillis() + 30_000
        while (home.childFragmentManager.findFragmentByTag("LocationPermissionBottomSheetTag") == null) {
            check(System.currentTimeMillis() < end) {
                "timed out; actions: $actions, config fetched at ${component.getSettingsStore().getLong("config_last_call_time")}"
            }
            if (looper.isIdle) {
                looper.idleFor(Duration.ofMillis(100))
                Thread.sleep(5)
            } else {
                looper.runOneTask()
            }
        }
        assertTrue(home.childFragmentManager.findFragmentByTag("LocationPermissionBottomSheetTag") is LocationPermissionBottomSheet)
        assertTrue(actions.toString(), HomeAction.ShowOnBoarding(AnnouncementState.Location) in actions)
    }
}
