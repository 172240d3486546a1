/*
 * Runs the OTP confirmation flow behind a bottom sheet and reports each step to the UI.
 * initAuthSession stores a session token and the first factor's text, validity and remaining
 * seconds. requestOtp asks for a code and starts the expiry timer. submitOtp verifies the code and
 * on success hands off to requestAuthSession, which emits a ConfirmationInfo or a message. The
 * later calls need initAuthSession to have stored a token first; without one they only clear
 * loading. Updates reach the UI through unbuffered channels, whose send suspends until a receiver
 * takes the value, so each channel needs a collector.
 */
package ir.welvotra.android.password.presentation.otp_bottomsheet

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.ConfirmationInfo
import ir.welvotra.android.password.data.remote.entity.FactorType
import usecase.InitAuthSessionUseCase
import usecase.RequestAuthSessionUseCase
import usecase.RequestOtpUseCase
import usecase.VerifyFactorUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result2
import app.lifecycle3.OneShotEvent as Event

class OtpBottomSheetViewModel(
    private val initAuthenticatedSessionUseCase: InitAuthSessionUseCase,
    private val requestOTPUseCase: RequestOtpUseCase,
    private val verifyFactorUseCase: VerifyFactorUseCase,
    private val requestAuthenticatedSessionUseCase: RequestAuthSessionUseCase,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Stays null until initAuthSession succeeds; while it is null, each use-case call below is
     * skipped and its result is null.
     */
    private var token: String? = null
    /**
     * Every call that sends true here later sends false, so a collector sees the pairs in order.
     */
    private val loadingChannel = Channel<Boolean>()
    fun getLoadingChanel(): ReceiveChannel<Boolean> = loadingChannel

    /**
     * Holds only the latest text, so a collector that starts late still gets the first item's text
     * from initAuthSession.
     */
    private val messageState = MutableStateFlow<String?>(null)
    fun getMessageStateChanel(): StateFlow<String?> = messageState.asStateFlow()

    /**
     * An empty string sent here is also used as a signal: no confirmation data came back, or no
     * OTP requests remain.
     */
    private val messageChannel = Channel<String>()
    fun getMessageChannel(): ReceiveChannel<String> = messageChannel

    private val titleChannel = Channel<String>()
    fun getTitleChannel(): ReceiveChannel<String> = titleChannel

    /**
     * Receives false when a new OTP is requested with requests remaining, and true when the expiry
     * timer finishes.
     */
    private val retryEnabledChannel = Channel<Boolean>()
    fun getRetryTimerFinishChanel(): ReceiveChannel<Boolean> = retryEnabledChannel

    /**
     * Receives false after a failed verification with attempts left, and true when the resend
     * timer finishes.
     */
    private val progressChannel = Channel<Boolean>()
    fun getProgressAnimateChannel(): ReceiveChannel<Boolean> = progressChannel

    private val otpValidChannel = Channel<Boolean>()
    fun getIsOtpValidChanel(): ReceiveChannel<Boolean> = otpValidChannel

    private val remainingSecondsChannel = Channel<Int>()
    fun getRemainingSecondsChanel(): ReceiveChannel<Int> = remainingSecondsChannel


    /**
     * Filled with postValue, so timer ticks may arrive from any thread; each tick is wrapped in a
     * new Event.
     */
    private val expiryTimeData: MutableLiveData<Event<Long>> = MutableLiveData()
    fun getExpiryTimerFlow(): LiveData<Event<Long>> {
        return expiryTimeData
    }
    var expiryTimer: CountDownTimer? = null

    private val resendTimeData: MutableLiveData<Event<Long>> = MutableLiveData()
    fun getResendTimerFlow(): LiveData<Event<Long>> {
        return resendTimeData
    }
    var resendTimer: CountDownTimer? = null

    private val resultChannel = Channel<ConfirmationInfo>()
    fun getResultChanel(): ReceiveChannel<ConfirmationInfo> = resultChannel


    /**
     * submit entered otp code to verify factor
     * @param otpCode
     */
    fun submitOtp(otpCode: String) {
        viewModelScope.launch(dispatcher) {
            loadingChannel.send(true) // show loading
            // With no token, the result is null and the null branch only hides loading.
            val verifyFactorResult = token?.let { verifyFactorUseCase.execute(it, FactorType.OTP.name, otpCode) }
            when (verifyFactorResult) {
                is Result2.Success -> {
                    requestAuthSession() // request auth session
                }
                is Result2.Failure -> {
                    loadingChannel.send(false) // hide loading
                    // The remaining attempt count is passed to the resend timer as seconds; for
                    // example, 3 gives a 3000 ms countdown.
                    if (verifyFactorResult.value.remainingAttempts > 0) {
                        // verification failed, but attempts remain
                        progressChannel.send(false)
                        // CountDownTimer needs a thread with a Looper, so the timer is started on
                        // the main dispatcher.
                        withContext(Dispatchers.Main) {
                            startResendTimer(verifyFactorResult.value.remainingAttempts) // start timer again
                        }
                    }
                    // This check runs even when no attempts remain; an empty message is not sent.
                    if (verifyFactorResult.value.message.isNotEmpty())
                        messageChannel.send(verifyFactorResult.value.message) // send message to user
                }
                null -> loadingChannel.send(false) // no token
            }
        }
    }


    /**
     * Counts down in one-second ticks, posting each tick to [expiryTimeData]
     * and signalling [retryEnabledChannel] when finished.
     */
    inner class ExpiryTimer(remainingTimeInSeconds: Long) :
        CountDownTimer(remainingTimeInSeconds, 1000) {
        /**
         * send suspends, so it runs in a coroutine; this keeps the timer callback from blocking.
         */
        override fun onFinish() {
            viewModelScope.launch {
                retryEnabledChannel.send(true)
            }
        }

        /**
         * CountDownTimer passes milliseconds until finish here; for example, one second into a 60
         * s timer this is about 59000.
         */
        override fun onTick(remainingSeconds: Long) {
            expiryTimeData.postValue(Event(remainingSeconds))
        }
    }

    /**
     * Seconds are turned into milliseconds (60 becomes 60000), and any running timer is cancelled
     * first so only one counts down.
     */
    fun startExpiryTimer(remainingTimeInSeconds: Int) {
        expiryTimer?.cancel()
        expiryTimer = ExpiryTimer(remainingTimeInSeconds * 1000L).start()
    }

    /**
     * Counts down in one-second ticks, posting each tick to [resendTimeData]
     * and signalling [progressChannel] when finished.
     */
    inner class ResendTimer(remainingTimeInSeconds: Long) :
        CountDownTimer(remainingTimeInSeconds, 1000) {
        override fun onFinish() {
            viewModelScope.launch {
                progressChannel.send(true)
            }
        }

        override fun onTick(remainingSeconds: Long) {
            resendTimeData.postValue(Event(remainingSeconds))
        }
    }

    fun startResendTimer(remainingTimeInSeconds: Int) {
        resendTimer?.cancel()
        resendTimer = ResendTimer(remainingTimeInSeconds * 1000L).start()
    }

    /**
     * Stops both timers so no ticks are posted after the ViewModel is cleared.
     */
    override fun onCleared() {
        expiryTimer?.cancel()
        resendTimer?.cancel()
        super.onCleared()
    }

    fun initAuthSession() {
        viewModelScope.launch(dispatcher) {
            loadingChannel.send(true)
            // Requests a session for the OTP factor only.
            val result = initAuthenticatedSessionUseCase.execute(listOf(FactorType.OTP.name))
            when (result) {
                is Result2.Failure -> {
                    loadingChannel.send(false)
                    // The failure value is a nullable string shown as the title; null becomes an
                    // empty title.
                    titleChannel.send(result.value ?: "")
                    return@launch
                }
                is Result2.Success -> {
                    token = result.value?.token
                    // Only the first item is read; a null value or null items list gives empty
                    // text.
                    messageState.value = result.value?.items?.get(0)?.text ?: ""
                    result.value?.items?.get(0)?.valid?.let {
                        otpValidChannel.send(it)
                    }

                    result.value?.items?.get(0)?.remainingSeconds?.let {
                        remainingSecondsChannel.send(it.toInt())
                    }
                    // Loading ends only after the validity and remaining-seconds values have been
                    // received.
                    loadingChannel.send(false)
                }
            }
        }
    }

    fun requestAuthSession() {
        viewModelScope.launch(dispatcher) {
            val requestAuthSessionResponse = token?.let { requestAuthenticatedSessionUseCase.execute(it) }

            // Hiding loading here also ends the loading that submitOtp started on its success
            // path.
            loadingChannel.send(false)
            when (requestAuthSessionResponse) {
                is Result2.Success -> {
                    // An empty code, no flags and a zero count together mean no confirmation, so
                    // the UI gets an empty message instead of a result.
                    if (requestAuthSessionResponse.value.code == "" && requestAuthSessionResponse.value.flags.isEmpty() && requestAuthSessionResponse.value.count == 0) {
                        messageChannel.send("")
                    } else {
                        resultChannel.send(requestAuthSessionResponse.value)
                    }
                }
                is Result2.Failure -> {
                    messageChannel.send(requestAuthSessionResponse.value ?: "")
                }
                // With no token, the only visible effect is that loading is hidden.
                null -> {} // no token
            }
        }
    }

    fun requestOtp() {
        viewModelScope.launch(dispatcher) {
            loadingChannel.send(true)
            val requestOtpResult = token?.let { requestOTPUseCase.execute(it) }
            // Loading is hidden before the outcome is reported, whatever that outcome is.
            loadingChannel.send(false)
            when (requestOtpResult) {
                is Result2.Failure -> {
                    messageChannel.send(requestOtpResult.value ?: "")
                }
                is Result2.Success -> {
                    // If requests remain (for example 120), retry is disabled and the expiry timer
                    // runs for 120000 ms; otherwise an empty message is sent.
                    if (requestOtpResult.value.remainingCount > 0) {
                        retryEnabledChannel.send(false)
                        withContext(Dispatchers.Main) {
                            startExpiryTimer(requestOtpResult.value.remainingCount)
                        }
                    } else {
                        messageChannel.send("")
                    }
                }
                null -> {} // no token
            }
        }
    }
}
