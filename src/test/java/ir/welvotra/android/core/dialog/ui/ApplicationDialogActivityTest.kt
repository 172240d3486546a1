package ir.welvotra.android.core.dialog.ui

import android.app.Application
import android.os.Parcelable
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.dialog3.FullscreenDialogNavigator
import app.domain.MessageListener
import app.resources14.ResourceIds
import com.cyvirel.app.App
import ir.welvotra.android.core.ui.dialog.AppFullscreenDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The server-driven full-screen dialog: the navigator opens the dialog screen, and confirming
 * hands the dialog's tag to the listeners waiting in the app's registry and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationDialogActivityTest {
    @Test
    fun confirmHandsTheTagToTheWaitingListenersAndCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val received = mutableListOf<String>()
        App.getComponent().fullscreenDialogApiRegistry.add(object : MessageListener {
            override fun onMessage(userId: String, message: Parcelable?) {
                received += userId
            }
        })
        FullscreenDialogNavigator(app).showDialog(
            AppFullscreenDialog.AppFullscreenDialogParams("Title", "Body", "dialog-tag"), false
        )
        val intent = shadowOf(app).nextStartedActivity

        val screen = Robolectric.buildActivity(ApplicationDialogActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<AppFullscreenDialog>().single()
        // The confirm button drops taps within a second of its last accepted one (at time 0 before
        // any), so a second passes first, as for a user reading the dialog.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        dialog.requireView().findViewById<View>(ResourceIds.fullscreen_dialog_confirm).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("dialog-tag"), received)
        assertTrue(screen.isFinishing)
    }
}
