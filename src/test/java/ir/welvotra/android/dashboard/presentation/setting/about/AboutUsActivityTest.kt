package ir.welvotra.android.dashboard.presentation.setting.about

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The About job (-1002): the app's router opens the About screen, whose page is injected by the
 * fragment component and shows its compose content.
 */
@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {
    @Test
    fun routeOpensTheAboutPage() {
        val target = App.getComponent().resolveClass(-1002)
        val intent = Intent(ApplicationProvider.getApplicationContext(), target)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as FragmentActivity
        ShadowLooper.idleMainLooper()
        val pages = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(pages.any { it.javaClass.simpleName == "AboutUsFragment" && it.view is ComposeView })
    }
}
