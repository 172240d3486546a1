package applock

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.cyvirel.app.App
import ir.welvotra.android.core.applock.entity.LastLoginDetails
import ir.welvotra.android.core.applock.entity.Login
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.Locale

/**
 * A login record kept by the app's lock manager (last success, last failure) is shown once, in the
 * recent-logins dialog of the next screen on the app-lock chain that resumes.
 */
@RunWith(RobolectricTestRunner::class)
class LoginRecordsDialogTest {

    private fun shown(seconds: Long): String {
        val c = Calendar.getInstance().apply { timeInMillis = seconds * 1000 }
        return String.format(Locale.US, "%02d-%02d-%04d %02d:%02d:%02d", c[Calendar.DAY_OF_MONTH], c[Calendar.MONTH] + 1,
            c[Calendar.YEAR], c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], c[Calendar.SECOND])
    }

    @Test
    fun theStoredLoginRecordIsListedInTheDialog() {
        val component = App.getComponent() as app.di.AppComponent
        val success = 1_760_000_000L
        val failed = 1_760_003_600L
        component.appLockManager.saveLastLogin(
            LastLoginDetails(true, Login(success, "10.0.0.7", "app"), Login(failed, "10.0.0.9", "app"))
        )

        val target = component.resolveClass(-1002)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(target as Class<Activity>, Intent(ApplicationProvider.getApplicationContext(), target))
            .setup().get() as FragmentActivity
        ShadowLooper.idleMainLooper()

        val dialog = screen.supportFragmentManager.findFragmentByTag("tag_login_records_dialog") as LoginRecordsDialog
        val view = dialog.requireView()
        assertEquals(shown(success), view.findViewById<TextView>(ViewIds.tv_last_successful_login).text.toString())
        assertEquals(shown(failed), view.findViewById<TextView>(ViewIds.tv_last_errorneous_login).text.toString())
        // The record is consumed: it is shown once.
        assertNull(component.appLockManager.lastLoginDetails)
    }
}
