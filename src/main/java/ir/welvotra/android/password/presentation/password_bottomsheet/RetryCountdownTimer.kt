/*
 * Counts down a lock period in one-second steps, posting each remaining-millisecond value to the
 * view model's retryCountdown and setting isLocked false when it ends.
 */
package ir.welvotra.android.password.presentation.password_bottomsheet

import android.os.CountDownTimer
import app.lifecycle3.OneShotEvent as Event

internal class RetryCountdownTimer(
    millisInFuture: Long,
    private val model: PasswordBottomSheetViewModel,
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        model._isLocked.value = false
    }

    override fun onTick(millisUntilFinished: Long) {
        model._retryCountdown.postValue(Event(millisUntilFinished))
    }
}
