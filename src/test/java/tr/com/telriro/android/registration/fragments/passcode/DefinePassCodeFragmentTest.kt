package tr.com.telriro.android.registration.fragments.passcode

import android.widget.Button
import android.widget.EditText
import app.common.android.core.base.crypto.HashUtils
import app.common.android.core.storage.AppPreferences
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.security.lock.AppLock
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import tr.com.telriro.android.registration.openAfterVerifiedNumber

/**
 * The other flavour's define-passcode page for a new number (the server asks a new passcode): an
 * e-mail and the same six digits twice enable "next", which registers the number with them; the
 * passcode is kept as the app lock's passcode and the home opens.
 */
@RunWith(RobolectricTestRunner::class)
class DefinePassCodeFragmentTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent

    @Test
    fun definedPasscodeIsSaved() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        server.registrationPasscodeMode("REGISTER")
        val activity = openAfterVerifiedNumber(component, server, "09121234567", R.id.sp_definePassCodeFragment)
        runMainTasksUntil { pages(activity).any { it is DefinePassCodeFragment && it.view != null } }
        val page = pages(activity).filterIsInstance<DefinePassCodeFragment>().single().requireView()
        val next = page.findViewById<Button>(R.id.btn_next)
        page.findViewById<EditText>(R.id.et_email).setText("ayse@example.com")
        page.findViewById<EditText>(R.id.et_passcode).setText("246810")
        page.findViewById<EditText>(R.id.et_passcode_repeat).setText("246813")
        runMainTasksUntil { true }
        assertFalse(next.isEnabled)
        page.findViewById<EditText>(R.id.et_passcode_repeat).setText("246810")
        runMainTasksUntil { next.isEnabled }

        shadowOf(activity).clearNextStartedActivities()
        next.performClick()
        runMainTasksUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("246810", server.registrationPasscode("09121234567"))
        assertEquals(HashUtils.hash(component.getApplication(), "246810"),
            AppLock.getPatternHash(AppPreferences(component.getSettingsStore())))
        assertEquals(component.getProvider().resolveClass(-1001).name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
