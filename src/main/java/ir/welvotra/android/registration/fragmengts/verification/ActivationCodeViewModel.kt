/*
 * Runs the activation-code step of registration: it sends a code, counts down before a resend is
 * allowed, verifies the code the user types, and can also register through a mobile-network check.
 * Values that must survive recreation (code length, seconds left and the inline error) live in the
 * SavedStateHandle. The rest is pushed to the screen through LiveData fields. Each network call
 * runs on Dispatchers.IO between showProgress and hideProgress, and its result is handled on the
 * main thread. Failures become dialogs, an inline error or a page change. The countdown starts in
 * init and restarts after each successful send.
 */
package ir.welvotra.android.registration.fragmengts.verification

import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ir.welvotra.android.registration.RegistrationBaseViewModel
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode
import ir.welvotra.android.registration.domain.model.NetworkType
import ir.welvotra.android.registration.vo.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qi.StringProvider
import mj.ApiError
import mj.NetworkError
import mj.ServerError
import mj.TimeoutError
import of.AdsService
import reflection.ClassResolver as AppNavigation
import bm.DeviceUtils
import result.Result2
import st.Analytics
import app.resources3.StringResourceIds as StringResources
import ti.AppConfig
import app.lifecycle3.OneShotEvent as Event
import vt.RegistrationRepository

/**
 * The screen observes the public LiveData fields, and their values come from init, the timer
 * callbacks and the network handlers below.
 */
internal open class ActivationCodeViewModel(
    appContext: Context,
    repository: RegistrationRepository,
    val handle: SavedStateHandle,
    appNavigation: AppNavigation,
    appConfig: AppConfig,
    adsService: AdsService
) : RegistrationBaseViewModel(repository, appContext, appNavigation, adsService) {

    /**
     * Holds at most one live countdown, because startCountdown cancels the old one before it
     * creates a new one.
     */
    private var timer: CountDownTimer? = null

    private val loadingStatusLive = MutableLiveData<Event<Boolean>>()
    val loadingStatus: LiveData<Event<Boolean>> = loadingStatusLive

    /**
     * Backed by the saved state, so a recreated screen shows the same digit count without another
     * request.
     */
    val codeLength: LiveData<Int> = handle.getLiveData<Int>(CODE_LENGTH)
    /**
     * Holds the inline verification error, and it is cleared to null before each send or verify
     * request.
     */
    val errorMessage = handle.getLiveData<String>(ERROR)

    val phoneHint = repository.phoneHintLive()
    val countryData = repository.countryDataLive()

    private val resendStatusLive = MutableLiveData<Event<Boolean>>()
    val resendStatus: LiveData<Event<Boolean>> = resendStatusLive

    private val timerTickLive = MutableLiveData<Event<Long>>()
    val timerTick: LiveData<Event<Long>> = timerTickLive

    private val resendEnabledLive = MutableLiveData<Event<Boolean>>()
    val resendEnabled: LiveData<Event<Boolean>> = resendEnabledLive

    private val noticeTextLive = MutableLiveData<String>()
    val noticeText: LiveData<String> = noticeTextLive

    private val infoTextLive = MutableLiveData<String>()
    val infoText: LiveData<String> = infoTextLive

    private val autoLoginLive = MutableLiveData<Boolean>()
    val autoLogin: LiveData<Boolean> = autoLoginLive

    init {
        // Uses the code length from the last send response and falls back to 4 when there is no
        // response or it has no length.
        handle[CODE_LENGTH] = repository.lastSendActivationCode()?.codeLength ?: 4

        // Resumes from the saved seconds if the process was recreated mid-countdown, so the wait
        // does not restart from the full value.
        startCountdown(remainingTime)
        // Shows the message from the last send response, if it has one, when the screen opens.
        repository.lastSendActivationCode()?.let {
            it.message?.let { it1 -> showMessage(it1) }
        }

        // Notice and info texts are posted only when config is present and the text is neither
        // null nor empty, so blank values leave the fields unset.
        config?.let {
            if (!it.noticeText.isNullOrEmpty()) {
                noticeTextLive.postValue(it.noticeText)
            }
        }

        config?.let {
            if (!it.infoText.isNullOrEmpty()) {
                infoTextLive.postValue(it.infoText)
            }
        }

        // autoLogin is false only when the Google check is disabled, config.autoLogin is true and
        // Play services report SUCCESS. For example, a device without Play services posts true
        // even with config.autoLogin set.
        var isEnabled = true
        if (!appConfig.isGoogleCheckEnabled()) {
            if (config?.autoLogin == true) {
                if (isGooglePlayAvailable(appContext)) {
                    isEnabled = false
                }
            }
        }
        autoLoginLive.postValue(isEnabled)
    }

    private fun isGooglePlayAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than ConnectionResult.SUCCESS, such as a missing or outdated install,
        // counts as unavailable.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }

    /**
     * Disables resend at once and leaves re-enabling to the timer's onFinish.
     */
    private fun startCountdown(remainingTime: Int) {
        // Cancelling first stops an older timer from also ticking and firing onFinish while the
        // new one runs.
        timer?.cancel()
        createTimer(remainingTime)
        timer?.start()
        // setValue is synchronous and needs the main thread. The call from onSendCodeSuccess runs
        // inside withContext(Dispatchers.Main).
        resendEnabledLive.value = Event(false)
    }

    fun enableResend() {
        // Sets autoLogin to true no matter what init computed.
        autoLoginLive.postValue(true)
    }

    private fun createTimer(remainingTime: Int) {
        // Converts seconds to milliseconds with a one-second interval. With 120 seconds the timer
        // runs for 120000 ms and ticks about once a second.
        timer = object : CountDownTimer(remainingTime * 1_000L, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                // Stores whole seconds left, so a tick at 119400 ms saves 119. That saved value is
                // what remainingTime reads after recreation.
                handle[REMAINING] = (millisUntilFinished / 1_000).toInt()
                timerTickLive.postValue(Event(millisUntilFinished))
            }

            override fun onFinish() {
                // Clearing the saved value makes the next remainingTime fall back to the
                // repository's remainingSeconds or 120 instead of a stale 0.
                handle.set<Int>(REMAINING, null)
                resendStatusLive.postValue(Event(true))
                resendEnabledLive.postValue(Event(true))
            }
        }
    }

    open fun resetState() {
        dismissDialog()
    }

    private val remainingTime: Int
        get() = handle[REMAINING] ?: repository.lastSendActivationCode()?.remainingSeconds ?: 120

    /**
     * Counts send attempts during this ViewModel's lifetime, and the count is passed to analytics
     * with each attempt.
     */
    var requestCounter = 0

    fun sendActivationCode() {
        requestCounter++
        Analytics.logSendActivationCode(requestCounter)
        handle.set<String>(ERROR, null)
        // The request runs on IO, and the result is switched to Main so the handlers can use
        // LiveData setValue through startCountdown.
        viewModelScope.launch(Dispatchers.IO) {
            showProgress()
            val result = repository.sendCode()
            hideProgress()
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result2.Success -> {
                        onSendCodeSuccess(result.value)
                    }
                    is Result2.Failure -> {
                        handleSendCodeError(result.value)
                    }
                }
            }
        }
    }

    private fun handleSendCodeError(error: ApiError) {
        // NetworkError and TimeoutError get a dialog with a retry action. ServerError 1401 gets
        // the restart dialog. Every other error gets a generic dialog that uses the error message
        // or a fallback string.
        when(error) {
            is NetworkError, is TimeoutError -> {
                showErrorDialog(error.message, ACTION_RETRY_ON_SEND_ACTIVATION_CODE)
            }

            is ServerError -> {
                when(error.code) {
                    1401 -> {
                        showRestartDialog(error.message)
                    }
                    else -> {
                        showDialog(
                            appContext.getString(StringResources.ap_general_error),
                            error.message ?: appContext.getString(StringResources.ap_general_error_1200),
                            appContext.getString(StringResources.ap_general_ok),
                            ACTION_DISMISS,
                            null,
                            2
                        )
                    }
                }
            }

            else -> {
                showDialog(
                    appContext.getString(StringResources.ap_general_error),
                    error.message ?: appContext.getString(StringResources.ap_general_error_1200),
                    appContext.getString(StringResources.ap_general_ok),
                    ACTION_DISMISS,
                    null,
                    2
                )
            }
        }
    }

    private fun onSendCodeSuccess(response: SendActivationCode) {
        // Restarts the countdown from the saved value, the new response's remainingSeconds or 120,
        // then shows the response message.
        startCountdown(remainingTime)
        showMessage(response.message)
    }

    fun verifyActivationCode(
        activationCode: String?, nonce: Long?, isTryingWithRecommendedCode: Boolean
    ) {
        handle.set<String>(ERROR, null)
        viewModelScope.launch(Dispatchers.IO) {
            showProgress()
            // activationCode and nonce may each be null, and both are passed to the repository
            // unchanged.
            val result = repository.verifyCode(activationCode, nonce)
            hideProgress()
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result2.Success -> {
                        onVerifyMobileResponse(result.value)

                        Analytics.logVerifySuccess()
                    }
                    is Result2.Failure -> {
                        // A failed attempt with a recommended code shows no error, but the failure
                        // is still logged to analytics below.
                        if (isTryingWithRecommendedCode.not()) {
                            // A non-null activationCode marks the failure as coming from
                            // typed-code entry, which decides how error 1402 is shown.
                            handleVerifyError(result.value, activationCode != null)
                        }

                        Analytics.logVerifyFailure()
                    }
                }
            }
        }
    }

    fun showNetDataHint() {
        // The confirm button carries ACTION_OTHER_OPTIONS_AUTO_LOGIN, and a cancel button is also
        // offered.
        showDialog(
            StringProvider.getString(StringResources.ap_register_activation_type_net_data_hint_title),
            StringProvider.getString(StringResources.ap_register_activation_type_net_data_hint_body),
            StringProvider.getString(StringResources.ap_register_activation_type_net_data_hint_confirm_button),
            ACTION_OTHER_OPTIONS_AUTO_LOGIN,
            StringProvider.getString(StringResources.ap_general_cancel),
            9
        )
    }

    fun showUssdRetryDialog(message: String) {
        // Offers retry with ACTION_RETRY_USSD_VERIFICATION and a cancel button, and shows the
        // caller's message as the body.
        showDialog(
            StringProvider.getString(StringResources.ap_general_error),
            message,
            StringProvider.getString(StringResources.ap_general_retry),
            ACTION_RETRY_USSD_VERIFICATION,
            StringProvider.getString(StringResources.ap_general_cancel),
            2
        )
    }

    fun showWifiHint() {
        val text = StringProvider.getString(StringResources.ap_register_activation_type_net_data_wifi_hint_body)
        // Uses an empty title, and its single button only dismisses.
        showDialog(
            "",
            text,
            appContext.getString(StringResources.ap_general_understand),
            ACTION_DISMISS,
            null,
            4
        )
    }

    private fun showGeneralError(error: ApiError?) {
        // A null error or a null message falls back to the unknown-error description.
        showDialog(
            appContext.getString(StringResources.ap_general_error),
            error?.message ?: appContext.getString(StringResources.ap_general_error_unknown_description),
            appContext.getString(StringResources.ap_general_close),
            ACTION_DISMISS,
            null,
            2
        )
    }

    fun submitRegistration() {
        viewModelScope.launch(Dispatchers.IO) {
            // Checks connectivity before showing progress, so an offline attempt only shows a
            // dialog and never calls the repository.
            if (DeviceUtils.isConnected(appContext).not()) {
                showDialog(
                    "",
                    StringProvider.getString(StringResources.ap_general_internet_connection_error),
                    appContext.getString(StringResources.ap_general_understand),
                    ACTION_DISMISS,
                    null,
                    4
                )
                return@launch
            }

            showProgress()

            // Any connection that is not a mobile network is reported as WIFI.
            val networkType = when {
                DeviceUtils.isMobileNetwork(appContext) -> NetworkType.CELLULAR
                else                                    -> NetworkType.WIFI
            }

            val verifyMobileResult = repository.verifyMobile(networkType)
            // A failed mobile check ends the flow before register is called, and progress is
            // hidden first.
            if (verifyMobileResult is Result2.Failure) {
                hideProgress()
                handleVerifyMobileError(verifyMobileResult.value)
                return@launch
            }

            if (verifyMobileResult !is Result2.Success) {
                return@launch
            }

            // Register is only reached after verifyMobile succeeds, and all three arguments are
            // passed as null.
            val registerResult = repository.register(null, null, null)
            hideProgress()

            withContext(Dispatchers.Main) {
                when (registerResult) {
                    is Result2.Success -> {
                        onRegisterResponse(registerResult.value)
                    }
                    is Result2.Failure -> {
                        handleSubmitRegistrationError(registerResult.value)
                    }
                }
            }
        }
    }

    private fun handleVerifyMobileError(error: ApiError) {
        if (error is ServerError && error.code == 1401) {
            showRestartDialog(error.message)
        } else {
            showGeneralError(error)
        }
    }

    private fun handleSubmitRegistrationError(error: ApiError) {
        // Network and timeout errors use the general error dialog. ServerError 1401 shows restart,
        // ServerError 1406 moves to the Profile page, and everything else shows a close dialog
        // with the message or a fallback.
        when (error) {
            is NetworkError, is TimeoutError -> {
                showGeneralError(error)
            }
            is ServerError                   -> {
                when (error.code) {
                    1401 -> {
                        showRestartDialog(error.message)
                    }
                    1406 -> {
                        postPage(Page.Profile)
                    }
                    else -> {
                        showDialog(
                            appContext.getString(StringResources.ap_general_error),
                            error.message ?: appContext.getString(StringResources.ap_general_error_1200),
                            appContext.getString(StringResources.ap_general_close),
                            ACTION_DISMISS,
                            null,
                            2
                        )
                    }
                }
            }
            else                             -> {
                showDialog(
                    appContext.getString(StringResources.ap_general_error),
                    error.message ?: appContext.getString(StringResources.ap_general_error_1200),
                    appContext.getString(StringResources.ap_general_close),
                    ACTION_DISMISS,
                    null,
                    2
                )
            }
        }
    }

    override fun handleVerifyError(error: ApiError?, fromActivationCode: Boolean): Boolean {
        // The base class gets first chance, and the local mapping below runs only when it returns
        // false.
        if (super.handleVerifyError(error, fromActivationCode)) {
            return true
        }

        // Posted before the error is mapped, so observers get the event whatever the error turns
        // out to be.
        loadingStatusLive.postValue(Event(true))

        when (error) {
            is ServerError                   -> {
                when (error.code) {
                    // 1106 always goes to the inline error and falls back to the invalid-code
                    // string when the server sends no message.
                    1106 -> {
                        val message = error.message ?: appContext.getString(StringResources.ap_register_code_business_error_invalid_code)
                        handle[ERROR] = message
                    }
                    1402 -> {
                        val message = error.message ?: appContext.getString(StringResources.ap_general_error_1402)
                        // For a typed code, 1402 stays inline. Otherwise it shows the restart
                        // dialog with the same message.
                        if (fromActivationCode) {
                            handle[ERROR] = message
                        } else {
                            showRestartDialog(message)
                        }
                    }
                    else -> {
                        val message = error.message ?: appContext.getString(StringResources.ap_general_error_1200)
                        handle[ERROR] = message
                    }
                }
            }
            else                             -> {
                // Non-server errors, including a null error, become an inline message with the
                // general fallback string.
                val message = error?.message ?: appContext.getString(StringResources.ap_general_error_1200)
                handle[ERROR] = message
            }
        }

        // Always returns true, so callers treat every error as handled here.
        return true
    }

    override fun handleRegisterError(error: ApiError?): Boolean {
        if (super.handleRegisterError(error)) {
            return true
        }

        // A server 1406 sends the user to the Profile page instead of showing an error.
        if (error is ServerError && error.code == 1406) {
            postPage(Page.Profile)
            return true
        }

        showDialog(
            appContext.getString(StringResources.ap_general_error),
            error?.message ?: appContext.getString(StringResources.ap_general_error_1200),
            appContext.getString(StringResources.ap_general_close),
            ACTION_DISMISS,
            null,
            2
        )
        // Always returns true after the fallback dialog.
        return true
    }

    override fun onCleared() {
        // Stops the countdown so no tick or finish callback posts into state after the ViewModel
        // is cleared.
        timer?.cancel()
        super.onCleared()
    }

    companion object {
        /**
         * Keys into the SavedStateHandle. Changing one loses values saved under the old key.
         */
        private const val CODE_LENGTH = "code_length"
        private const val REMAINING = "remaining"
        private const val ERROR = "error"
        /**
         * Action identifiers passed with dialogs to mark which action a button belongs to.
         */
        private const val ACTION_DISMISS = "action_dismiss"
        private const val ACTION_RETRY_ON_SEND_ACTIVATION_CODE = "action_retry_on_send_activation_code"
        private const val ACTION_OTHER_OPTIONS_AUTO_LOGIN = "action_other_options_auto_login"
        private const val ACTION_RETRY_USSD_VERIFICATION = "action_retry_ussd_verification"
    }
}
