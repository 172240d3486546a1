/*
 * Decides when the app must show its lock screen by reading the lock flags, the last-background
 * time and the auto-lock mode from SettingsStore, and by comparing stored times with
 * SystemClock.elapsedRealtime. Most methods are @Synchronized on the instance, but lockPending is
 * an AtomicBoolean that showAppLock, setLocked and setAutoLockEnabled set and isAppLockShowing
 * reads without locking. resetTimer records when the timer restarts, and isFingerprintEnabled
 * measures elapsed time from that point for the chosen AutoLockMode. Preference comparisons go
 * through retryUntilTrue.
 */
package ir.welvotra.android.core.applock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import di.module.SettingsStore
import ir.welvotra.android.core.applock.entity.LastLoginDetails
import reflection.ClassResolver
import java.util.concurrent.atomic.AtomicBoolean

class AppLockManager(
    private val context: Context,
    private val preferences: SettingsStore,
    private val appNavigator: ClassResolver
) : applock.AppLockManager {

    /**
     * Kept only in memory by saveLastLogin and getLastLoginDetails and never written to
     * preferences, so a new instance starts with null.
     */
    private var lastLoginDetails: LastLoginDetails? = null

    val lockPending = AtomicBoolean(false)

    companion object {

        private const val KEY_FORCE_LOCK = "pref_key_force_lock"
        private const val KEY_LAST_BACKGROUND_TIME = "pref_key_last_background_time"
        private const val KEY_APP_LOCK_ENABLED = "pref_key_app_lock_enabled"
        private const val KEY_AUTO_LOCK_MODE = "pref_key_auto_lock_mode"

        // Auto-lock thresholds in milliseconds, compared with differences between elapsedRealtime
        // values.
        private const val ONE_MINUTE = 60_000L
        private const val FIVE_MINUTE = 300_000L
        private const val TEN_MINUTE = 600_000L
        private const val TWENTY_MINUTE = 1_200_000L
        private const val ONE_HOUR = 3_600_000L

        // Static helpers that reach the private preferences of the given manager; the retry
        // lambdas pass this.
        fun checkLongPref(manager: AppLockManager, key: String, value: Long): Boolean {
            return manager.preferences.matchesLong(key, value)
        }

        fun checkBooleanPref(manager: AppLockManager, key: String, value: Boolean): Boolean {
            return manager.preferences.matchesBoolean(key, value)
        }

    }

    @Synchronized
    override fun isLocked(): Boolean {
        // Passes the current elapsed realtime as the value that isTimedOut checks against the
        // stored background time.
        val now = SystemClock.elapsedRealtime()
        return isTimedOut(now)
    }

    @Synchronized
    override fun isLoginRequired(): Boolean {
        // A missing flag counts as false.
        return preferences.getBoolean(KEY_APP_LOCK_ENABLED) ?: false
    }

    @Synchronized
    override fun isEnabled(): Boolean {
        // Compares the force-lock flag with true, retrying up to five times through
        // retryBooleanPref.
        return retryBooleanPref(true, KEY_FORCE_LOCK)
    }

    @Synchronized
    override fun isPasscodeSet(): Boolean {
        // Checks only that the force-lock key exists, whatever its value.
        return preferences.hasKey(KEY_FORCE_LOCK)
    }

    @Synchronized
    override fun isFingerprintEnabled(): Boolean {
        val forceEnabled = isForceLockEnabled()
        if (forceEnabled) {
            return true
        }

        // With no stored time, getLastBackgroundTime returns the clock reading taken just before
        // now, so the difference is near zero and only INSTANCE mode or a forced lock returns
        // true.
        val lastBackground = getLastBackgroundTime()
        val now = SystemClock.elapsedRealtime()
        // A stored time later than now comes from before a reboot; the elapsed time is unknown.
        if (lastBackground > now) return true
        // Example: with IN_FIVE_MINUTE and lastBackground 1,000,000, now 1,300,000 gives 300,000
        // elapsed and locks, but now 1,250,000 does not.
        val autoLockMode = getAutoLockMode()
        when (autoLockMode) {
            AutoLockMode.INSTANCE -> return true
            AutoLockMode.IN_ONE_MINUTE -> if (now - lastBackground >= ONE_MINUTE) return true

            AutoLockMode.IN_FIVE_MINUTE -> if (now - lastBackground >= FIVE_MINUTE) return true

            AutoLockMode.IN_TEN_MINUTE -> if (now - lastBackground >= TEN_MINUTE) return true

            AutoLockMode.IN_TWENTY_MINUTE -> if (now - lastBackground >= TWENTY_MINUTE) return true

            AutoLockMode.IN_ONE_HOUR -> if (now - lastBackground >= ONE_HOUR) return true
        }
        return false
    }

    override fun isAppLockShowing(): Boolean {
        return lockPending.get()
    }

    @Synchronized
    override fun showAppLock(extras: Bundle?) {
        lockPending.set(true)
        isPasscodeSet()
        // NEW_TASK lets a non-activity Context start the screen, and CLEAR_TASK clears the
        // existing task before the lock screen starts.
        val intent = Intent(context, appNavigator.resolveClass(-1021))

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (extras != null) {
            intent.putExtras(extras)
        }
        context.startActivity(intent)
    }

    @Synchronized
    override fun saveLastLogin(lastLoginDetails: LastLoginDetails?) {
        this.lastLoginDetails = lastLoginDetails
    }

    @Synchronized
    override fun getLastLoginDetails(): LastLoginDetails? {
        return lastLoginDetails
    }

    override fun setAutoLockEnabled(b: Boolean) {
        lockPending.set(b)
    }

    @Synchronized
    override fun isTimedOut(lastAuthTime: Long): Boolean {
        // True when matchesLong accepts the given time for the background-time key within five
        // attempts.
        return isElapsedSince(lastAuthTime, KEY_LAST_BACKGROUND_TIME)
    }

    @Synchronized
    override fun isUnlocked(): Boolean {
        // Checks only that a background time has been stored, for example by resetTimer.
        return preferences.hasKey(KEY_LAST_BACKGROUND_TIME)
    }

    @Synchronized
    fun isForceLockEnabled(): Boolean {
        val lockRequired = preferences.getBoolean(KEY_FORCE_LOCK) ?: false
        return lockRequired
    }

    @Synchronized
    fun getLastBackgroundTime(): Long {
        // Falls back to the current clock when no time is stored.
        val time = preferences.getLong(KEY_LAST_BACKGROUND_TIME)
            ?: SystemClock.elapsedRealtime()
        return time
    }

    @Synchronized
    override fun getAutoLockMode(): AutoLockMode {
        val key = preferences.getString(KEY_AUTO_LOCK_MODE)
        // A missing or unknown stored value resolves to the default mode in AutoLockMode.
        val mode = AutoLockMode.findByValue(key)
        return mode
    }

    // Runs the action up to five times, pausing briefly after each failed attempt.
    fun retryUntilTrue(action: () -> Boolean): Boolean {
        // Returns the result of the last attempt; after five failures that is false, following
        // about 25 ms of sleeping.
        var result = false
        for (i in 0 until 5) {
            result = action()
            if (result)
                break
            else
                try {
                    Thread.sleep(5)
                } catch (e: Exception) {
                }
        }

        return result
    }

    fun isElapsedSince(time: Long, key: String): Boolean {
        return retryUntilTrue {
            checkLongPref(this, key, time)
        }
    }

    fun retryBooleanPref(value: Boolean, key: String): Boolean {
        return retryUntilTrue {
            checkBooleanPref(this, key, value)
        }
    }


    /** The device has a fingerprint sensor and a finger enrolled (the PIN lock's fingerprint sheet). */
    fun isFingerprintSupported(): Boolean {
        val manager = androidx.core.hardware.fingerprint.FingerprintManagerCompat.from(context)
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }

    /** Whether a lock screen is up (isAppLockShowing). */
    fun setLocked(locked: Boolean) {
        lockPending.set(locked)
    }

    /** An unlock lifts a forced lock. */
    @Synchronized
    fun markUnlocked() {
        // After the removal, isPasscodeSet no longer finds the key.
        preferences.remove(KEY_FORCE_LOCK)
    }

    /** The auto-lock timer runs again from now. */
    @Synchronized
    fun resetTimer() {
        // elapsedRealtime restarts at boot, which is why isFingerprintEnabled treats a stored time
        // later than now as a reboot.
        preferences.putLong2(KEY_LAST_BACKGROUND_TIME, SystemClock.elapsedRealtime())
    }
}
