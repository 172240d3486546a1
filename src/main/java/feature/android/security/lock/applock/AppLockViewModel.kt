package feature.android.security.lock.applock

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.android.core.base.crypto.HashUtils
import app.lifecycle3.OneShotEvent
import com.dorlerio.aspardproject.app.R
import common.app.android.core.preference.PreferencesHelper
import ir.welvotra.android.core.security.lock.AppLock

/**
 * The PIN lock's state: the entered passcode is checked against the app lock's stored hash, wrong
 * tries count down the app lock's try allowance, and an exhausted allowance locks out for the app
 * lock's penalty time.
 */
class AppLockViewModel(
    private val context: Context,
    private val preference: PreferencesHelper
) : ViewModel() {

    private val mutableProgressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean> = mutableProgressVisible

    private val mutableErrorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>> = mutableErrorMessage

    private val mutableFinishEvent = MutableLiveData<Boolean>()
    val finishEvent: LiveData<Boolean> = mutableFinishEvent

    private val mutableUnexpectedError = MutableLiveData<Boolean>()
    val unexpectedError: LiveData<Boolean> = mutableUnexpectedError

    private val mutableFingerprintFailed = MutableLiveData<Boolean>()
    val fingerprintFailed: LiveData<Boolean> = mutableFingerprintFailed

    private val mutableClearPasscodeEvent = MutableLiveData<Boolean>()
    val clearPasscodeEvent: LiveData<Boolean> = mutableClearPasscodeEvent

    private val mutableShowPasscodeDialog = MutableLiveData<OneShotEvent<Boolean>>()
    val showPasscodeDialog: LiveData<OneShotEvent<Boolean>> = mutableShowPasscodeDialog

    private val mutableIncorrectPasscode = MutableLiveData<OneShotEvent<Pair<String, Boolean>>>()
    val incorrectPasscodeWithAttempts: LiveData<OneShotEvent<Pair<String, Boolean>>> = mutableIncorrectPasscode

    private val mutableLockedOut = MutableLiveData<OneShotEvent<Pair<String, Long>>>()
    val lockedOut: LiveData<OneShotEvent<Pair<String, Long>>> = mutableLockedOut

    private val mutableWrongAccessCode = MutableLiveData<OneShotEvent<String>>()
    val wrongAccessCode: LiveData<OneShotEvent<String>> = mutableWrongAccessCode

    private val mutableWrongForgetPasscode = MutableLiveData<OneShotEvent<String>>()
    val wrongForgetPasscode: LiveData<OneShotEvent<String>> = mutableWrongForgetPasscode

    /**
     * A lockout still running when the screen opens (or is brought forward) is shown again with
     * what is left of it; an expired one gives the full allowance back.
     */
    fun initialize(extras: Bundle?) {
        mutableProgressVisible.value = false
        if (AppLock.getRemainingTryCount(preference) <= 0) {
            val remaining = AppLock.getRemainingPenaltyMillis(preference, SystemClock.elapsedRealtime())
            if (remaining > 0) {
                postLockedOut(remaining)
            } else {
                AppLock.clearRemainingTryCount(preference)
            }
        }
    }

    fun isFingerprintEnabled(): Boolean = AppLock.isFingerprintEnabled(preference)

    fun setFingerprintEnabled(enabled: Boolean) {
        AppLock.setFingerprintEnabled(preference, enabled)
    }

    fun verifyPin(pin: String) {
        val now = SystemClock.elapsedRealtime()
        if (AppLock.getRemainingTryCount(preference) <= 0) {
            val remaining = AppLock.getRemainingPenaltyMillis(preference, now)
            if (remaining > 0) {
                mutableClearPasscodeEvent.value = true
                postLockedOut(remaining)
                return
            }
            AppLock.clearRemainingTryCount(preference)
        }
        val storedHash = AppLock.getPatternHash(preference)
        if (storedHash == null) {
            // No passcode is kept on this device: nothing to check the entry against.
            mutableClearPasscodeEvent.value = true
            mutableErrorMessage.value = OneShotEvent(context.getString(R.string.sp_lock_no_passcode))
            return
        }
        if (storedHash == HashUtils.hash(context, pin)) {
            unlock()
            return
        }
        val remainingTries = AppLock.getRemainingTryCount(preference) - 1
        AppLock.setRemainingTryCount(preference, remainingTries)
        mutableClearPasscodeEvent.value = true
        if (remainingTries <= 0) {
            AppLock.setLastWrongTryTime(preference, now)
            AppLock.incrementContiguousPenaltyCount(preference)
            postLockedOut(AppLock.getRemainingPenaltyMillis(preference, now))
        } else {
            mutableIncorrectPasscode.value = OneShotEvent(
                Pair(context.getString(R.string.sp_remaining_attempts_count, remainingTries), false)
            )
        }
    }

    /**
     * A passcode set through the forgot-passcode pages (after the access code was accepted)
     * replaces the stored one and unlocks.
     */
    fun saveNewPasscode(newPasscode: String) {
        AppLock.setPatternHash(preference, HashUtils.hash(context, newPasscode))
        unlock()
    }

    fun onFingerprintSuccess() {
        unlock()
    }

    private fun unlock() {
        AppLock.resetTryState(preference)
        mutableFinishEvent.value = true
    }

    private fun postLockedOut(remainingMillis: Long) {
        mutableLockedOut.value = OneShotEvent(
            Pair(context.getString(R.string.sp_lock_locked_out, (remainingMillis + 999) / 1000), remainingMillis)
        )
    }
}
