/*
 * Base activity that ties screen lifecycle to AppLockManager. onStart decides whether to bring up
 * the lock screen, onResume shows a one-time dialog about an unsuccessful login and toggles tmp,
 * and onEnterBackground marks that a lock check is due. The pending flag lives in the companion
 * object, so every AppLockActivity instance shares it: a flag set by one screen is consumed by
 * whichever screen starts next. A fragment-attach listener, registered in onCreate and removed in
 * onDestroy, hands this activity to any LoginRecordsDialog as its listener.
 */
package applock

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.intent2.IntentProviderHolder
import app.security.Switchable
import ir.welvotra.android.core.applock.AutoLockMode
import ir.welvotra.android.core.applock.LockableActivity
import reflection.ClassResolver

abstract class AppLockActivity : LockableActivity(),
    LoginRecordsDialog.OnRecordsActionListener {

    /**
     * The dialog keeps its listener in a plain field that is not saved, so re-wiring on every
     * attach also covers dialogs restored after recreation.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { manager, fragment ->
        onFragmentAttached(this, manager, fragment)
    }

    lateinit var tmp: Switchable

    lateinit var appNavigation: ClassResolver

    lateinit var appLockManager: AppLockManager

    val autoLockMode: AutoLockMode
        get() = appLockManager.autoLockMode

    /**
     * Launches the lock screen and returns true only when login is required and fingerprint is
     * enabled; otherwise nothing is launched and false is returned.
     */
    fun lockIfEnabled(): Boolean {
        if (isAppLockEnabled() && appLockManager.isFingerprintEnabled()) {
            appLockManager.isPasscodeSet()
            launchLockScreen()
            return true
        }
        return false
    }

    fun isAppLockEnabled(): Boolean {
        return appLockManager.isLoginRequired()
    }

    fun launchLockScreen() {
        startActivity(
            Intent(this, appNavigation.resolveClass(-1021)).apply {
                // REORDER_TO_FRONT brings an existing lock-screen instance forward instead of
                // stacking a second one on the task.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        )
        appLockManager.setAutoLockEnabled(true)
    }

    fun resetLock() {
        appLockManager.isLocked()
    }

    fun onEnterBackground() {
        // The flag is set before the enabled check, so the next checkLockOnStart still consumes it
        // even while the lock is off.
        pendingLockCheck = true
        if (!isAppLockEnabled()) {
            return
        }
        if (autoLockMode != AutoLockMode.INSTANCE) {
            // elapsedRealtime is monotonic and counts deep sleep, so the recorded time is not
            // affected by wall-clock changes.
            appLockManager.isTimedOut(SystemClock.elapsedRealtime())
            return
        }
        appLockManager.isUnlocked()
    }

    fun showLoginRecordsIfNeeded() {
        if (javaClass.isAnnotationPresent(AppLockExempt::class.java)) {
            return
        }
        val records = appLockManager.getLastLoginDetails()
        // The saved record is cleared before it is checked, so the dialog appears at most once per
        // stored record.
        appLockManager.saveLastLogin(null)
        if (records?.unsuccessful == true) {
            // Any dialog already showing under the tag is dismissed first, so two copies never
            // stack.
            supportFragmentManager.findFragmentByTag(TAG_LOGIN_RECORDS_DIALOG)
                .let { it as? DialogFragment }
                ?.dismissAllowingStateLoss()
            return LoginRecordsDialog.newInstance(
                records.lastSuccess.time,
                records.lastFailed.time
            ).show(
                supportFragmentManager,
                TAG_LOGIN_RECORDS_DIALOG
            )
        }
    }

    fun checkLockOnStart() {
        if (javaClass.isAnnotationPresent(AppLockRequired::class.java)) {
            return
        }
        if (appLockManager.isAppLockShowing()) {
            // Both branches reset the flag, so one trip to the background triggers at most one
            // check.
            pendingLockCheck = false
            if (isAppLockEnabled()) {
                launchLockScreen()
            }
        } else if (pendingLockCheck) {
            pendingLockCheck = false
            lockIfEnabled()
        }
    }

    override fun onGoToRecords() {
        IntentProviderHolder.INSTANCE
            .provider
            ?.intent
            ?.let { startActivity(it) }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    public override fun onResume() {
        super.onResume()
        showLoginRecordsIfNeeded()
        tmp.toggle()
    }

    public override fun onStart() {
        super.onStart()
        checkLockOnStart()
    }

    companion object {
        private const val TAG_LOGIN_RECORDS_DIALOG = "tag_login_records_dialog"
        private fun onFragmentAttached(activity: AppLockActivity, fragmentManager: FragmentManager, fragment: Fragment) {
            when (fragment) {
                is LoginRecordsDialog -> fragment.setListener(activity)
            }
        }

        @Volatile
        private var pendingLockCheck = false
    }
}
