/*
 * Checks a password through the use case on the injected dispatcher and reports the outcome as
 * state and event flows. Success emits the password and failure emits its message, both on shared
 * flows with no replay, so emits wait for collectors. A failure with positive lock seconds first
 * starts a countdown timer on the main thread. The timer drives the locked flag and the remaining
 * seconds until it finishes or the ViewModel is cleared.
 */
package ir.welvotra.android.password.presentation.edit.verify

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jt.VerifyPasswordUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import result.Result2
import zs.AnalyticsTracker

class PasswordVerifyViewModel(private val verifyPasswordUseCase: VerifyPasswordUseCase, private val dispatcher: CoroutineDispatcher) : ViewModel() {

    private val success: MutableSharedFlow<String> = MutableSharedFlow()
    val successFlow: SharedFlow<String> get() = success

    private val locked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val lockedFlow: StateFlow<Boolean> get() = locked

    private val remainingSeconds: MutableStateFlow<Int> = MutableStateFlow(0)
    val remainingSecondsFlow: StateFlow<Int> get() = remainingSeconds


    private val loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> get() = loading

    private val failure = MutableSharedFlow<String>()
    val failureFlow: SharedFlow<String> get() = failure

    /**
     * Holds the only running lockout timer, so a new lockout can cancel the previous one.
     */
    private var timer: CountDownTimer? = null

    fun startLockout(remainingTimeInSeconds: Int) {
        timer?.cancel()
        locked.tryEmit(true)
        // Counts down once per second and unlocks when the lockout ends
        timer = object : CountDownTimer(remainingTimeInSeconds * 1000L, 1000L) {
            override fun onFinish() {
                locked.tryEmit(false)
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingSeconds.tryEmit((millisUntilFinished / 1000).toInt())
            }
        }
        timer?.start()
    }

    fun verifyPassword(password: String): Job {
        return viewModelScope.launch(dispatcher) {
            // Loading is cleared before the result events are emitted, so a suspended emit cannot
            // leave it stuck on.
            loading.value = true
            val result = verifyPasswordUseCase.execute(password)
            loading.value = false
            when (result) {
                is Result2.Success -> {
                    success.emit(password)
                    AnalyticsTracker.logEvent("Success Authenticated")
                }
                is Result2.Failure -> {
                    val lockoutTime = result.error().lockRemainingSeconds()
                    if (lockoutTime > 0) {
                        // The timer is built on the main thread, which has the Looper its
                        // callbacks need.
                        withContext(Dispatchers.Main) {
                            startLockout(lockoutTime)
                        }
                    }
                    // The lockout starts before this emit, so collectors of the failure already
                    // see the locked state.
                    failure.emit(result.error().message())
                    AnalyticsTracker.logEvent("Fail Authenticated")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops timer callbacks from updating flows after the ViewModel is gone.
        timer?.cancel()
    }

}
