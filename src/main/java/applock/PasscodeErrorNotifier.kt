/*
 * Implements LoginAttemptStore by delegating get, available, clear and remove to a ValueStore. The
 * save, removeUser and clearAttempts methods each pack a fixed passcode_error_code plus any
 * non-null extras into a Bundle and pass it to appLockManager.showAppLock. A null argument leaves
 * its key out of the bundle rather than storing null.
 */
package applock

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

class PasscodeErrorNotifier(
    private val passcodeStorage: ValueStore,
    private val appLockManager: AppLockManager
) : LoginAttemptStore {
    private val errorShown = AtomicBoolean(false)
    override fun hasAttempts(): Boolean = errorShown.get()

    override fun get(): String? = passcodeStorage.get()

    override fun available(): Boolean = passcodeStorage.available()

    override fun saveTimestamp(expirationMessage: String?, expiredAtMillis: Long?) {
        val data = Bundle().apply {
            putInt("passcode_error_code", 1411)
            expirationMessage
                ?.let { putString("passcode_error_message", it) }
            expiredAtMillis
                ?.let { putLong("passcode_limit_time", it) }
        }
        appLockManager.showAppLock(data)
    }

    override fun saveAttempt(message: String?, errorCode: Int?, usePasscode: Boolean) {
        val data = Bundle().apply {
            putInt("passcode_error_code", 1410)
            message?.let { putString("passcode_error_message", it) }
            errorCode?.let { putInt("passcode_remaining_time", it) }
            // usePasscode is always written, unlike the nullable extras above it.
            putBoolean("passcode_biometric", usePasscode)
        }
        appLockManager.showAppLock(data)
    }

    override fun saveUsername(message: String?) {
        val data = Bundle().apply {
            putInt("passcode_error_code", 1412)
            message?.let { putString("passcode_error_message", it) }
        }
        appLockManager.showAppLock(data)
    }

    override fun removeUser(message: String?) {
        val data = Bundle().apply {
            putInt("passcode_error_code", 1413)
            message?.let { putString("passcode_error_message", it) }
        }
        appLockManager.showAppLock(data)
    }

    override fun clearAttempts() {
        val data = Bundle().apply {
            // Only the code is sent, with no message or time.
            putInt("passcode_error_code", 8000)
        }
        appLockManager.showAppLock(data)
    }
    override fun clear() {
        passcodeStorage.clear()
    }

    override fun remove() {
        passcodeStorage.remove()
    }
}
