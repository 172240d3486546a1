/*
 * Verifies a password through the status API and exposes the outcome as flows. It emits a one-shot
 * success event carrying the password, one-shot error messages, a flag for the request in flight
 * and a lockout countdown. When a failure reports a positive wait time, a main-thread
 * CountDownTimer raises verifyingFlow and publishes the remaining seconds every second, then
 * lowers verifyingFlow when it finishes. The timer is cancelled when it is replaced or when the
 * view model is cleared.
 */
package app.verify

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.StatusApi
import app.lifecycle2.ApiResult
import auth.password.PasswordError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import password.auth.PasswordAnalytics

class VerifyPasswordViewModel(
    private val verifyPasswordUseCase: StatusApi,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * This flow has no replay buffer, so success events emitted while nothing is collecting are
     * dropped.
     */
    private val authSuccessEvents = MutableSharedFlow<String>()
    val authSuccessFlow: SharedFlow<String> = authSuccessEvents

    private val remainingSecondsState = MutableStateFlow(0)
    val remainingSecondsFlow: StateFlow<Int> = remainingSecondsState

    private val verifyingState = MutableStateFlow(false)
    val verifyingFlow: StateFlow<Boolean> = verifyingState

    private val lockedState = MutableStateFlow(false)
    val lockedFlow: StateFlow<Boolean> = lockedState

    private val errorEvents = MutableSharedFlow<String>()
    val errorFlow: SharedFlow<String> = errorEvents

    private var countDownTimer: CountDownTimer? = null

    private fun startLockoutTimer(remainingTimeInSeconds: Int) {
        // Cancelling the running timer keeps only one countdown alive when a new lockout arrives.
        countDownTimer?.cancel()
        verifyingState.value = true
        // Seconds are converted to milliseconds; a wait time of 30 gives a 30000 ms timer that
        // ticks every 1000 ms.
        countDownTimer = LockoutTimer(remainingTimeInSeconds * 1000L).also {
            it.start()
        }
    }

    fun verifyPassword(password: String) {
        viewModelScope.launch(dispatcher) {
            // lockedFlow is true only while the request is outstanding, independent of the lockout
            // timer.
            lockedState.value = true

            val result = verifyPasswordUseCase.fetchStatus(password)

            lockedState.value = false

            when(result) {
                is ApiResult.Success<*> -> {
                    authSuccessEvents.emit(password)
                    PasswordAnalytics.logUpdateLoginResult("Success Authenticated")
                }
                is ApiResult.Failure<*> -> {
                    val error = result.error as PasswordError
                    // A positive wait time means further attempts are blocked for that many seconds
                    if(error.waitTime > 0) {
                        // CountDownTimer delivers its callbacks through a Handler bound to the
                        // thread that creates it, so it is built on the main thread.
                        withContext(Dispatchers.Main) {
                            startLockoutTimer(error.waitTime)
                        }
                    }
                    errorEvents.emit(error.message)
                    PasswordAnalytics.logUpdateLoginResult("Fail Authenticated")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }

    private inner class LockoutTimer(
        millisInFuture: Long,
    ) : CountDownTimer(millisInFuture, 1_000) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so 29999 ms left is shown as 29.
            remainingSecondsState.value = (millisUntilFinished / 1000).toInt()
        }

        override fun onFinish() {
            verifyingState.value = false
        }
    }
}
