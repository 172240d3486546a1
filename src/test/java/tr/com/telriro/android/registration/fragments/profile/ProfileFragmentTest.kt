package tr.com.telriro.android.registration.fragments.profile

import android.widget.Button
import android.widget.EditText
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.registration.pages
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertArrayEquals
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
 * The other flavour's profile page, after the number was verified (the server asks no passcode):
 * a name enables "next", which registers the number with the name and e-mail given; the app is
 * registered and the home opens.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent

    @Test
    fun profilePageRegistersTheNumberWithTheProfile() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        server.registrationPasscodeMode("NONE")
        val activity = openAfterVerifiedNumber(component, server, "09121234567", R.id.sp_profileFragment)
        runMainTasksUntil { pages(activity).any { it is ProfileFragment && it.view != null } }
        val page = pages(activity).filterIsInstance<ProfileFragment>().single().requireView()
        val next = page.findViewById<Button>(R.id.btn_next)
        assertFalse(next.isEnabled)
        page.findViewById<EditText>(R.id.et_name).setText("Ayse Yilmaz")
        page.findViewById<EditText>(R.id.et_email).setText("ayse@example.com")
        runMainTasksUntil { next.isEnabled }

        shadowOf(activity).clearNextStartedActivities()
        next.performClick()
        runMainTasksUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertArrayEquals(arrayOf("Ayse Yilmaz", "ayse@example.com"), server.registeredProfile("09121234567"))
        assertEquals(component.getProvider().resolveClass(-1001).name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(component.getPreferences().getLong("ap")!! > 0)
    }
}
