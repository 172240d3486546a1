/*
 * Drives the activation-code step of registration: it holds one RegistrationState in a state flow
 * and sends one-off ViewEffects through a buffered channel. Setup in init fills the state from the
 * repository and the saved-state handle, then starts the resend countdown. UI events come in
 * through onEvent; sendOtp and resendCode call the repository on the injected dispatcher and hand
 * results back on the main thread. A successful verify leads either to the profile screen or to
 * the activation call, whose response either finishes registration, restores a backup and
 * navigates, or opens an error dialog.
 */
package app.activation

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdsApi
import app.backup2.DataSource2
import app.common.ErrorWrapper
import app.common.Unknown
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.DatabaseSpec
import app.lifecycle2.ApiResult
import app.registration.analytics.RegistrationAnalytics
import app.registration4.RegistrationViewModel2
import app.resources6.StringResources
import app.telemetry.SentryUserTracker
import app.util2.normalizeNewlines
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import reflection.ClassResolver
import registration.ui.ActivationCodeError
import registration.ui.ActivationCodeEvent
import registration.ui.RegistrationState
import registration.ui.ViewEffect
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class RegistrationViewModel(
    private val appContext: Context,
    private val repository: RegistrationViewModel2,
    private val handle: SavedStateHandle,
    private val appNavigation: ClassResolver,
    private val adsService: AdsApi,
    private val configService: ConfigListener,
    appConfig: DatabaseSpec,
    private val appearanceService: ConfigStore,
    private val backupRestoreService: DataSource2,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Single source of UI state; every change goes through update, so writes from the dispatcher
     * coroutines and from the main thread are applied atomically.
     */
    private val mutableState = MutableStateFlow(RegistrationState())
    /**
     * Buffered so an effect sent while no collector is active waits in the buffer instead of being
     * lost; receiveAsFlow hands each effect to only one collector.
     */
    private val channel = Channel<ViewEffect>(Channel.BUFFERED)
    /**
     * Only ever incremented, to number resend attempts for analytics.
     */
    private var resendCount = 0

    /**
     * At most one timer is kept; startCountdown cancels the previous one before replacing it.
     */
    private var countDownTimer: CountDownTimer? = null

    val state: StateFlow<RegistrationState> = mutableState.asStateFlow()
    val events: Flow<ViewEffect> = channel.receiveAsFlow()

    init {
        // Falls back to a 4-digit code when the repository has no activation-code data.
        val codeLen = repository.getActivationCode()?.codeLength ?: 4
        var normalized = repository.getResultLiveData().value as String? ?: ""
        // A number starting with 9 gains a leading 0, so a value beginning "9" is shown beginning
        // "09"; any other value is left as is.
        if (normalized.startsWith("9")) normalized = "0$normalized"
        val description = appContext.getString(StringResources.ap_register_code_desc, codeLen)

        // PIN entry starts disabled only when the config is encrypted, forceOtp is true and Play
        // services are available; if any of these fails, it starts enabled.
        val pinEnabled = !appConfig.isEncrypted ||
            !(repository.getConfig()?.forceOtp == true && (isPlayServicesAvailable()))

        val forceOtpDesc = handle.get<String>("force_otp_desc") ?: ""
        val isMobileNumberEditable = handle.get<Boolean>("is_mobile_number_editable") ?: false
        // Empty URLs become null, so the support and info clicks in onEvent do nothing for them.
        val supportUrl = repository.getConfig()?.supportChatUrl?.takeIf { it.isNotEmpty() }
        val infoLink   = repository.getConfig()?.infoUrl?.takeIf { it.isNotEmpty() }

        mutableState.update {
            it.copy(
                mobileNumber = normalized,
                codeLength = codeLen,
                isPinEnabled = pinEnabled,
                description = description,
                supportChatUrl = supportUrl,
                infoUrl = infoLink,
                isMobileEditable = isMobileNumberEditable,
                forceOtpDescription = forceOtpDesc
            )
        }

        // Blank text is skipped, so any optional description already in the state is kept.
        repository.getActivationCode()?.verifyDesc?.takeIf(String::isNotBlank)?.let { html ->
            mutableState.update { it.copy(optionalDescription = normalizeNewlines(html)) }
        }

        // A value saved by the countdown's onTick wins, so a recreated ViewModel resumes where the
        // timer stopped; otherwise the server's remaining time is used, then 120 seconds.
        val remainingSeconds =
            handle.get<Int>("remaining")
                ?: repository.getActivationCode()?.remainingTime
                ?: 120
        startCountdown(remainingSeconds)
    }

    private fun onRegisterResponse(response: RegisterResponse) {
        repository.onSubmit()

        // Both checks must pass; otherwise the user gets a restart-registration dialog of type 9.
        if (repository.isSuccessful(response) && repository.isVerified()) {
            repository.onStart()
            repository.onResume()
            repository.setTimeout(response.appId)
            repository.setLoading(response.hasPassword == true)
            repository.resetFlow()
            repository.onCleared()
            repository.onCancel()
            repository.setPhone(response.encMobile)
            repository.handleResponse(response.appearanceConfig)

            SentryUserTracker.instance.setUserId(response.appId)
            repository.clearErrors()

            // Launched on the main scope; only the config refresh and the cache clearing move to
            // the injected dispatcher, and each finishes before navigation.
            viewModelScope.launch {
                if (response.fetchConfig == true) {
                    withContext(dispatcher) { configService.refresh(true) }
                }

                withContext(dispatcher) { adsService.clearCache() }

                // A null hasBackup counts as no backup, so only an explicit true runs the restore.
                if (response.hasBackup != true) {
                    navigateToBoarding()
                } else {
                    runBackupRestoreSuspend()
                }
            }
        } else {
            setLoadingState(isLoading = false)
            val message = appContext.getString(StringResources.ap_general_error_unknown)
            val description = appContext.getString(StringResources.ap_general_retry_description)
            val okText = appContext.getString(StringResources.ap_general_retry)
            // Loading is cleared first so the dialog is not shown over a spinner.
            showDialog(message, description, okText, ACTION_RESTART_REGISTRATION_FLOW, type = 9)
        }
    }

    private fun onVerifyResponse(response: VerifyMobileResponse) {
        // The mode is defaulted on the response object itself before its profile flags are read.
        if (response.nationalIdMode == null) {
            response.nationalIdMode = VerifyMobileResponse.NationalIdMode.NONE
        }
        if (response.isNeedProfile || response.isNationalIdNeeded) {
            emitEffect(ViewEffect.NavigateToProfile)
        } else {
            // Loading is set from the background dispatcher, which the state flow allows; the
            // result is then handled on Main because the handlers emit effects and read context
            // strings.
            viewModelScope.launch(dispatcher) {
                setLoadingState(true)

                val result = repository.sendActivation(null, null, null)

                withContext(Dispatchers.Main) {
                    when (result) {
                        is ApiResult.Success<*> -> {
                            // On success loading is left on; it is cleared later only by the
                            // failure branch of onRegisterResponse or by a failed backup restore.
                            onRegisterResponse(result.value as RegisterResponse)
                        }
                        is ApiResult.Failure<*> -> {
                            setLoadingState(false)
                            onRegisterError(result.value as ApiError?)
                        }
                    }
                }
            }
        }
    }

    private fun finishRegistration() {
        repository.onRetry()
        repository.onPause()
    }

    /**
     * Runs inside the coroutine started by onRegisterResponse, so it suspends until refreshData
     * returns; on success loading stays on while navigation happens.
     */
    private suspend fun runBackupRestoreSuspend() {
        setLoadingState(isLoading = true)
        when (val res = backupRestoreService.refreshData()) {
            is ApiResult.Success<*> -> {
                navigateToBoarding()
            }
            is ApiResult.Failure<*> -> {
                setLoadingState(isLoading = false)
                showBackupError()
            }
        }
    }

    private fun setLoadingState(isLoading: Boolean) {
        mutableState.update { it.copy(isLoading = isLoading) }
    }

    private fun showDialog(
        title: String,
        body: String,
        okText: String,
        okAction: String,
        cancelText: String? = null,
        type: Int? = null,
        fullScreen: Boolean = false
    ) {
        // fullScreen only selects the dialog type; the other arguments are passed to DialogData in
        // this order: title, body, type, ok text, cancel text, ok action, numeric type.
        val dialogType = if (fullScreen) DialogData.DialogType.FullScreenDialog else DialogData.DialogType.NewAppDialog
        emitEffect(
            ViewEffect.ShowDialog(
                DialogData(title, body, dialogType, okText, cancelText, okAction, type)
            )
        )
    }

    /**
     * Shows a full-screen dialog whose ok action is the given retry action, falling back to the
     * generic server-error text when the error has no message.
     */
    private fun showRetryDialog(message: String?, retryAction: String) {
        val title   = appContext.getString(StringResources.ap_general_error)
        val body    = message ?: appContext.getString(StringResources.ap_register_server_error_desc)
        val okText  = appContext.getString(StringResources.ap_general_retry)
        showDialog(title, body, okText, retryAction, fullScreen = true)
    }

    /**
     * Every timeout dialog uses the restart-registration action, so dismissing it starts the flow
     * again.
     */
    private fun showTimeoutError(message: String?) {
        val title   = appContext.getString(StringResources.ap_general_error)
        val body    = message ?: appContext.getString(StringResources.ap_register_mobile_timeout_error)
        val okText  = appContext.getString(StringResources.ap_general_ok)
        showDialog(title, body, okText, ACTION_RESTART_REGISTRATION_FLOW, type = 2)
    }

    private fun showBackupError() {
        val title   = appContext.getString(StringResources.ap_general_error)
        val body    = appContext.getString(StringResources.ap_register_profile_backup_error_desc)
        val okText  = appContext.getString(StringResources.ap_general_ok)
        showDialog(title, body, okText, ACTION_GO_HOME, type = 2)
    }

    /**
     * Transport and ValueWrapper errors get a retry dialog; a BusinessError with status 1401 gets
     * the timeout dialog; anything else, including null, gets a dismissable dialog.
     */
    private fun onSendCodeError(error: ApiError?) {
        when (error) {
            is TransportError,
            is ValueWrapper -> showRetryDialog(error?.message, ACTION_RETRY_ON_SEND_ACTIVATION_CODE)
            else -> if (error is BusinessError && error.statusCode == 1401) {
                showTimeoutError(error.message)
            } else {
                // fallback
                val title = appContext.getString(StringResources.ap_general_error)
                val body  = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
                val ok    = appContext.getString(StringResources.ap_general_ok)
                showDialog(title, body, ok, "action_dismiss", type = 2)
            }
        }
    }

    private fun navigateToBoarding() {
        // boardingSeen chooses which class id is resolved; the id resolved is wrapped in the
        // home-navigation effect.
        val target = when (appearanceService.current().boardingSeen) {
            true  -> appNavigation.resolveClass(-1001)
            false -> appNavigation.resolveClass(-1034)
        }
        emitEffect(ViewEffect.NavigateToHome(target))
    }

    /**
     * Same grouping as onSendCodeError, but for a BusinessError 1406 goes to the profile screen
     * and the generic dialog uses a close label; any other error type reaches the inner else
     * because its cast status is null.
     */
    private fun onRegisterError(error: ApiError?) {
        when (error) {
            is TransportError,
            is ValueWrapper -> showRetryDialog(error?.message, ACTION_RETRY_REGISTER)
            else -> when ((error as? BusinessError)?.statusCode) {
                1401 -> showTimeoutError(error?.message)
                1406 -> emitEffect(ViewEffect.NavigateToProfile)
                else -> {
                    val title = appContext.getString(StringResources.ap_general_error)
                    val body  = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
                    val ok    = appContext.getString(StringResources.ap_general_close)
                    showDialog(title, body, ok, "action_dismiss", type = 2)
                }
            }
        }
    }

    /**
     * Emits the resend-click effect before starting the resend request.
     */
    fun onCancel() {
        emitEffect(ViewEffect.ResendClicked)
        resendCode()
    }

    fun onSendCodeResponse(data: SendActivationCode) {
        // The countdown restarts from the repository's stored remaining time, not from the
        // response; with no stored value it runs 120 seconds.
        val sec = repository.getActivationCode()?.remainingTime ?: 120
        startCountdown(sec)

        data.verifyDesc
            ?.takeIf(String::isNotBlank)
            ?.let { html ->
                mutableState.update { it.copy(optionalDescription = normalizeNewlines(html)) }
            }
    }

    /**
     * fromActivationCode is true when sendOtp had a non-null code; it decides whether a 1402 error
     * is shown inline or as a timeout dialog.
     */
    fun onVerifyError(error: ApiError?, fromActivationCode: Boolean) {
        when (error) {
            is TransportError,
            is ValueWrapper -> showRetryDialog(error?.message, ACTION_RETRY_ON_VERIFY_MOBILE)
            is BusinessError -> when (error.statusCode) {
                // An invalid code clears the entered PIN and shows the message under the field.
                1106 -> {
                    // invalid OTP
                    mutableState.update {
                        it.copy(
                            pinValue = "",
                            error    = error.message
                                ?: appContext.getString(StringResources.ap_register_code_business_error_invalid_code)
                        )
                    }
                }
                1402 -> {
                    val msg = error.message
                        ?: appContext.getString(StringResources.ap_general_error_1402)
                    if (!fromActivationCode) {
                        mutableState.update { it.copy(pinValue = "") }
                        showTimeoutError(msg)
                    } else {
                        mutableState.update { it.copy(pinValue = "", error = msg) }
                    }
                }
                // Unlike the other business codes, 1401 leaves the entered PIN as it is.
                1401 -> showTimeoutError(error.message)
                else -> {
                    // fallback
                    mutableState.update {
                        it.copy(
                            pinValue = "",
                            error    = error.message
                                ?: appContext.getString(StringResources.ap_general_error_1200)
                        )
                    }
                }
            }
            else -> {
                mutableState.update {
                    it.copy(
                        pinValue = "",
                        error    = error?.message
                            ?: appContext.getString(StringResources.ap_general_error_1200)
                    )
                }
            }
        }
    }

    /**
     * The pre-increment makes the first logged attempt 1.
     */
    fun resendCode() {
        RegistrationAnalytics.logRetryAttempt(++resendCount)

        // reset error for UI
        mutableState.update { it.copy(error = null) }

        viewModelScope.launch(dispatcher) {
            setLoadingState(true)
            // Loading is turned off right after the call returns, before the result is handled on
            // Main.
            val result = repository.refreshStatus()
            setLoadingState(false)

            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> onSendCodeResponse(result.value as SendActivationCode)
                    is ApiResult.Failure<*> -> when (val err = result.value) {
                        is ErrorWrapper -> onSendCodeError(err.error)
                        // An Unknown failure has no message, so the default timeout text is shown.
                        Unknown -> showTimeoutError(null)
                    }
                }
            }
        }
    }

    /**
     * Sending in a new coroutine keeps callers from suspending even if the buffer fills.
     */
    fun emitEffect(effect: ViewEffect) {
        viewModelScope.launch { channel.send(effect) }
    }

    fun startCountdown(seconds: Int) {
        // Cancelling first stops an older timer from continuing to write the state and the saved
        // "remaining" value.
        countDownTimer?.cancel()
        // The Long multiply avoids Int overflow for large second counts.
        val millis = seconds * 1000L
        countDownTimer = object : CountDownTimer(millis, 1_000) {
            override fun onTick(millis: Long) {
                // Stores whole seconds left, e.g. 59400 ms becomes 59, which init reads back after
                // recreation.
                handle["remaining"] = (millis / 1000).toInt()
                mutableState.update { state ->
                    state.copy(timerState = ActivationCodeError.Countdown(formatMillis(millis)))
                }
            }

            override fun onFinish() {
                // Clearing the saved value makes the next init fall back to the repository's time
                // instead of a finished zero.
                handle["remaining"] = null
                mutableState.update { it.copy(timerState = ActivationCodeError.Resend) }
            }
        }.start()

        // initial state
        mutableState.update {
            // Shows the full duration at once without waiting for the first tick; 120 seconds
            // shows "02:00".
            it.copy(timerState = ActivationCodeError.Countdown(formatMillis(millis)))
        }
    }

    fun sendOtp(otp: String?) {
        // clear old error
        mutableState.update { it.copy(error = null) }

        viewModelScope.launch(dispatcher) {
            setLoadingState(true)
            // Loading is switched off before the result is dispatched, the same as in resendCode.
            val result = repository.requestOtp(otp, null)
            setLoadingState(false)

            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> {
                        onVerifyResponse(result.value as VerifyMobileResponse)
                        // The device-registration event is logged only after onVerifyResponse has
                        // run; the non-device event is logged for every failure, whatever its
                        // type.
                        RegistrationAnalytics.logRegisterDevice()
                    }
                    is ApiResult.Failure<*> -> {
                        val err = result.value
                        when (err) {
                            is ErrorWrapper -> onVerifyError(err.error, otp != null)
                            Unknown -> showTimeoutError(null)
                        }
                        RegistrationAnalytics.logNonDeviceRegistration()
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // Stops the timer so it no longer writes to the state or the handle after the ViewModel is
        // cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }

    fun onEvent(event: ActivationCodeEvent) {
        when (event) {
            is ActivationCodeEvent.PinEntered -> {
                // first ensure the PIN lives in our state
                val pin = event.value
                // Computed before the update: with a code length of 4, a 4-character PIN submits
                // at once, while 3 characters are only stored.
                val shouldAutoSubmit = pin.length == state.value.codeLength

                mutableState.update { it.copy(pinValue = pin, error = null) }

                if (shouldAutoSubmit) {
                    emitEffect(ViewEffect.HideKeyboard)
                    sendOtp(state.value.pinValue)
                }
            }

            is ActivationCodeEvent.PinChanged -> {
                // Unlike PinEntered, this path always submits, whatever the PIN's length.
                mutableState.update { it.copy(pinValue = event.value) }
                emitEffect(ViewEffect.HideKeyboard)
                sendOtp(state.value.pinValue)
            }

            ActivationCodeEvent.ResendRequested -> {
                resendCode()
            }

            ActivationCodeEvent.SupportClicked -> {
                state.value.supportChatUrl?.let {
                    emitEffect(ViewEffect.OpenWebView(it, isSupport = true))
                }
            }

            ActivationCodeEvent.InfoClicked -> {
                state.value.infoUrl?.let {
                    emitEffect(ViewEffect.OpenWebView(it, isSupport = false))
                }
            }

            ActivationCodeEvent.FinishClicked -> {
                finishRegistration()
            }

            ActivationCodeEvent.BoardingClicked -> {
                // Loading is set before the navigation effect is sent, so the screen shows
                // progress while it leaves.
                setLoadingState(true)
                navigateToBoarding()
            }

            ActivationCodeEvent.CancelClicked -> {
                onCancel()
            }

            ActivationCodeEvent.PinEnabled -> {
                mutableState.update {
                    it.copy(isPinEnabled = true)
                }
            }

            ActivationCodeEvent.ResendCodeClicked -> {
                // Sends the current PIN through the verify path; it does not request a new code.
                sendOtp(state.value.pinValue)
            }

            ActivationCodeEvent.ToolbarLongPressed -> {
                emitEffect(ViewEffect.ToolbarLongClicked)
            }

            ActivationCodeEvent.BackPressed -> {
                emitEffect(ViewEffect.NavigateBack)
            }
        }
    }

    /** Formats a duration in MILLISECONDS as “mm:ss”. */
    fun formatMillis(millis: Long): String {
        // Whole hours are subtracted, so only minutes within the hour remain: 3725000 ms gives 62
        // − 60 = 2 minutes.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
        // Seconds within the minute: 3725000 ms gives 3725 − 3720 = 5, so the result is "02:05"
        // and the hour is dropped.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        // The English locale keeps the output in ASCII digits whatever the device locale is.
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
    }

    /**
     * Only the SUCCESS status counts; any other result from the availability check returns false.
     */
    fun isPlayServicesAvailable(): Boolean =
        GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS

    /**
     * Action keys carried in DialogData tell the screen which action the dialog's ok button
     * starts; the dismiss action is passed as a literal where it is used.
     */
    companion object {
        private const val ACTION_RETRY_ON_SEND_ACTIVATION_CODE = "action_retry_on_send_activation_code"
        private const val ACTION_RETRY_ON_VERIFY_MOBILE     = "action_retry_on_verify_mobile"
        private const val ACTION_RESTART_REGISTRATION_FLOW  = "action_restart_registration_flow"
        private const val ACTION_GO_HOME                    = "action_go_home"
        private const val ACTION_RETRY_REGISTER             = "action_retry_register"
    }
}
