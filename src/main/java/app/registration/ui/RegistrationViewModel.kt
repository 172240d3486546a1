/*
 * Drives the activation-code step of registration by exposing a PinScreenState flow for the UI to
 * render and a buffered channel of one-off NavigationEffect values such as dialogs, navigation and
 * keyboard hiding. UI input arrives through onEvent, which starts coroutines on the injected
 * dispatcher to call the repository to send a code, verify it, select a network or send the
 * activation. Results come back on the main thread, where ApiResult failures are sorted by error
 * type and status code into retry dialogs, timeout dialogs, inline pin errors or profile
 * navigation. A successful register response updates the repository, can refresh config, clears
 * the ads cache, can restore a backup, and then navigates to the resolved boarding or home class.
 * A CountDownTimer drives the resend countdown and copies the remaining seconds into
 * SavedStateHandle, and onCleared cancels it.
 */
package app.registration.ui

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.DatabaseSpec
import app.ads.AdsApi
import app.backup2.DataSource2
import app.base.getFormattedString
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.lifecycle2.ApiResult
import app.registration4.RegistrationViewModel2
import app.registration.analytics.RegistrationAnalytics
import app.resources6.StringResources
import app.telemetry.SentryUserTracker
import app.util2.NetworkUtils
import app.util2.normalizeNewlines
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import app.common.ErrorWrapper
import ir.welvotra.android.registration.domain.model.NetworkType
import app.common.Unknown
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import reflection.ClassResolver
import registration.ui.ActivationCodeError
import registration.ui.NavigationEffect
import registration.ui.PinScreenState
import registration.ui.RegistrationEvent
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Besides rendering state and one-off effects, the class keeps two pieces of mutable state outside
 * the flow: the single active countdown timer and a counter of code requests.
 */
@Suppress("LongParameterList", "TooManyFunctions")
internal class RegistrationViewModel(
    private val appContext: Context,
    private val repository: RegistrationViewModel2,
    private val savedStateHandle: SavedStateHandle,
    private val appNavigation: ClassResolver,
    private val adsService: AdsApi,
    private val configService: ConfigListener,
    appConfig: DatabaseSpec,
    private val appearanceService: ConfigStore,
    private val backupRestoreService: DataSource2,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * At most one timer runs at a time, because startCountdown cancels the previous one before
     * assigning a new one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts calls to sendActivationCode over this instance's lifetime. It is pre-incremented, so
     * the first request is logged as attempt 1.
     */
    private var requestCounter: Int = 0

    /**
     * This is the only source of screen state. Every change goes through update { copy(...) }, so
     * concurrent writers from the dispatcher and main-thread coroutines do not lose each other's
     * fields.
     */
    private val _state = MutableStateFlow(PinScreenState())
    val state: StateFlow<PinScreenState> = _state.asStateFlow()

    /**
     * The channel is buffered, so sendUiEffect rarely waits for a collector. Because it is read
     * with receiveAsFlow, each effect reaches exactly one collector and is not replayed to a new
     * one.
     */
    private val _events = Channel<NavigationEffect>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    init {
        // When there is no activation code data, the pin length defaults to 5 digits. The same
        // value sizes the input and fills the description text.
        val digits = repository.activationCode?.codeLength ?: 5
        // The value is read as a nullable String, and a missing value becomes empty so that
        // startsWith below is safe.
        val operator = repository.resultLiveData.value as String? ?: ""
        // Numbers entered without the leading zero get it prepended
        val phoneFormat = if (operator.startsWith("9")) "0$operator" else operator
        // SMS is removed from the alternative login options because this screen is the SMS path.
        // For example, [SMS, USSD] becomes [USSD].
        val options = (repository.config?.extraData?.options ?: emptyList()).filter { value ->
            value != RegistrationConfigExtraData.LoginOption.SMS
        }

        // Pin entry is enabled when any one of these holds: appConfig.isEncrypted, forceOtp is not
        // explicitly true (null counts), or Play services are unavailable. It starts disabled only
        // when all three point the other way, and a SmsRetrieverFailed event can enable it later.
        val isOtp = appConfig.isEncrypted || repository.config?.forceOtp != true || !isGooglePlayServicesAvailable()
        val infoText = savedStateHandle.get<String>("force_otp_desc").orEmpty()

        _state.update { state ->
            state.copy(
                isPinEnabled = isOtp,
                codeLength = digits,
                description = appContext.getString(StringResources.ap_register_code_desc, digits),
                supportChatUrl = repository.config?.supportChatUrl?.takeIf { it.isNotEmpty() },
                infoUrl = repository.config?.infoUrl?.takeIf { it.isNotEmpty() },
                mobileNumber = phoneFormat,
                loginOptions = options,
                forceOtpDescription = infoText,
            )
        }

        // A blank or missing verifyDesc leaves optionalDescription at its default. Otherwise line
        // endings are normalised before display.
        repository.activationCode?.verifyDesc?.takeIf { it.isNotBlank() }?.let { desc ->
            _state.update { state -> state.copy(optionalDescription = normalizeNewlines(desc)) }
        }

        // The countdown source is chosen in priority order. The seconds saved by a running timer's
        // onTick come first, then the server's remainingTime, then 120 seconds.
        val rem = savedStateHandle.get<Int>("remaining_sms")
            ?: repository.activationCode?.remainingTime
            ?: 120
        startCountdown(rem)
    }

    /**
     * Both the GoHomeConfirmed event and a finished registration (with or without a successful
     * backup restore) end here. The resolved class goes out in a NavigateToHome effect.
     */
    private fun openBoardingScreen() {
        val settings = appearanceService.current()
        // The class id depends only on the boardingSeen flag in the current appearance settings.
        val targetClass = if (settings.boardingSeen) {
            appNavigation.resolveClass(-1001)
        } else {
            appNavigation.resolveClass(-1034)
        }
        sendUiEffect(NavigationEffect.NavigateToHome(targetClass))
    }

    /**
     * Any status other than SUCCESS counts as unavailable, and that makes pin entry enabled in
     * init.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(appContext)
        return status == ConnectionResult.SUCCESS
    }

    /**
     * Maps failures from the send-code request into dialogs. Transport and ValueWrapper errors get
     * a full-screen retry dialog, status 1401 gets the timeout dialog, and every other business or
     * unknown error gets a dismissable dialog with an OK button.
     */
    private fun handleSendCodeError(error: ApiError?) {
        when (error) {
            is TransportError, is ValueWrapper -> {
                showRetryDialog(error?.message, "action_retry_on_send_activation_code")
            }

            is BusinessError -> {
                if (error.statusCode == 1401) {
                    showTimeoutDialog(error.message)
                } else {
                    val title = appContext.getString(StringResources.ap_general_error)
                    // The server message is preferred, and the generic 1200 text is used only when
                    // the message is null.
                    val message = error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                    val btn = appContext.getString(StringResources.ap_general_ok)
                    showDialog(title, message, btn, "action_dismiss", type = 2)
                }
            }

            else -> {
                val title = appContext.getString(StringResources.ap_general_error)
                val message = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
                val btn = appContext.getString(StringResources.ap_general_ok)
                showDialog(title, message, btn, "action_dismiss", type = 2)
            }
        }
    }

    /**
     * Same mapping as handleSendCodeError, except that status 1406 navigates to the profile screen
     * instead of showing a dialog, and dismiss dialogs use a Close button.
     */
    private fun handleRegisterError(error: ApiError?) {
        when (error) {
            is TransportError, is ValueWrapper -> {
                showRetryDialog(error?.message, "action_retry_register")
            }

            is BusinessError -> {
                if (error.statusCode == 1401) {
                    showTimeoutDialog(error.message)
                } else if (error.statusCode == 1406) {
                    sendUiEffect(NavigationEffect.NavigateToProfile)
                } else {
                    val title = appContext.getString(StringResources.ap_general_error)
                    val message = error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                    val btn = appContext.getString(StringResources.ap_general_close)
                    showDialog(title, message, btn, "action_dismiss", null, 2)
                }
            }

            else -> {
                val title = appContext.getString(StringResources.ap_general_error)
                val message = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
                val btn = appContext.getString(StringResources.ap_general_close)
                showDialog(title, message, btn, "action_dismiss", null, 2)
            }
        }
    }

    /**
     * Applies a register response. repository.onSubmit runs first in every case. The success path
     * runs only when the repository judges the response successful and isVerified is set;
     * otherwise loading stops and a restart dialog is shown.
     */
    private fun handleRegisterResponse(registerResponse: RegisterResponse) {
        repository.onSubmit()
        if (repository.isSuccessful(registerResponse) && repository.isVerified) {
            // These repository calls run in this order before the user id is tracked and the
            // navigation coroutine starts, so the later steps see the updated repository.
            repository.apply {
                onStart()
                onResume()
                setTimeout(registerResponse.appId)
                // A null hasPassword is passed as false.
                setLoading(registerResponse.hasPassword ?: false)
                resetFlow()
                onCleared()
                onCancel()
                setPhone(registerResponse.encMobile)
                handleResponse(registerResponse.appearanceConfig)
            }

            // The telemetry user id is the appId from the response, the same value passed to
            // setTimeout above.
            SentryUserTracker.instance.setUserId(registerResponse.appId)
            repository.clearErrors()

            // This coroutine runs on the viewModelScope default context, and only the config
            // refresh and the cache clearing switch to the injected dispatcher. Because each
            // withContext suspends until it finishes, navigation happens only after both are done.
            viewModelScope.launch {
                // The config refresh runs only when fetchConfig is exactly true, so null skips it.
                // The same rule applies to hasBackup below.
                if (registerResponse.fetchConfig == true) {
                    withContext(dispatcher) {
                        configService.refresh(true)
                    }
                }

                withContext(dispatcher) {
                    adsService.clearCache()
                }

                if (registerResponse.hasBackup == true) {
                    backupProfile()
                } else {
                    openBoardingScreen()
                }
            }
        } else {
            // Loading is turned off before the dialog because no navigation will follow on this
            // path.
            setLoading(false)
            showDialog(
                title = appContext.getString(StringResources.ap_general_error_unknown),
                body = appContext.getString(StringResources.ap_general_retry_description),
                primaryBtn = appContext.getString(StringResources.ap_general_retry),
                action = "action_restart_registration_flow",
                cancelBtn = null,
                type = 9,
            )
        }
    }

    /**
     * Emits a ResendClicked effect to the UI first, then starts a new code request, which also
     * bumps requestCounter.
     */
    private fun retryFlow() {
        sendUiEffect(NavigationEffect.ResendClicked)
        sendActivationCode()
    }

    /**
     * The countdown restarts from the repository's activationCode.remainingTime, falling back to
     * 120 seconds, not from the response object. Only the description is taken from the response.
     */
    private fun handleSendActivationCodeResponse(data: SendActivationCode) {
        val activationData = repository.activationCode
        val rem = activationData?.remainingTime ?: 120
        startCountdown(rem)
        // A blank verifyDesc keeps whatever optional description is already shown.
        data.verifyDesc?.takeIf { desc -> desc.isNotBlank() }?.let { desc ->
            _state.update { state -> state.copy(optionalDescription = normalizeNewlines(desc)) }
        }
    }

    /**
     * Maps verify failures either to dialogs or to an inline pin error. fromActivationCode is true
     * when requestOtp was called with a non-null code. Every business error except 1401 clears the
     * typed pin.
     */
    private fun handleVerifyError(error: ApiError?, fromActivationCode: Boolean) {
        when (error) {
            is TransportError, is ValueWrapper -> {
                showRetryDialog(error?.message, "action_retry_on_verify_mobile")
            }

            is BusinessError -> {
                if (error.statusCode == 1401) {
                    showTimeoutDialog(error.message)
                } else {
                    _state.update { state -> state.copy(pinValue = "") }

                    // Picks the inline message by status code, always preferring the server
                    // message. The fallback is the invalid-code text for 1106, the 1402 text for
                    // 1402, and the generic 1200 text otherwise.
                    val message = when (error.statusCode) {
                        1106 -> {
                            error.message ?: appContext.getString(StringResources.ap_register_code_business_error_invalid_code)
                        }

                        1402 -> {
                            val text = error.message ?: appContext.getString(StringResources.ap_general_error_1402)
                            // When 1402 arrives without an activation code, the timeout dialog is
                            // shown instead and the early return skips the inline error. The pin
                            // has already been cleared at this point.
                            if (!fromActivationCode) {
                                showTimeoutDialog(text)
                                return
                            }
                            text
                        }

                        else -> {
                            error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                        }
                    }

                    _state.update { state -> state.copy(error = message) }
                }
            }

            else -> {
                // Transport, ValueWrapper and unknown errors clear the pin and show their message
                // inline rather than in a dialog.
                _state.update { state ->
                    state.copy(
                        pinValue = "",
                        error = error?.message ?: appContext.getString(StringResources.ap_general_error_1200),
                    )
                }
            }
        }
    }

    /**
     * After a successful verification, the user is sent to the profile screen if the profile or a
     * national id is needed. Otherwise the activation is sent at once and its result goes through
     * the register handlers.
     */
    private fun handleVerifyResponse(response: VerifyMobileResponse) {
        // A missing nationalIdMode is written back into the response object as NONE, so later
        // readers of this same instance see a non-null value.
        if (response.nationalIdMode == null) {
            response.nationalIdMode = VerifyMobileResponse.NationalIdMode.NONE
        }
        if (response.isNeedProfile || response.isNationalIdNeeded) {
            sendUiEffect(NavigationEffect.NavigateToProfile)
        } else {
            // The network call runs on the injected dispatcher, and the result is handled on Main
            // because the handlers start further coroutines and read UI state.
            viewModelScope.launch(dispatcher) {
                setLoading(true)
                val sendResult = repository.sendActivation(null, null, null)
                withContext(Dispatchers.Main) {
                    when (sendResult) {
                        is ApiResult.Success<*> -> {
                            handleRegisterResponse(sendResult.value as RegisterResponse)
                        }

                        is ApiResult.Failure<*> -> {
                            setLoading(false)
                            handleRegisterError(sendResult.value as ApiError?)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when the user confirms a restart. The two repository calls are made in this order.
     */
    private fun clearRegistrationData() {
        repository.apply {
            onRetry()
            onPause()
        }
    }

    /**
     * Suspends until the backup refresh returns. On success, loading stays on while navigation to
     * boarding happens. On failure, loading stops and the backup error dialog is shown.
     */
    private suspend fun backupProfile() {
        setLoading(true)
        when (backupRestoreService.refreshData()) {
            is ApiResult.Success<*> -> openBoardingScreen()

            is ApiResult.Failure<*> -> {
                setLoading(false)
                showBackupError()
            }
        }
    }

    /**
     * Clears any inline error before the request so a stale message is not shown during loading.
     * Loading is switched off on the dispatcher before the result is handled on Main.
     */
    private fun sendActivationCode() {
        RegistrationAnalytics.logRetryAttempt(++requestCounter)
        _state.update { state -> state.copy(error = null) }
        viewModelScope.launch(dispatcher) {
            setLoading(true)
            val result = repository.refreshStatus()
            setLoading(false)
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> {
                        handleSendActivationCodeResponse(result.value as SendActivationCode)
                    }

                    is ApiResult.Failure<*> -> {
                        // An ErrorWrapper is unwrapped to its inner ApiError. Unknown gets the
                        // timeout dialog with its default text.
                        when (val error = result.error) {
                            is ErrorWrapper -> handleSendCodeError(error.error)
                            Unknown -> showTimeoutDialog(null)
                        }
                    }
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        _state.update { state -> state.copy(isLoading = loading) }
    }

    /**
     * Every dialog goes through here. isFullScreen picks FullScreenDialog over NewAppDialog, type
     * is passed through as newAppDialogType, and a null cancelBtn means there is no second button.
     */
    private fun showDialog(title: String, body: String, primaryBtn: String, action: String, cancelBtn: String? = null, type: Int? = null, isFullScreen: Boolean = false) {
        val dialogData = DialogData(
            title = title,
            body = body,
            type = if (isFullScreen) DialogData.DialogType.FullScreenDialog else DialogData.DialogType.NewAppDialog,
            action1Text = primaryBtn,
            action2Text = cancelBtn,
            action = action,
            newAppDialogType = type,
        )
        sendUiEffect(NavigationEffect.ShowDialog(dialogData))
    }

    /**
     * This is full-screen with no newAppDialogType. The body falls back to the server-error text
     * when the message is null.
     */
    private fun showRetryDialog(message: String?, retryAction: String) {
        showDialog(
            title = appContext.getString(StringResources.ap_general_error),
            body = message ?: appContext.getString(StringResources.ap_register_server_error_desc),
            primaryBtn = appContext.getString(StringResources.ap_general_retry),
            action = retryAction,
            type = null,
            isFullScreen = true,
        )
    }

    /**
     * This always uses the restart-flow action, so dismissing the dialog leads back to restarting
     * registration. The body falls back to the mobile-timeout text.
     */
    private fun showTimeoutDialog(message: String?) {
        showDialog(
            title = appContext.getString(StringResources.ap_general_error),
            body = message ?: appContext.getString(StringResources.ap_register_mobile_timeout_error),
            primaryBtn = appContext.getString(StringResources.ap_general_ok),
            action = "action_restart_registration_flow",
            type = 2,
        )
    }

    private fun showBackupError() {
        showDialog(
            title = appContext.getString(StringResources.ap_general_error),
            body = appContext.getString(StringResources.ap_register_profile_backup_error_desc),
            primaryBtn = appContext.getString(StringResources.ap_general_ok),
            action = "action_go_home",
            cancelBtn = null,
            type = 2,
        )
    }

    /**
     * Unlike the other generic dialogs, this falls back to the unknown-error description rather
     * than the 1200 text.
     */
    private fun showGenericError(error: ApiError?) {
        val title = appContext.getString(StringResources.ap_general_error)
        val body = error?.message ?: appContext.getString(StringResources.ap_general_error_unknown_description)
        val btn = appContext.getString(StringResources.ap_general_close)
        showDialog(title, body, btn, "action_dismiss", type = 2)
    }

    /**
     * Replaces any running timer, then shows the full time at once. The first onTick only arrives
     * after the timer starts, so without the final update the old timer text would stay visible.
     * For example, 120 seconds becomes 120000 ms and shows "02:00".
     */
    private fun startCountdown(remainingSeconds: Int) {
        countDownTimer?.cancel()
        val totalMillis = remainingSeconds.toLong() * 1000
        countDownTimer = object : CountDownTimer(totalMillis, 1000) {
            override fun onFinish() {
                // The saved key is cleared when the timer finishes, so a recreated ViewModel falls
                // back to the server's remainingTime instead of resuming at a stale value.
                savedStateHandle.set<Int>("remaining_sms", null)
                _state.update { state -> state.copy(timerState = ActivationCodeError.Resend) }
            }

            override fun onTick(remainingMillis: Long) {
                // Whole remaining seconds are saved on each tick, so a recreated ViewModel resumes
                // from here. For example, 119400 ms is saved as 119.
                savedStateHandle["remaining_sms"] = (remainingMillis / 1000).toInt()
                val timeStr = formatMillis(remainingMillis)
                _state.update { state -> state.copy(timerState = ActivationCodeError.Countdown(timeStr)) }
            }
        }.start()

        _state.update { state -> state.copy(timerState = ActivationCodeError.Countdown(formatMillis(totalMillis))) }
    }

    /**
     * Sends the code (null is allowed) for verification. Success is logged as a device
     * registration and failure as a non-device registration, whatever the error type.
     */
    private fun requestOtp(code: String?) {
        _state.update { state -> state.copy(error = null) }
        viewModelScope.launch(dispatcher) {
            setLoading(true)
            val verifyResult = repository.requestOtp(code, null)
            setLoading(false)
            withContext(Dispatchers.Main) {
                when (verifyResult) {
                    is ApiResult.Success<*> -> {
                        handleVerifyResponse(verifyResult.value as VerifyMobileResponse)
                        RegistrationAnalytics.logRegisterDevice()
                    }

                    is ApiResult.Failure<*> -> {
                        // Whether code is non-null decides how status 1402 is shown in
                        // handleVerifyError.
                        when (val error = verifyResult.error) {
                            is ErrorWrapper -> handleVerifyError(error.error, code != null)
                            Unknown -> showTimeoutDialog(null)
                        }
                        RegistrationAnalytics.logNonDeviceRegistration()
                    }
                }
            }
        }
    }

    /**
     * Formats the time as mm:ss and drops whole hours. For example, 125000 ms gives 2 minutes and
     * 125 − 120 = 5 seconds, so "02:05". 3725000 ms gives 62 − 60 = 2 minutes and 5 seconds, also
     * "02:05". Locale.ENGLISH keeps the digits Latin.
     */
    private fun formatMillis(millis: Long): String {
        return String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)),
        )
    }

    /**
     * USSD navigates away. AUTO_LOGIN shows the mobile-data hint when mobile data is available and
     * the Wi-Fi hint otherwise. Other options do nothing here.
     */
    fun onLoginOptionSelected(option: RegistrationConfigExtraData.LoginOption) {
        when (option) {
            RegistrationConfigExtraData.LoginOption.USSD -> sendUiEffect(NavigationEffect.NavigateToUssd)
            RegistrationConfigExtraData.LoginOption.AUTO_LOGIN -> {
                if (NetworkUtils.isMobileDataAvailable(appContext)) {
                    showNetDataHint()
                } else {
                    showWifiHint()
                }
            }
            else -> {}
        }
        // The change is logged as going from SMS for every option, including ones that had no
        // effect above.
        RegistrationAnalytics.logLoginMethodChange(RegistrationConfigExtraData.LoginOption.SMS, option)
    }

    /**
     * Maps failures from the auto-login send-activation step. Transport and ValueWrapper errors
     * get the generic dialog without retry, 1401 gets the timeout dialog, 1406 goes to the profile
     * screen, and everything else gets a Close dialog.
     */
    fun handleActivationError(error: ApiError?) {
        when (error) {
            is TransportError, is ValueWrapper -> showGenericError(error)
            is BusinessError -> {
                if (error.statusCode == 1401) {
                    showTimeoutDialog(error.message)
                } else if (error.statusCode == 1406) {
                    sendUiEffect(NavigationEffect.NavigateToProfile)
                } else {
                    val title = appContext.getString(StringResources.ap_general_error)
                    val body = error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                    val primaryBtn = appContext.getString(StringResources.ap_general_close)
                    showDialog(title, body, primaryBtn, "action_dismiss", null, 2)
                }
            }
            else -> {
                val title = appContext.getString(StringResources.ap_general_error)
                val body = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
                val primaryBtn = appContext.getString(StringResources.ap_general_close)
                showDialog(title, body, primaryBtn, "action_dismiss", null, 2)
            }
        }
    }

    /**
     * Used when network selection fails. Only status 1401 has a dedicated timeout dialog, and
     * every other error, including a null one, gets the generic dialog.
     */
    fun handleVerifyMobileError(error: ApiError?) {
        when (error) {
            is BusinessError -> {
                if (error.statusCode == 1401) {
                    showTimeoutDialog(error.message)
                } else {
                    showGenericError(error)
                }
            }
            else -> showGenericError(error)
        }
    }

    /**
     * Launching a coroutine lets this be called from any thread or non-suspending code. Effects
     * still go into the channel in call order.
     */
    fun sendUiEffect(effect: NavigationEffect) {
        viewModelScope.launch {
            _events.send(effect)
        }
    }

    fun showNetDataHint() {
        showDialog(
            title = appContext.getString(StringResources.ap_register_activation_type_net_data_hint_title),
            body = appContext.getString(StringResources.ap_register_activation_type_net_data_hint_body),
            primaryBtn = appContext.getString(StringResources.ap_register_activation_type_net_data_hint_confirm_button),
            action = "action_other_options_auto_login",
            cancelBtn = appContext.getString(StringResources.ap_general_cancel),
            type = 9,
        )
    }

    fun showWifiHint() {
        showDialog(
            title = "",
            body = appContext.getString(StringResources.ap_register_activation_type_net_data_wifi_hint_body),
            primaryBtn = appContext.getString(StringResources.ap_general_understand),
            action = "action_dismiss",
            type = 4,
        )
    }

    /**
     * Cancelling the timer stops onTick and onFinish from writing state and SavedStateHandle after
     * the ViewModel is gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * This is the single entry point for UI input. Each event either changes state directly or
     * starts one of the request flows above.
     */
    fun onEvent(event: RegistrationEvent) {
        when (event) {
            is RegistrationEvent.PinChanged -> {
                val pin = event.pin
                // The length check uses the new pin against codeLength. For example, with
                // codeLength 5, typing the fifth digit of "12345" starts verification
                // automatically, while "1234" only updates the field.
                val needVerify = pin.length == _state.value.codeLength
                // Every edit clears the inline error so a previous failure message disappears as
                // the user types.
                _state.update { state -> state.copy(pinValue = pin, error = null) }
                if (needVerify) {
                    sendUiEffect(NavigationEffect.HideKeyboard)
                    requestOtp(_state.value.pinValue)
                }
            }
            RegistrationEvent.VerifyClicked -> {
                requestOtp(_state.value.pinValue)
            }
            RegistrationEvent.ResendClicked -> {
                retryFlow()
            }
            RegistrationEvent.BackClicked -> {
                sendUiEffect(NavigationEffect.NavigateBack)
            }
            // If the SMS retriever fails, manual pin entry is turned on regardless of the initial
            // isOtp decision.
            RegistrationEvent.SmsRetrieverFailed -> {
                _state.update { state -> state.copy(isPinEnabled = true) }
            }
            is RegistrationEvent.SmsReceived -> {
                // A received code is written into the pin field and verified immediately, with no
                // length check.
                _state.update { state -> state.copy(pinValue = event.sms) }
                sendUiEffect(NavigationEffect.HideKeyboard)
                requestOtp(_state.value.pinValue)
            }
            RegistrationEvent.SendActivationCode -> {
                sendActivationCode()
            }
            RegistrationEvent.SupportClicked -> {
                // Nothing happens when the support URL is missing or was empty in config, because
                // init stored those as null. The same applies to the guide URL below.
                _state.value.supportChatUrl?.let { url -> sendUiEffect(NavigationEffect.OpenWebView(url, true)) }
            }
            RegistrationEvent.GuideClicked -> {
                _state.value.infoUrl?.let { url -> sendUiEffect(NavigationEffect.OpenWebView(url, false)) }
            }
            RegistrationEvent.RestartFlowConfirmed -> {
                clearRegistrationData()
            }
            RegistrationEvent.GoHomeConfirmed -> {
                // Loading is turned on before navigating, so the screen shows progress until it is
                // replaced.
                setLoading(true)
                openBoardingScreen()
            }
            RegistrationEvent.AutoLoginConfirmed -> {
                verifyNetworkAndSend()
            }
            is RegistrationEvent.LoginOptionSelected -> {
                onLoginOptionSelected(event.option)
            }
            RegistrationEvent.ToolbarLongClicked -> {
                sendUiEffect(NavigationEffect.ToolbarLongClicked)
            }
        }
    }

    /**
     * Runs the auto-login flow on the injected dispatcher. It checks connectivity, tells the
     * repository the current network type, then sends the activation. Each failure stops the flow
     * with loading turned off.
     */
    fun verifyNetworkAndSend() {
        viewModelScope.launch(dispatcher) {
            // When offline, only the connection hint is shown and loading is never turned on.
            if (!NetworkUtils.isNetworkConnected(appContext)) {
                showDialog(
                    title = "",
                    body = getFormattedString(StringResources.ap_general_internet_connection_error),
                    primaryBtn = appContext.getString(StringResources.ap_general_understand),
                    action = "action_dismiss",
                    type = 4,
                )
                return@launch
            }

            setLoading(true)
            // Mobile data is reported as CELLULAR, and anything else is reported as WIFI.
            val networkType = if (NetworkUtils.isMobileDataAvailable(appContext)) {
                NetworkType.CELLULAR
            } else {
                NetworkType.WIFI
            }

            val networkResult = repository.selectNetwork(networkType)
            // A failed network selection stops the flow before sendActivation. ErrorWrapper is
            // unwrapped, and Unknown gets the timeout dialog.
            if (networkResult is ApiResult.Failure<*>) {
                setLoading(false)
                when (val error = networkResult.error) {
                    is ErrorWrapper -> handleVerifyMobileError(error.error)
                    Unknown -> showTimeoutDialog(null)
                }
                return@launch
            }

            val sendResult = repository.sendActivation(null, null, null)
            // The result is handled on Main, as in handleVerifyResponse, but failures go to
            // handleActivationError, which has no retry dialog.
            withContext(Dispatchers.Main) {
                when (sendResult) {
                    is ApiResult.Success<*> -> handleRegisterResponse(sendResult.value as RegisterResponse)
                    is ApiResult.Failure<*> -> {
                        setLoading(false)
                        handleActivationError(sendResult.value as ApiError?)
                    }
                }
            }
        }
    }

    companion object
}
