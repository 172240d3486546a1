/*
 * Runs the USSD registration screen. It seeds UssdScreenState from the repository's phone value
 * and config, and keeps the USSD code and id in step with repository.stateFlow. It turns each
 * RegistrationAction given to onEvent into a state change, a repository request or a one-shot
 * RegistrationEffect. Requests run on the injected dispatcher, and most results are handled after
 * switching to Dispatchers.Main. A successful registration goes through onRegisterSuccess, while
 * each failing request has its own handler that picks a dialog. Every dialog is an effect built by
 * showDialog and tagged with an action string, and the dial-button flag lives in the
 * SavedStateHandle.
 */
package app.registration.ussd

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.ads.AdsApi
import app.backup2.DataSource2
import app.base.getStringForLocale
import app.common.ErrorWrapper
import app.common.Unknown
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.lifecycle2.ApiResult
import app.registration.analytics.RegistrationAnalytics
import app.registration4.RegistrationViewModel2
import app.resources6.StringResources
import app.telemetry.SentryUserTracker
import app.util2.NetworkUtils
import ir.welvotra.android.registration.common.vo.DialogData
import ir.welvotra.android.registration.data.entity.respons.AutoLoginData
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfigExtraData.LoginOption
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.domain.model.NetworkType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import reflection.ClassResolver
import registration.ui.RegistrationAction
import registration.ui.RegistrationEffect
import registration.ui.UssdScreenState

/**
 * The dispatcher runs the repository, config, ads and backup calls launched here. appContext
 * supplies both the string lookups and the network checks.
 */
class RegistrationViewModel(
    private val appContext: Context,
    private val repository: RegistrationViewModel2,
    private val handle: SavedStateHandle,
    private val appNavigation: ClassResolver,
    private val adsService: AdsApi,
    private val configService: ConfigListener,
    private val appearanceService: ConfigStore,
    private val backupRestoreService: DataSource2,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Coroutines on the dispatcher and on the main thread both write this state.
     * MutableStateFlow.update retries its copy until the compare-and-set succeeds, so concurrent
     * writers such as setLoading and the stateFlow collector each keep the fields set by the
     * other.
     */
    private val mutableState = MutableStateFlow(UssdScreenState())
    val state = mutableState.asStateFlow()

    /**
     * receiveAsFlow hands each effect to only one collector. The buffered capacity holds effects
     * sent while no collector is active.
     */
    private val eventChannel = Channel<RegistrationEffect>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    init {
        // A null result becomes an empty string. A number starting with 9 gains a leading zero, so
        // "9121234567" becomes "09121234567", while "09121234567" and "" pass through unchanged.
        val rawPhone = repository.resultLiveData.value as String? ?: ""
        val formattedPhone = if (rawPhone.startsWith("9")) "0$rawPhone" else rawPhone
        val config = repository.config
        val realOptions = config?.extraData?.options ?: emptyList()
        // USSD is dropped because it is the current method, so [SMS, USSD, AUTO_LOGIN] becomes
        // [SMS, AUTO_LOGIN].
        val cleanOptions = realOptions.filter { it != LoginOption.USSD }

        // takeIf turns an empty URL into null. SupportClicked and GuideClicked then send no effect
        // instead of opening an empty page.
        mutableState.update {
            it.copy(
                mobileNumber = formattedPhone,
                supportChatUrl = repository.config?.supportChatUrl?.takeIf { url -> url.isNotEmpty() },
                infoUrl = repository.config?.infoUrl?.takeIf { url -> url.isNotEmpty() },
                loginOptions = cleanOptions
            )
        }

        // This collector runs for the whole life of viewModelScope. Every emission overwrites both
        // fields, so a null AutoLoginData clears ussdCode and ussdId, which makes DialClicked and
        // resendCode do nothing.
        viewModelScope.launch {
            repository.stateFlow.collect { value ->
                val data = value as AutoLoginData?
                mutableState.update { current ->
                    current.copy(
                        ussdCode = data?.ussdCode,
                        ussdId = data?.ussdId
                    )
                }
            }
        }
    }

    // --- Main Action Handler ---
    fun onEvent(event: RegistrationAction) {
        when (event) {
            RegistrationAction.DialClicked -> {
                // Nothing happens until a USSD code has arrived. The flag is saved before the dial
                // effect is sent, so resetDialButton later sees it set and starts a silent
                // verification.
                state.value.ussdCode?.let {
                    setDialButtonStat(true)
                    sendEffect(RegistrationEffect.DialUssd(it))
                }
            }
            // VerifyClicked and RetryUssdVerification both take the non-silent path, so every
            // failure shows a dialog.
            RegistrationAction.VerifyClicked -> resendCode(false)
            RegistrationAction.BackClicked -> sendEffect(RegistrationEffect.NavigateBack)
            is RegistrationAction.LoginOptionSelected -> handleLoginOption(event.option)
            RegistrationAction.RetryUssdVerification -> resendCode(false)
            RegistrationAction.SupportClicked -> {
                state.value.supportChatUrl?.let { sendEffect(RegistrationEffect.OpenWebView(it, true)) }
            }
            RegistrationAction.GuideClicked -> {
                state.value.infoUrl?.let { sendEffect(RegistrationEffect.OpenWebView(it, false)) }
            }
            RegistrationAction.RestartFlowConfirmed -> clearSession()
            // Loading is switched on before the home effect is sent, and nothing here switches it
            // off again.
            RegistrationAction.GoHomeConfirmed -> {
                setLoading(true)
                navigateToBoardingScreen()
            }
            RegistrationAction.AutoLoginConfirmed -> checkNetworkAndAutoLogin()
            RegistrationAction.ToolbarLongClicked -> sendEffect(RegistrationEffect.ToolbarLongClicked)
        }
    }

    /**
     * Each effect is sent from its own coroutine, so callers on any thread don't suspend. If the
     * buffer is full, only that coroutine waits.
     */
    fun sendEffect(effect: RegistrationEffect) {
        viewModelScope.launch {
            eventChannel.send(effect)
        }
    }

    private fun checkNetworkAndAutoLogin() {
        viewModelScope.launch(dispatcher) {
            // When offline, this returns after the dialog, before loading is shown and before any
            // request is made.
            if (!NetworkUtils.isNetworkConnected(appContext)) {
                val body = getStringForLocale(StringResources.ap_general_internet_connection_error)
                val btn = appContext.getString(StringResources.ap_general_understand)
                showDialog("", body, btn, "action_dismiss", newAppDialogType = 4)
                return@launch
            }

            setLoading(true)
            // CELLULAR is chosen whenever mobile data is available, even if Wi-Fi is also up.
            // Otherwise WIFI is used.
            val netType = if (NetworkUtils.isMobileDataAvailable(appContext)) NetworkType.CELLULAR else NetworkType.WIFI

            // The two requests run in sequence. sendActivation is called with all-null arguments,
            // and only after selectNetwork succeeds.
            when (val result = repository.selectNetwork(netType)) {
                is ApiResult.Success<*> -> when (val registerResult = repository.sendActivation(null, null, null)) {
                    is ApiResult.Success<*> -> withContext(Dispatchers.Main) { onRegisterSuccess(registerResult.value as RegisterResponse) }
                    is ApiResult.Failure<*> -> withContext(Dispatchers.Main) {
                        // Loading is cleared only on failure. On success it stays on until
                        // onRegisterSuccess either navigates or clears it in its failure branch.
                        setLoading(false)
                        handleAutoLoginError(registerResult.value as ApiError?)
                    }
                }
                is ApiResult.Failure<*> -> {
                    setLoading(false)
                    // A failure in selectNetwork is handled on the dispatcher thread without
                    // switching to Main. The wrapped error goes to handleLoginError, and Unknown
                    // shows the timeout dialog with the default message.
                    when (val error = result.error) {
                        is ErrorWrapper -> handleLoginError(error.error)
                        Unknown -> showTimeoutError(null)
                    }
                }
            }
        }
    }

    private fun navigateToBoardingScreen() {
        // If boardingSeen is true, the class resolved for -1001 is used, otherwise the one for
        // -1034. The choice is read from the current appearance config each time.
        val targetClass = if (appearanceService.current().boardingSeen)
            appNavigation.resolveClass(-1001)
        else
            appNavigation.resolveClass(-1034)
        sendEffect(RegistrationEffect.NavigateToHome(targetClass))
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.update { it.copy(isLoading = isLoading) }
    }

    private fun handleLoginOption(option: LoginOption) {
        // AUTO_LOGIN does not log in here. It only shows a hint dialog, and which hint depends on
        // whether mobile data is available.
        when (option) {
            LoginOption.USSD -> { /* Already here */ }
            LoginOption.AUTO_LOGIN -> {
                if (NetworkUtils.isMobileDataAvailable(appContext)) showNetDataHint() else showWifiHint()
            }
            LoginOption.SMS -> requestSmsActivation()
        }
        // The change is logged for every option, including USSD, with USSD as the source method.
        RegistrationAnalytics.logLoginMethodChange(LoginOption.USSD, option)
    }

    // --- Networking & Logic ---

    fun requestCountdown(requestId: Long?, isSilent: Boolean) {
        viewModelScope.launch(dispatcher) {
            setLoading(true)
            // The first argument is always null, and requestId is the ussdId that resendCode
            // passes in.
            val result = repository.requestOtp(null, requestId)
            // Loading is cleared before the result is examined, so it is off during both the
            // success and failure handling.
            setLoading(false)
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> {
                        onVerifyMobileSuccess(result.value as VerifyMobileResponse)
                        // The device event is logged after onVerifyMobileSuccess has launched any
                        // registration request, not after that request finishes.
                        RegistrationAnalytics.logRegisterDevice()
                    }
                    is ApiResult.Failure<*> -> {
                        when (val e = result.error) {
                            is ErrorWrapper -> {
                                // Silent mode hides only ErrorWrapper failures. An Unknown
                                // failure still shows the timeout dialog, and the non-device
                                // analytics event is logged either way.
                                if (!isSilent) { // Only show error if not silent
                                    handleVerifyMobileError(e.error)
                                }
                            }
                            Unknown -> showTimeoutError(null)
                        }
                        RegistrationAnalytics.logNonDeviceRegistration()
                    }
                }
            }
        }
    }

    fun requestSmsActivation() {
        viewModelScope.launch(dispatcher) {
            setLoading(true)
            // On success, showSendCodeMessage decides between a dialog and a direct move to the
            // SMS screen.
            val result = repository.refreshStatus()
            setLoading(false)
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> showSendCodeMessage(result.value as SendActivationCode)
                    is ApiResult.Failure<*> -> {
                        when (val e = result.error) {
                            is ErrorWrapper -> handleSendCodeError(e.error)
                            Unknown -> showTimeoutError(null)
                        }
                    }
                }
            }
        }
    }

    fun resendCode(isSilent: Boolean) {
        // Without a ussdId this does nothing at all, including no loading state and no analytics.
        val id = state.value.ussdId
        if (id != null) requestCountdown(id, isSilent)
    }

    private fun onVerifyMobileSuccess(data: VerifyMobileResponse) {
        // A null nationalIdMode is replaced with NONE in the response object itself before the
        // checks below run.
        if (data.nationalIdMode == null)
            data.nationalIdMode = VerifyMobileResponse.NationalIdMode.NONE

        // Registration starts here only when neither a profile nor a national id is needed.
        // Otherwise this method makes no request.
        if (!data.isNeedProfile && !data.isNationalIdNeeded) {
            viewModelScope.launch(dispatcher) {
                setLoading(true)
                // The three null arguments match the call in checkNetworkAndAutoLogin, and both
                // paths hand the result to onRegisterSuccess.
                when (val result = repository.sendActivation(null, null, null)) {
                    is ApiResult.Success<*> -> withContext(Dispatchers.Main) { onRegisterSuccess(result.value as RegisterResponse) }
                    is ApiResult.Failure<*> -> withContext(Dispatchers.Main) {
                        setLoading(false)
                        handleRegisterError(result.value as ApiError?)
                    }
                }
            }
        }
    }

    private fun onRegisterSuccess(data: RegisterResponse) {
        // onSubmit runs whether or not the response passes the checks that follow.
        repository.onSubmit()
        // Both isSuccessful(data) and isVerified() must be true. If either fails, the else branch
        // shows the restart dialog.
        if (repository.isSuccessful(data) && repository.isVerified()) {
            repository.onStart()
            repository.onResume()
            repository.setTimeout(data.appId)
            // A null hasPassword is passed as false.
            repository.setLoading(data.hasPassword ?: false)
            repository.resetFlow()
            repository.onCleared()
            repository.onCancel()
            repository.setPhone(data.encMobile)
            repository.handleResponse(data.appearanceConfig)

            // appId becomes the Sentry user id once the repository calls above have run.
            SentryUserTracker.instance.setUserId(data.appId)
            repository.clearErrors()

            viewModelScope.launch {
                // Only an explicit true triggers the refresh, so null and false skip it. The steps
                // run in sequence, so navigation happens only after the config refresh and the ads
                // cache clear have returned.
                if (data.fetchConfig == true) {
                    withContext(dispatcher) { configService.refresh(true) }
                }
                withContext(dispatcher) { adsService.clearCache() }

                // With hasBackup true, checkMobileActivation must succeed before the boarding
                // navigation happens. A null hasBackup goes straight to navigation.
                if (data.hasBackup == true) checkMobileActivation()
                else navigateToBoardingScreen()
            }
        } else {
            // Loading is cleared so the restart dialog is not covered by the loading indicator.
            setLoading(false)
            val t = appContext.getString(StringResources.ap_general_error_unknown)
            val b = appContext.getString(StringResources.ap_general_retry_description)
            val btn = appContext.getString(StringResources.ap_general_retry)
            showDialog(t, b, btn, "action_restart_registration_flow", null, 9)
        }
    }

    /**
     * This runs inside the coroutine launched by onRegisterSuccess. On success, loading stays on
     * while the screen navigates. On failure, the backup error dialog is shown with the go-home
     * action.
     */
    private suspend fun checkMobileActivation() {
        setLoading(true)
        when (val result = backupRestoreService.refreshData()) {
            is ApiResult.Success<*> -> navigateToBoardingScreen()
            is ApiResult.Failure<*> -> {
                setLoading(false)
                showBackupError()
            }
        }
    }

    private fun clearSession() {
        // The two repository calls run in this order, and this view model's state is left as it
        // is.
        repository.onRetry()
        repository.onPause()
    }

    /**
     * The flag is kept in the SavedStateHandle, so it outlives process recreation, and it reads as
     * false when it has never been set.
     */
    fun setDialButtonStat(b: Boolean) = handle.set(TAG_DIAL_BUTTON_STAT, b)
    fun isDialButtonStat(): Boolean = handle.get<Boolean>(TAG_DIAL_BUTTON_STAT) ?: false
    fun resetDialButton() {
        if (isDialButtonStat()) {
            // The flag is cleared before resending, so a second call finds it false and does not
            // send another request. Silent mode hides ErrorWrapper failures only.
            setDialButtonStat(false)
            resendCode(true)
        }
    }

    // --- Error handlers ---

    private fun handleSendCodeError(error: ApiError?) {
        // A transport or ValueWrapper error gets the full-screen retry dialog. A business 1401
        // gets the timeout dialog. Everything else, including a null error, gets a closable dialog
        // with the error's message or the 1200 fallback.
        if (error is TransportError || error is ValueWrapper)
            showRetryDialog(error?.message, "action_retry_on_send_activation_code")
        else if (error is BusinessError && error.statusCode == 1401)
            showTimeoutError(error.message)
        else {
            val t = appContext.getString(StringResources.ap_general_error)
            val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val c = appContext.getString(StringResources.ap_general_close)
            showDialog(t, msg, c, "action_dismiss", newAppDialogType = 2)
        }
    }

    private fun handleAutoLoginError(error: ApiError?) {
        // A business 1406 shows no dialog. Transport and ValueWrapper errors get the generic error
        // dialog, not a retry dialog.
        if (error is TransportError || error is ValueWrapper) showGenericError(error)
        else if (error is BusinessError) {
            if (error.statusCode == 1401) showTimeoutError(error.message)
            else if (error.statusCode == 1406) { /* No dialog */ }
            else {
                val t = appContext.getString(StringResources.ap_general_error)
                val msg = error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                val c = appContext.getString(StringResources.ap_general_close)
                showDialog(t, msg, c, "action_dismiss", null, 2)
            }
        } else {
            val t = appContext.getString(StringResources.ap_general_error)
            val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val c = appContext.getString(StringResources.ap_general_close)
            showDialog(t, msg, c, "action_dismiss", null, 2)
        }
    }

    private fun handleLoginError(error: ApiError?) {
        // Only business status 1401 is singled out here, and every other error, null included,
        // gets the generic dialog.
        if (error is BusinessError) {
            if (error.statusCode == 1401) showTimeoutError(error.message)
            else showGenericError(error)
        } else showGenericError(error)
    }

    private fun handleRegisterError(error: ApiError?) {
        // Error handling here matches handleAutoLoginError, except that transport and ValueWrapper
        // errors get a retry dialog tagged "action_retry_register".
        if (error is TransportError || error is ValueWrapper) showRetryDialog(error?.message, "action_retry_register")
        else if (error is BusinessError) {
            if (error.statusCode == 1401) showTimeoutError(error.message)
            else if (error.statusCode == 1406) { /* No dialog */ }
            else {
                val t = appContext.getString(StringResources.ap_general_error)
                val msg = error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                val c = appContext.getString(StringResources.ap_general_close)
                showDialog(t, msg, c, "action_dismiss", null, 2)
            }
        } else {
            val t = appContext.getString(StringResources.ap_general_error)
            val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            val c = appContext.getString(StringResources.ap_general_close)
            showDialog(t, msg, c, "action_dismiss", null, 2)
        }
    }

    private fun handleVerifyMobileError(error: ApiError?) {
        // Both 1401 and 1402 lead to the timeout dialog, and 1402 falls back to its own string.
        // The remaining cases end in the USSD error dialog, whose retry repeats verification. For
        // 1106 the fallback text is the invalid-code string.
        if (error is TransportError || error is ValueWrapper) showRetryDialog(error?.message, "action_retry_on_verify_mobile")
        else if (error is BusinessError) {
            if (error.statusCode == 1401) showTimeoutError(error.message)
            else if (error.statusCode == 1402) {
                showTimeoutError(error.message ?: appContext.getString(StringResources.ap_general_error_1402))
            } else {
                val msg = if (error.statusCode == 1106) {
                    error.message ?: appContext.getString(StringResources.ap_register_code_business_error_invalid_code)
                } else {
                    error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                }
                showUssdError(msg)
            }
        } else {
            val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
            showUssdError(msg)
        }
    }

    // --- Helpers producing Dialog Effects ---

    private fun showDialog(title: String, body: String, action1: String, action: String, action2: String? = null, newAppDialogType: Int? = null, isFullScreen: Boolean = false) {
        // isFullScreen takes priority. A full-screen dialog still carries newAppDialogType, which
        // is null in every full-screen call made here.
        val type = if (isFullScreen) DialogData.DialogType.FullScreenDialog else DialogData.DialogType.NewAppDialog
        sendEffect(RegistrationEffect.ShowDialog(
            DialogData(
                title = title,
                body = body,
                type = type,
                action1Text = action1,
                action2Text = action2,
                action = action,
                newAppDialogType = newAppDialogType
            )
        ))
    }

    fun showUssdError(message: String) {
        // The title and buttons come from getStringForLocale, not appContext.getString. The
        // message is used exactly as given.
        showDialog(
            getStringForLocale(StringResources.ap_general_error),
            message,
            getStringForLocale(StringResources.ap_general_retry),
            "action_retry_ussd_verification",
            getStringForLocale(StringResources.ap_general_cancel),
            2
        )
    }

    private fun showRetryDialog(message: String?, retryAction: String) {
        val t = appContext.getString(StringResources.ap_general_error)
        // showRetryDialog is the only caller that asks for a full-screen dialog, and a null
        // message falls back to the server error description.
        val msg = message ?: appContext.getString(StringResources.ap_register_server_error_desc)
        val btn = appContext.getString(StringResources.ap_general_retry)
        showDialog(t, msg, btn, retryAction, isFullScreen = true)
    }

    private fun showTimeoutError(message: String?) {
        val t = appContext.getString(StringResources.ap_general_error)
        val msg = message ?: appContext.getString(StringResources.ap_register_mobile_timeout_error)
        val btn = appContext.getString(StringResources.ap_general_ok)
        // Confirming this dialog is tagged to restart the registration flow, whatever message is
        // shown.
        showDialog(t, msg, btn, "action_restart_registration_flow", newAppDialogType = 2)
    }

    private fun showBackupError() {
        val t = appContext.getString(StringResources.ap_general_error)
        val msg = appContext.getString(StringResources.ap_register_profile_backup_error_desc)
        val btn = appContext.getString(StringResources.ap_general_ok)
        // The action sends the user home even though the backup refresh failed.
        showDialog(t, msg, btn, "action_go_home", null, 2)
    }

    private fun showGenericError(error: ApiError?) {
        val t = appContext.getString(StringResources.ap_general_error)
        // The fallback here is the unknown-error description, not the 1200 string the other
        // handlers use.
        val msg = error?.message ?: appContext.getString(StringResources.ap_general_error_unknown_description)
        val btn = appContext.getString(StringResources.ap_general_close)
        showDialog(t, msg, btn, "action_dismiss", newAppDialogType = 2)
    }

    private fun showSendCodeMessage(data: SendActivationCode) {
        // A null or blank description skips the dialog and goes straight to the SMS screen. In the
        // else branch, the non-null assertion holds because isNullOrBlank has just returned false.
        if (data.description.isNullOrBlank()) sendEffect(RegistrationEffect.NavigateToSms)
        else showDialog(
            appContext.getString(StringResources.ap_general_attention),
            data.description!!,
            appContext.getString(StringResources.ap_general_ok),
            "action_go_to_sms_page"
        )
    }

    // --- Hints ---
    private fun showNetDataHint() {
        val t = appContext.getString(StringResources.ap_register_activation_type_net_data_hint_title)
        val b = appContext.getString(StringResources.ap_register_activation_type_net_data_hint_body)
        val btn = appContext.getString(StringResources.ap_register_activation_type_net_data_hint_confirm_button)
        val c = appContext.getString(StringResources.ap_general_cancel)
        // This hint's first button carries the auto-login action and offers cancel as the second
        // button.
        showDialog(t, b, btn, "action_other_options_auto_login", c, 9)
    }

    private fun showWifiHint() {
        val b = appContext.getString(StringResources.ap_register_activation_type_net_data_wifi_hint_body)
        val btn = appContext.getString(StringResources.ap_general_understand)
        // The Wi-Fi hint has an empty title and a single button that only dismisses, so no login
        // follows from it.
        showDialog("", b, btn, "action_dismiss", newAppDialogType = 4)
    }

    companion object {
        /**
         * This is the SavedStateHandle key shared by setDialButtonStat and isDialButtonStat.
         */
        private const val TAG_DIAL_BUTTON_STAT = "dial_button_stat"
    }
}
