/*
 * Runs a password bottom sheet's verification: it opens an auth session, checks a password either
 * as a factor of that session or directly, and can instead verify identity through MineVioService.
 * State the view renders (loading, error text, lock, toolbar) lives in StateFlows, while one-time
 * outcomes go out through Channels and a SharedFlow of result bundles. initAuthSession must
 * succeed before a non-zoom submitPassword, because it stores the sessionId that submitPassword
 * and requestAuthSession read; a verified factor then chains into requestAuthSession. A failure
 * that carries remaining seconds sets the lock and starts RetryCountdownTimer, which posts the
 * ticks and later lifts the lock.
 */
package ir.welvotra.android.password.presentation.password_bottomsheet

import analytics.AnalyticsTracker
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthError
import auth.ConfirmationInfo
import app.lifecycle3.OneShotEvent as Event
import identity.IdentityInfo
import ir.welvotra.android.analytics.model.AnalyticGeneralStatus
import ir.welvotra.android.password.data.remote.entity.FactorType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.StringProvider
import otp.OtpDataResponse
import pin.WrongPinException
import result.Result2
import app.resources3.StringResourceIds as StringIds
import toolbar.ToolbarActions
import usecase.InitAuthSessionUseCase
import usecase.RequestAuthSessionUseCase
import usecase.VerifyFactorUseCase
import usecase.VerifyPasswordUseCase
import minevio.MineVioService

/**
 * Keys of the Bundle that onZoomResult emits on resultBundle after a successful identity check.
 */
private const val EXTRA_ZOOM = "isForgetFlow"
private const val EXTRA_NAT_ID = "natId"
private const val EXTRA_DEVICE_ID = "deviceId"

internal class PasswordBottomSheetViewModel(
    private val verifyFactorUseCase: VerifyFactorUseCase,
    private val verifyPasswordUseCase: VerifyPasswordUseCase,
    private val initAuthenticatedSessionUseCase: InitAuthSessionUseCase,
    private val requestAuthenticatedSessionUseCase: RequestAuthSessionUseCase,
    private val mineVioService: MineVioService,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Written only by initAuthSession; while it is null, submitPassword outside the zoom flow and
     * requestAuthSession do nothing beyond clearing isLoading.
     */
    private var sessionId: String? = null

    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Channel() is a rendezvous channel, so send suspends the calling coroutine until the view
     * receives, and each value reaches one receiver.
     */
    private val _otpIdChannel = Channel<String>()
    val otpIdEvents: ReceiveChannel<String> = _otpIdChannel

    private val _errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _errorChannel = Channel<String>()
    val errorEvents: ReceiveChannel<String> = _errorChannel

    /**
     * Null until a failure with remaining seconds sets it true; RetryCountdownTimer writes false
     * when the countdown ends, hence internal.
     */
    internal val _isLocked: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    val isLocked: StateFlow<Boolean?> = _isLocked.asStateFlow()
    internal val _retryCountdown: MutableLiveData<Event<Long>> = MutableLiveData()
    val retryCountdown: LiveData<Event<Long>> = _retryCountdown
    private var countDownTimer: CountDownTimer? = null

    private val _verifiedChannel = Channel<Boolean>()
    val verifiedEvents: ReceiveChannel<Boolean> = _verifiedChannel

    private val _confirmationChannel = Channel<ConfirmationInfo>()
    val confirmationEvents: ReceiveChannel<ConfirmationInfo> = _confirmationChannel

    /**
     * One extra buffer slot lets the non-suspending tryEmit hand a bundle to a collector that has
     * not caught up; with no collector and no replay the bundle is dropped.
     */
    private val _resultBundle: MutableSharedFlow<Bundle> = MutableSharedFlow(extraBufferCapacity = 1)
    val resultBundle: SharedFlow<Bundle> = _resultBundle

    private val _toolbarState: MutableStateFlow<ToolbarActions> = MutableStateFlow(ToolbarActions())
    val toolbarState: StateFlow<ToolbarActions> = _toolbarState


    fun clearToolbarMessage() {
        _toolbarState.update { it.copy(message = null) }
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

    /**
     * Cancelling first keeps at most one countdown running; e.g. 30 seconds times the Long 1000L
     * gives 30000 ms, computed in Long so large counts do not overflow Int.
     */
    fun startRetryCountdown(remainingTimeInSeconds: Int) {

        countDownTimer?.cancel()
        val interval = 1000L
        val remainingTimeInMillis = remainingTimeInSeconds * interval

        // CountDownTimer.start returns the same timer, so the field holds the running instance
        // that onCleared and the next call cancel.
        countDownTimer = RetryCountdownTimer(
            remainingTimeInMillis,
            this
        ).start()
    }

    /**
     * isLoading is set back to false in onZoomResult, whichever way the check ends.
     */
    fun verifyWithMineVio() {
        AnalyticsTracker.trackMineVioStart()
        _isLoading.value = true
        mineVioService.verify { onZoomResult(it) }
    }

    /**
     * Success emits the flag plus natId and deviceId; a WrongPinException shows a toolbar built
     * with true and the settings label, any other failure one built with false and the retry
     * label.
     */
    private fun onZoomResult(either: Result2<IdentityInfo, Exception>) {
        when (either) {
            is Result2.Success -> {
                val bundle = Bundle().apply {
                    putBoolean(EXTRA_ZOOM, true)
                    putString(EXTRA_NAT_ID, (either.value as IdentityInfo).natId)
                    putString(EXTRA_DEVICE_ID, (either.value as IdentityInfo).deviceId)
                }

                _resultBundle.tryEmit(bundle)
                AnalyticsTracker.trackMineVioResult(AnalyticGeneralStatus.STATUS_SUCCESS)
            }

            is Result2.Failure -> {
                if (either.value is WrongPinException){
                    _toolbarState.value = ToolbarActions(true, StringProvider.getString(StringIds.ap_digital_sign_pin_code_error), StringProvider.getString(StringIds.ap_general_setting))
                }else{
                    _toolbarState.value = ToolbarActions(false, StringProvider.getString(StringIds.ap_general_error_unknown), StringProvider.getString(StringIds.ap_general_retry))

                }
                AnalyticsTracker.trackMineVioResult(AnalyticGeneralStatus.STATUS_FAIL)

            }
        }
        _isLoading.value = false
    }

    /**
     * isZoomFlow picks the use case: verifyPasswordUseCase checks the password alone, otherwise
     * verifyFactorUseCase checks it as the PASSWORD factor of the stored session.
     */
    fun submitPassword(password: String, isZoomFlow: Boolean) {
        viewModelScope.launch(dispatcher) {
            _isLoading.value = true

            // Outside the zoom flow a null sessionId yields a null result, which falls through to
            // the branch that clears loading.
            val result = if (!isZoomFlow)
                sessionId?.let {
                    verifyFactorUseCase.execute(it, FactorType.PASSWORD.name, password)
                }
            else {
                verifyPasswordUseCase.execute(password)
            }


            when (result) {
                is Result2.Success -> if (isZoomFlow) {
                    _verifiedChannel.send(true)
                } else {
                    requestAuthSession()
                }

                is Result2.Failure -> {
                    _isLoading.value = false

                    // The failure value is cast to AuthError; e.g. remainingSeconds 45 starts a
                    // 45000 ms countdown and sets isLocked true, while 0 leaves the lock alone.
                    val authError = result.value as AuthError
                    if (authError.remainingSeconds > 0) {
                        // CountDownTimer delivers its callbacks through a Handler bound to the
                        // Looper of the thread that builds it, so it is created on Main rather
                        // than on the injected dispatcher.
                        withContext(Dispatchers.Main) {
                            startRetryCountdown(authError.remainingSeconds)
                        }
                        _isLocked.value = true
                    }

                    // An empty message sends no error event, so a lock alone shows only the
                    // countdown.
                    if (authError.message.isNotEmpty())
                        _errorChannel.send(authError.message)
                }

                else -> _isLoading.value = false
            }
        }
    }

    /**
     * Opens a session that asks only for the PASSWORD factor.
     */
    fun initAuthSession() {
        viewModelScope.launch(dispatcher) {
            _isLoading.value = true
            when (val result = initAuthenticatedSessionUseCase.execute(listOf(FactorType.PASSWORD.name))) {
                is Result2.Success -> {
                    val data = result.value as OtpDataResponse?

                    sessionId = data?.sessionId
                    // Sends the first factor's id, or "" when the data, its factors or the first
                    // entry is missing.
                    _otpIdChannel.send(data?.factors?.getOrNull(0)?.id ?: "")

                    _isLoading.value = false
                }

                is Result2.Failure -> {
                    _isLoading.value = false
                    // A failure value that is not a String becomes "".
                    _errorMessage.value = result.value as? String ?: ""
                }
            }
        }
    }

    /**
     * Asks for the confirmation that follows a verified password; isLoading is cleared before any
     * result is dispatched.
     */
    private fun requestAuthSession() {
        viewModelScope.launch(dispatcher) {
            val result = sessionId?.let {
                requestAuthenticatedSessionUseCase.execute(it)
            }


            _isLoading.value = false
            when (result) {
                is Result2.Success -> {
                    val data = result.value as ConfirmationInfo
                    // An empty confirmation is reported as an error without a message
                    if (data.message == "" && data.items.isEmpty() && data.remainingSeconds == 0) {
                        _errorChannel.send("")
                    }else
                    {
                        _confirmationChannel.send(data)
                    }
                }
                is Result2.Failure -> {
                    // A failure value that is not a String is sent as "".
                    _errorChannel.send(result.value as? String ?: "")
                }
                else -> {}
            }

        }
    }

}
