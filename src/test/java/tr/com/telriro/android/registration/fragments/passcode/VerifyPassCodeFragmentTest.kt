package tr.com.telriro.android.registration.fragments.passcode

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.common.android.core.base.crypto.HashUtils
import app.common.android.core.storage.AppPreferences
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.security.lock.AppLock
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import tr.com.telriro.android.registration.openAfterVerifiedNumber

/**
 * The other flavour's passcode page for a number registered before (the server asks its passcode):
 * the passcode tapped on the keypad logs the number in (op Register with it), is kept as the app
 * lock's passcode, and the home opens.
 */
@RunWith(RobolectricTestRunner::class)
class VerifyPassCodeFragmentTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent

    @Test
    fun enteredPasscodeLogsTheNumberIn() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        server.registrationPasscodeMode("LOGIN")
        server.registrationPasscode("09121234567", "135790")
        val activity = openAfterVerifiedNumber(component, server, "09121234567", R.id.sp_verifyPassCodeFragment)
        runMainTasksUntil { pages(activity).any { it is VerifyPassCodeFragment && it.view != null } }
        val keypad = pages(activity).filterIsInstance<VerifyPassCodeFragment>().single().requireView()
            .findViewById<ViewGroup>(R.id.keypad_container)
        fun key(digit: Char) = (0 until keypad.childCount).map { keypad.getChildAt(it) }
            .single { it is TextView && it.text.toString() == digit.toString() }

        shadowOf(activity).clearNextStartedActivities()
        "135790".forEach { digit ->
            key(digit).performClick()
            // The pin view takes the next digit once the last one was drawn in.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        runMainTasksUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(component.getProvider().resolveClass(-1001).name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
        assertEquals(HashUtils.hash(component.getApplication(), "135790"),
            AppLock.getPatternHash(AppPreferences(component.getSettingsStore())))
    }
}
