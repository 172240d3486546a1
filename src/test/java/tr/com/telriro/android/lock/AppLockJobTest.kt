package tr.com.telriro.android.lock

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import api.request.StandInApiFactory
import api.request.repointServiceProxies
import app.common.android.core.base.crypto.HashUtils
import app.common.android.core.storage.AppPreferences
import app.di.AppComponent
import com.cyvirel.app.EasyPaymentApp
import com.dorlerio.aspardproject.app.R
import feature.android.security.lock.applock.passcode.PasscodeDialogFragment
import ir.welvotra.android.core.security.lock.AppLock
import ir.welvotra.android.core.ui.dialog.AppDialog
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.BackendStandIn
import tr.com.telriro.android.lock.di.ComponentHolder
import tr.com.telriro.android.lock.forgot.accesscode.AccessCodeFragment
import tr.com.telriro.android.lock.forgot.email.EmailFragment
import tr.com.telriro.android.lock.forgot.newpasscode.NewPassCodeFragment
import java.time.Duration

/**
 * The other flavour's PIN lock screen, opened by intent: the keypad's passcode is checked against
 * the app lock's stored hash (a wrong one says how many tries are left, the right one unlocks and
 * closes the screen), and its forgot-passcode dialog mails an access code (the stand-in keeps it),
 * checks it and sets the new passcode, which unlocks.
 */
@RunWith(RobolectricTestRunner::class)
class AppLockJobTest {

    private val component = EasyPaymentApp.getInstance().generatedComponent() as AppComponent
    private val app = component.getApplication()
    private val preferences = AppPreferences(component.getSettingsStore())

    @Test
    fun rightPasscodeUnlocksAfterAWrongOne() {
        AppLock.setPatternHash(preferences, HashUtils.hash(app, "135790"))
        AppLock.resetTryState(preferences)
        val activity = Robolectric.buildActivity(AppLockActivity::class.java, Intent(app, AppLockActivity::class.java)).setup().get()

        type(activity, "111111")
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AppDialog>().single()
        assertEquals(app.getString(R.string.sp_remaining_attempts_count, 9), dialog.requireArguments().getString("message"))
        assertEquals(9, AppLock.getRemainingTryCount(preferences))
        assertFalse(activity.isFinishing)

        type(activity, "135790")
        assertTrue(activity.isFinishing)
        assertEquals(10, AppLock.getRemainingTryCount(preferences))
    }

    @Test
    fun forgotPasscodeSetsTheNewOneByTheMailedAccessCode() {
        BackendStandIn.stop()
        val server = BackendStandIn.start()
        // The requests carry the device's id, as every request of the app does.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2a9c31d07e4b18")
        repointServiceProxies(ComponentHolder.getAppComponent(), StandInApiFactory.of(component))
        AppLock.setPatternHash(preferences, HashUtils.hash(app, "135790"))
        val activity = Robolectric.buildActivity(AppLockActivity::class.java, Intent(app, AppLockActivity::class.java)).setup().get()

        keypad(activity).children.first { it is TextView && !TextUtils.isDigitsOnly(it.text) }.performClick()
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PasscodeDialogFragment>().single()
        val email = page<EmailFragment>(dialog.childFragmentManager).requireView()
        email.findViewById<EditText>(R.id.et_email).setText("owner@example.com")
        email.findViewById<Button>(R.id.btn_send).performClick()
        val emailError = email.findViewById<TextView>(R.id.tv_email_error)
        runMainTasksUntil {
            pageOrNull<AccessCodeFragment>(dialog.childFragmentManager)?.view != null || !emailError.text.isNullOrEmpty()
        }
        assertEquals("", emailError.text.toString())

        val accessCode = server.passcodeAccessCodeFor("owner@example.com")
        page<AccessCodeFragment>(dialog.childFragmentManager).requireView()
            .findViewById<EditText>(R.id.pin_entry_view).setText(accessCode)
        runMainTasksUntil { pageOrNull<NewPassCodeFragment>(dialog.childFragmentManager)?.view != null }

        val newPasscode = page<NewPassCodeFragment>(dialog.childFragmentManager).requireView()
            .findViewById<EditText>(R.id.pin_entry_view)
        newPasscode.setText("246802")
        newPasscode.setText("246802")
        runMainTasksUntil { activity.isFinishing }
        assertEquals(HashUtils.hash(app, "246802"), AppLock.getPatternHash(preferences))
    }

    private fun keypad(activity: AppLockActivity) = activity.findViewById<ViewGroup>(R.id.keypad_container)

    private fun type(activity: AppLockActivity, digits: String) {
        for (digit in digits) {
            keypad(activity).children.first { it is TextView && it.text.toString() == digit.toString() }.performClick()
            // Each digit grows in before the next is taken.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private inline fun <reified T : Fragment> pageOrNull(manager: FragmentManager): T? =
        manager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    private inline fun <reified T : Fragment> page(manager: FragmentManager): T = pageOrNull<T>(manager)!!

}
