package ir.welvotra.android.dashboard.presentation.home

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import ir.welvotra.android.dashboard.presentation.DashboardActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The home screen (DashboardActivity, where the splash sends a registered user) opens on its home
 * page: HomeFragment with its view model from the fragment component.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardHomeTest {
    @Test
    fun homePageOpens() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DashboardActivity::class.java)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val home = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<HomeFragment>().single()
        assertNotNull(home.view)
        assertTrue(home.homeViewModel.state2.value.columnCount > 0)
    }
}
