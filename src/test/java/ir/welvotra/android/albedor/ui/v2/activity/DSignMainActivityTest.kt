package ir.welvotra.android.albedor.ui.v2.activity

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The digital-signature job (-1023): the app's router opens the signature screen, whose
 * verification view model is built over the app's signature store and checks the feature flag.
 */
@RunWith(RobolectricTestRunner::class)
class DSignMainActivityTest {
    @Test
    fun routeOpensTheSignatureScreen() {
        val target = App.getComponent().resolveClass(-1023)
        assertEquals(DSignMainActivity::class.java, target)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(target as Class<Activity>,
            Intent(ApplicationProvider.getApplicationContext(), target)).setup()
        ShadowLooper.idleMainLooper()
        val screen = controller.get() as DSignMainActivity
        assertEquals(Lifecycle.State.RESUMED, screen.lifecycle.currentState)
    }
}
