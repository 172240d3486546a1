package ir.welvotra.android.dashboard.presentation.inbox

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
 * The inbox job (-1038): the app's router opens the inbox screen, whose page is injected by the
 * fragment component and shows its compose content over the message store.
 */
@RunWith(RobolectricTestRunner::class)
class InboxActivityTest {
    @Test
    fun routeOpensTheInboxPage() {
        val target = App.getComponent().resolveClass(-1038)
        val intent = Intent(ApplicationProvider.getApplicationContext(), target)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, intent).setup().get() as FragmentActivity
        ShadowLooper.idleMainLooper()
        val pages = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(pages.any { it is InboxFragment && it.view is ComposeView })
    }
}
