package ir.welvotra.android.registration.update.forceupdate

import android.content.Intent
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The force-update screen (-1040) as the force-update dialog opens it: injected by the activity
 * component, it shows its loading state, hands the update's call to action to the app's message
 * service and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateScreenTest {

    @Test
    fun screenHandsOnTheUpdateThenCloses() {
        val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
        val intent = Intent(component.getApplication(), component.getProvider().resolveClass(-1040))
            .putExtra("data", """{"cta":"https://127.0.0.1/update"}""")
        // Frames only when the clock is moved: the loading view's endless animation would keep the looper busy.
        ShadowChoreographer.setPaused(true)
        try {
            val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
            assertTrue(screen.injected)
            runMainTasksUntil { screen.isFinishing }
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
