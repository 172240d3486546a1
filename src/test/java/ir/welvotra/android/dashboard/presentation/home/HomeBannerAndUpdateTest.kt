package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import androidx.fragment.app.Fragment
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import dashboard.model.Banner
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import ir.welvotra.android.registration.runMainTasksUntil
import ir.welvotra.android.registration.signUp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn

/**
 * The signed-up home's banner slot and update notice: the home's sections (sync 204.2.1) hold a
 * banner slot, whose banners the home asks for (GetBanners) and keeps under the slot's id; the
 * update notice the home always puts first reads the published app version (sync 210.1.1) and,
 * when it is newer, holds the notice with its link.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBannerAndUpdateTest {
    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    @After
    fun stopServer() = BackendStandIn.stop()

    @Test
    fun theHomeHoldsTheServedBannerAndTheNoticeOfANewerVersion() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        signUp(component, server)
        repointServiceProxies(component, StandInApiFactory.of(component))
        server.publishUpdate("99.0.0", "https://sampleco.example/app-99.0.0.apk", "Faster payments.")
        shadowOf(component.getApplication()).clearNextStartedActivities()
        val intent = Intent(component.getApplication(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).create().start().postCreate(null).resume().get()
        fun home() = activity.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<HomeFragment>().singleOrNull()

        runMainTasksUntil {
            val state = home()?.homeViewModel?.state2?.value
            state?.bannersWrapperMap?.containsKey("7") == true && state.updateState.updateNotice != null
        }
        val state = home()!!.homeViewModel.state2.value
        val banner = state.bannersWrapperMap["7"]!!.single() as Banner
        assertEquals(71, banner.id)
        assertEquals("app://bills", banner.deepLink)
        assertEquals("https://sampleco.example/app-99.0.0.apk", state.updateState.updateNotice!!.url)
    }
}
