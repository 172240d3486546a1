/*
 * Drives a one-time-code sign-in screen: it starts a session, requests and verifies a code, then
 * looks the session up again, reporting each step to the UI through rendezvous channels, a
 * StateFlow and LiveData tick events. The session id stored by startSession is the shared state,
 * and requestOtp, verifyOtp and refreshSession do nothing until it is set, so startSession must
 * succeed first. Network calls run on the injected dispatcher, while both countdown timers are
 * started on the main thread. A successful verification chains into refreshSession, whose result
 * is sent to either resendReady or errorDetails.
 */
package app.password.otp

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.BatchRequestApi
import api.DeleteApi
import api.LookupApi
import api.TransferApi
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import auth.password.AuthenticatedSession
import auth.password.InitAuthenticatedSession
import auth.password.OtpResponse
import auth.password.PasswordError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Each public ReceiveChannel is backed by an unbuffered Channel(), so every send suspends its
 * coroutine until the UI receives the value; a screen that stops collecting one of them stalls the
 * launch that is sending to it.
 */
class OtpViewModel(
    private val initSessionUseCase: BatchRequestApi,
    private val requestOtpUseCase: DeleteApi,
    private val verifyFactorUseCase: TransferApi,
    private val requestSessionUseCase: LookupApi,
    private val dispatcher: CoroutineDispatcher
    ): ViewModel() {

    /**
     * Only one timer of each kind runs at a time, because each start method cancels the previous
     * one before replacing it.
     */
    private var resendTimer: CountDownTimer? = null
    private var cooldownTimer: CountDownTimer? = null
    /**
     * Set only by a successful startSession and never cleared afterwards.
     */
    private var sessionId: String? = null

    /**
     * Carries the loading state, with true while a call is in flight and false after it.
     */
    private val verifyResultChannel: Channel<Boolean> = Channel()
    val verifyResults: ReceiveChannel<Boolean> = verifyResultChannel

    /**
     * Set from the first factor's description after startSession succeeds, or to an empty string
     * when that description is null.
     */
    private val otpCodeFlow: MutableStateFlow<String?> = MutableStateFlow(null)  // Initial value is null
    val otpCode: StateFlow<String?> = otpCodeFlow.asStateFlow()

    private val resendReadyChannel: Channel<String> = Channel()
    val resendReady: ReceiveChannel<String> = resendReadyChannel

    private val errorChannel: Channel<String> = Channel()
    val errors: ReceiveChannel<String> = errorChannel

    /**
     * Receives false when a resend countdown starts and true when it finishes.
     */
    private val retryCountChannel: Channel<Boolean> = Channel()
    val retryCount: ReceiveChannel<Boolean> = retryCountChannel

    /**
     * Receives false when verification imposes a wait and true when the cooldown timer ends.
     */
    private val verifyStatusChannel: Channel<Boolean> = Channel()
    val verifyStatus: ReceiveChannel<Boolean> = verifyStatusChannel

    private val enabledChannel: Channel<Boolean> = Channel()
    val enabled: ReceiveChannel<Boolean> = enabledChannel

    private val remainingSecondsChannel: Channel<Int> = Channel()
    val remainingSeconds: ReceiveChannel<Int> = remainingSecondsChannel

    /**
     * Each tick is wrapped in a OneShotEvent, which lets an observer handle a given tick only
     * once.
     */
    private val resendTickData: MutableLiveData<OneShotEvent<Long>> = MutableLiveData()
    val resendTick: LiveData<OneShotEvent<Long>> = resendTickData

    private val cooldownTickData: MutableLiveData<OneShotEvent<Long>> = MutableLiveData()
    val cooldownTick: LiveData<OneShotEvent<Long>> = cooldownTickData

    /**
     * Receives the looked-up session whenever it has a token, any factors or a nonzero expiration.
     */
    private val errorDetailsChannel: Channel<AuthenticatedSession> = Channel()
    val errorDetails: ReceiveChannel<AuthenticatedSession> = errorDetailsChannel

    // Start process
    fun startSession() {
        viewModelScope.launch(dispatcher) {
            verifyResultChannel.send(true)
            // Only the first returned factor is used. For example, a factor with length 60 and
            // force true sends 60 to remainingSeconds and true to enabled.
            val startProcessResult  = initSessionUseCase.submitBatch(listOf("OTP")) as ApiResult<InitAuthenticatedSession>

            when(startProcessResult) {
                is ApiResult.Failure<*> -> {
                    verifyResultChannel.send(false)
                    // A null error is sent as an empty string.
                    errorChannel.send(startProcessResult.error as String? ?: "")
                    return@launch
                }
                is ApiResult.Success -> {
                    sessionId = startProcessResult.value.sessionId
                    val factor = startProcessResult.value.factors.firstOrNull()
                    factor?.let {
                        otpCodeFlow.value  = it.description ?: ""
                        it.length?.let { length -> remainingSecondsChannel.send(length) }
                        it.force?.let { force -> enabledChannel.send(force) }
                    }

                }
            }
            // stop loading
            verifyResultChannel.send(false)
        }
    }

    // refresh process
    fun refreshSession() {
        sessionId?.let {
            viewModelScope.launch(dispatcher) {
                // stop loading
                verifyResultChannel.send(false)

                // The lookup uses the stored session id captured as it.
                val refreshSessionResult = requestSessionUseCase.fetchLookup(it) as ApiResult<AuthenticatedSession>
                if (refreshSessionResult is ApiResult.Success) {
                    val authenticatedSession = refreshSessionResult.value
                    // A session with an empty token, no factors and zero expiration is reported
                    // only as an empty resendReady message; any other session goes to errorDetails
                    // in full.
                    if (authenticatedSession.authenticatedToken == "" && authenticatedSession.authenticationFactors.isEmpty() && authenticatedSession.expiration == 0) {
                        resendReadyChannel.send("")
                    } else {
                        errorDetailsChannel.send(authenticatedSession)
                    }
                }
                if (refreshSessionResult is ApiResult.Failure<*>) {
                    resendReadyChannel.send(refreshSessionResult.error as String? ?: "")
                }
            }
        }
    }
    // triggers for request OTP
    fun requestOtp() {
        sessionId?.let {
            viewModelScope.launch (dispatcher) {
                // OTP send started
                verifyResultChannel.send(true)

                // The OTP request is made through deleteItem with the session id.
                val requestOtpResult = requestOtpUseCase.deleteItem(it) as ApiResult<OtpResponse>

                // OTP send completed
                verifyResultChannel.send(false)
                when(requestOtpResult) {
                    is ApiResult.Failure<*> -> {
                        // A null error is sent as an empty string, and no timer is started.
                        resendReadyChannel.send(requestOtpResult.error as String? ?: "")
                        return@launch
                    }
                    is ApiResult.Success -> {
                        // OTP send failed
                        if(requestOtpResult.value.retryInSeconds <= 0) {
                            // A retryInSeconds of zero or less sends an empty message and starts
                            // no countdown.
                            resendReadyChannel.send("")
                            return@launch
                        }
                        // triggering UI events
                        retryCountChannel.send(false)
                        // CountDownTimer delivers its callbacks through the looper of the thread
                        // that creates it, so the timer is created on the main thread rather than
                        // on the injected dispatcher.
                        withContext(Dispatchers.Main) {
                            // triggering otp count from UI
                            startResendTimer(requestOtpResult.value.retryInSeconds)

                        }
                    }
                }
            }
        }
    }

    // triggers for OTP verification
    fun verifyOtp(otpCode: String) {
        sessionId?.let {
            viewModelScope.launch (dispatcher) {
                // OTP verification started
                verifyResultChannel.send(true)

                // The factor type "OTP" is passed with the code the user entered.
                val requestOtpResult = verifyFactorUseCase.submitTransfer(
                    it,
                    "OTP",
                    otpCode
                    )
                when(requestOtpResult) {
                    is ApiResult.Failure<*> -> {
                        verifyResultChannel.send(false)
                        // The failure's error is cast to PasswordError, so any other error type
                        // throws here.
                        val error = requestOtpResult.error as PasswordError
                        // A waitTime of 5 disables verification, starts a 5000 ms cooldown, and
                        // re-enables verification when that timer finishes. The waitTime check and
                        // the message check run independently, so a single failure can send to
                        // both verifyStatus and resendReady.
                        if (error.waitTime > 0) {
                            verifyStatusChannel.send(false)
                            withContext(Dispatchers.Main) {
                                startCooldownTimer(error.waitTime)
                            }
                        }
                        if (error.message.isNotEmpty()) {
                            resendReadyChannel.send(error.message)
                        }
                        return@launch
                    }
                    is ApiResult.Success<*> -> {
                        // Success does not clear the loading state here; refreshSession starts a
                        // new coroutine and sends false first.
                        refreshSession()
                        return@launch
                    }

                }
            }
        }
    }

    fun startResendTimer(remainingTimeInSeconds: Int) {
        // Cancelling first means repeated requests restart the countdown instead of stacking
        // timers.
        resendTimer?.cancel()
        // 1000 milliseconds = 1 second
        resendTimer = ResendCountdownTimer(remainingTimeInSeconds * 1000L, this)
        resendTimer?.start()
    }

    /**
     * Works like startResendTimer, but the finished timer re-enables verification instead of
     * resend.
     */
    fun startCooldownTimer(remainingTimeInSeconds: Int) {
        cooldownTimer?.cancel()
        // 1000 milliseconds = 1 second
        cooldownTimer = CooldownCountdownTimer(remainingTimeInSeconds * 1000L, this)
        cooldownTimer?.start()
    }

    /**
     * Cancelling the timers stops further ticks after the ViewModel is cleared.
     */
    override fun onCleared() {
        resendTimer?.cancel()
        cooldownTimer?.cancel()
        super.onCleared()
    }

    /**
     * It ticks every 1000 ms with the remaining milliseconds, for example about 30000 down toward
     * 0 for retryInSeconds 30. postValue hands each value to the main thread.
     */
    private class ResendCountdownTimer(millisInFuture: Long, private val viewModel: OtpViewModel) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val tickData = OneShotEvent(millisUntilFinished)
            viewModel.resendTickData.postValue(tickData)
        }

        /**
         * send is a suspending call, so it is launched in viewModelScope; once that scope is
         * cancelled, the launch does not run.
         */
        override fun onFinish() {
            viewModel.viewModelScope.launch {
                viewModel.retryCountChannel.send(true)
            }
        }
    }

    /**
     * It has the same tick timing as ResendCountdownTimer but reports through cooldownTick.
     */
    private class CooldownCountdownTimer(millisInFuture: Long, private val viewModel: OtpViewModel) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            val tickData = OneShotEvent(millisUntilFinished)
            viewModel.cooldownTickData.postValue(tickData)
        }

        /**
         * Re-enables verification through verifyStatus once the wait has elapsed.
         */
        override fun onFinish() {
            viewModel.viewModelScope.launch {
                viewModel.verifyStatusChannel.send(true)
            }
        }
    }

}
