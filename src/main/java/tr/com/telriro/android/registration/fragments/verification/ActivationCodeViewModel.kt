/*
 * Runs the activation-code page: on creation it starts a resend countdown, builds the description
 * text and exposes LiveData signals that the page observes. Sending a code, verifying the typed
 * code and registering each run in viewModelScope on the main dispatcher. Each shows loading
 * around one repository call, then sends a Success to its handler and a Failure to error handling.
 * A successful verification picks the next step from passCodeMode, either registering at once or
 * pushing a PIN page. The countdown timer is shared state: startCountdown replaces any running
 * timer, and onCleared cancels it.
 */
package tr.com.telriro.android.registration.fragments.verification

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import wallet.app.android.feature.registration.analytics.provider.AnalyticsProvider
import feature.registration.android.app.main.data.repository.LanguageRepository
import ir.welvotra.android.core.ui.dialog.AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.app.android.core.domain.AppStore as BackupRestoreManager
import reflection.ClassResolver as AppNavigation
import android.content.Context as AppContext
import app.lifecycle2.ApiResult as Result
import app.lifecycle3.OneShotEvent as ConsumableEvent
import api.request.ApiError
import api.request.NoConnectivityError as NoConnectionError
import api.request.BusinessError as ServerError
import api.request.TransportError as TimeoutError
import app.resources14.SpannableBuilder
import tr.com.telriro.android.registration.RegistrationBaseViewModel
import tr.com.telriro.android.registration.data.entity.respons.RegisterResponse
import tr.com.telriro.android.registration.data.entity.respons.SendActivationCode
import tr.com.telriro.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.vo.CountryData
import tr.com.telriro.android.registration.vo.Page

class ActivationCodeViewModel(
    appContext: AppContext,
    repository: LanguageRepository,
    appNavigation: AppNavigation,
    backupRestoreManager: BackupRestoreManager?
) : RegistrationBaseViewModel(repository, appContext, appNavigation, backupRestoreManager) {

    /**
     * Holds at most one live timer; startCountdown cancels the old one before replacing it, so two
     * timers never tick into the same LiveData.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Counts sendActivationCode calls for the life of this ViewModel; it is incremented before
     * logging, so the first resend is logged as attempt 1.
     */
    private var attemptCount: Int = 0

    /**
     * Recomputed whenever the phone number or the country emits; nothing is posted until both are
     * present and the number is not blank.
     */
    val descriptionText = MediatorLiveData<SpannableString>()

    private val _loadingStateLiveData: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val loadingStateLiveData: LiveData<ConsumableEvent<Boolean>> = _loadingStateLiveData

    private val _timerSecondsLiveData = MutableLiveData<Int>()
    val timerSecondsLiveData: LiveData<Int> = _timerSecondsLiveData

    private val _errorMessageLiveData = MutableLiveData<String?>()
    val errorMessageLiveData: LiveData<String?> = _errorMessageLiveData

    private val phoneNumber: LiveData<String> = repository.phoneNumber

    private val country: LiveData<CountryData> = repository.countryData()

    /**
     * Boolean and tick signals are wrapped in ConsumableEvent so the page can handle each emission
     * once, for example after a configuration change.
     */
    private val _resendEnabledLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    val resendEnabledLiveData: LiveData<ConsumableEvent<Boolean>> = _resendEnabledLiveData

    private val _timerTickLiveData = MutableLiveData<ConsumableEvent<Long>>()
    val timerTickLiveData: LiveData<ConsumableEvent<Long>> = _timerTickLiveData

    private val _countdownActiveLiveData = MutableLiveData<ConsumableEvent<Boolean>>()
    val countdownActiveLiveData: LiveData<ConsumableEvent<Boolean>> = _countdownActiveLiveData

    init {

        // Falls back to 4 when no send-code response is stored in the repository.
        val codeLength = repository.sendActivationCodeResponse?.codeLength ?: 4

        val bundle = Bundle()
        bundle.putString("CountryCode", countryCode)
        trackEvent("R_EACP", bundle)

        _timerSecondsLiveData.value = codeLength

        // The first countdown lasts the stored remainingTime, or 120 seconds when none is stored.
        startCountdown(countDownTimerSeconds)

        // The toast appears only when the stored response carries a verifyDesc.
        repository.sendActivationCodeResponse?.verifyDesc?.let {
            showToast(it)
        }

        // Each source passes its new value together with the other source's current value, so
        // whichever of the two arrives second produces the first text.
        descriptionText.addSource(phoneNumber) { updateDescription(it, country.value) }
        descriptionText.addSource(country) { updateDescription(phoneNumber.value, it) }

    }

    /**
     * Returns to the previous page; the edit icon in the description text calls this too.
     */
    override fun retry() {
        popBackStack(null, false)
    }

    fun register() {
        // The page's signals are set on the main thread; the repository sends the request off it.
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()

            val response = repository.register(null, null, null)

            hideLoading()

            when (response) {
                is Result.Success -> {
                    val r = response.value
                    handleRegisterResponse(r)
                }
                is Result.Failure<*> -> {
                    val error = response.value as ApiError?
                    handleError(error)
                }
            }

        }
    }

    fun sendActivationCode() {

        // Incremented even if the request later fails, so the logged attempt number counts taps,
        // not successful sends.
        attemptCount++

        val bundle = Bundle()
        bundle.putInt("AttemptNumber", attemptCount)
        trackEvent("R_RAC", bundle)

        // Clears any earlier error message before the new request, so a stale message does not
        // stay on screen.
        _errorMessageLiveData.postValue(null)
        viewModelScope.launch(Dispatchers.Main) {

            showLoading()

            val result = repository.sendActivationCode()

            hideLoading()

            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> {
                        onSendCodeSuccess(result.value)
                    }
                    is Result.Failure<*> -> {
                        handleSendCodeError(result.value as ApiError?)
                    }
                }
            }
        }
    }

    fun verifyMobile(smsCode: String) {
        _errorMessageLiveData.postValue(null)

        viewModelScope.launch(Dispatchers.Main) {

            showLoading()

            val result = repository.verifyMobile(smsCode)

            hideLoading()

            withContext(Dispatchers.Main) {
                when (result) {
                    is Result.Success -> {
                        handleVerifyResponse(result.value)

                        // Logged only after handleVerifyResponse has already started navigation or
                        // registration.
                        trackEvent("R_D", Bundle())
                    }
                    is Result.Failure<*> -> handleVerifyError(result.value as ApiError?)
                        .also {
                            // The failure event is logged after the error UI has been set.
                            trackEvent("R_ND", Bundle())
                        }
                }
            }
        }
    }

    /**
     * Reads the stored response on every access rather than caching it, so each restart of the
     * countdown uses whatever remainingTime the repository holds at that moment.
     */
    val countDownTimerSeconds: Int
        get() {
            val remainingTime = repository.sendActivationCodeResponse?.remainingTime
            return remainingTime ?: 120
        }

    /**
     * Connectivity and timeout failures get a retry dialog keyed to resending. A server error with
     * status 1401 gets the plain error dialog. Everything else, including a null error, gets a
     * warning dialog with the server message or a generic one.
     */
    private fun handleSendCodeError(error: ApiError?) {

        if (error is NoConnectionError || error is TimeoutError) {
            showRetryDialog(error.message, "action_retry_on_send_activation_code")
            return
        }

        if (error is ServerError && error.statusCode == 1401) {
            showErrorDialog(error.message)
            return
        }

        val title = appContext.getString(R.string.reg_error)
        val message = error?.message ?: appContext.getString(R.string.reg_error_in_server)
        val buttonLabel = appContext.getString(R.string.reg_ok)
        showDialog(
            title,
            message,
            buttonLabel,
            "action_dismiss",
            null,
            AppDialog.IconType.Warning
        )

    }

    /**
     * Its first two branches match handleSendCodeError, but with a retry key for verifying. Other
     * failures do not open a dialog; they set errorMessageLiveData so the page can show the
     * message inline.
     */
    private fun handleVerifyError(error: ApiError?) {
        if (error is NoConnectionError || error is TimeoutError) {
            showRetryDialog(error.message, "action_retry_on_verify_mobile")
            return
        }

        if (error is ServerError && error.statusCode == 1401) {
            showErrorDialog(error.message)
            return
        }

        _loadingStateLiveData.value = ConsumableEvent(true)

        // The server message always wins. When it is null, status 1106 falls back to the
        // invalid-code string, 1402 to the expired-code string, and any other status to the
        // generic server error.
        if (error is ServerError) {
            when (error.statusCode) {
                1106 -> {
                    _errorMessageLiveData.value = error.message
                        ?: appContext.getString(R.string.sp_register_verification_invalid_code)
                }
                1402 -> {
                    _errorMessageLiveData.value = error.message
                        ?: appContext.getString(R.string.sp_register_verification_expired_code)
                }
                else -> {
                    _errorMessageLiveData.value = error.message
                        ?: appContext.getString(R.string.reg_error_in_server)
                }
            }
        } else {
            _errorMessageLiveData.value = error?.message
                ?: appContext.getString(R.string.reg_error_in_server)
        }
    }

    /**
     * Cancel, create and start must run in this order. Starting before creating would restart the
     * old timer, and skipping the cancel would leave the old timer running.
     */
    fun startCountdown(seconds: Int) {
        countDownTimer?.cancel()
        createCountdownTimer(seconds)
        countDownTimer?.start()
        _countdownActiveLiveData.postValue(ConsumableEvent(true))
    }

    private fun createCountdownTimer(seconds: Int) {
        // The seconds value becomes milliseconds with one tick per second. For example, 120 gives
        // 120000 ms total and about 120 onTick calls before onFinish.
        val totalTime = seconds * 1000L
        val interval = 1000L
        countDownTimer = object : CountDownTimer(totalTime, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // The page receives the remaining milliseconds, not seconds. setValue is used
                // here, so the timer must be created and started on the main thread, as init and
                // the main-dispatcher coroutines do.
                _timerTickLiveData.value = ConsumableEvent(millisUntilFinished)
            }

            override fun onFinish() {
                // The end of the countdown is the only place that enables resending.
                _resendEnabledLiveData.value = ConsumableEvent(true)
            }
        }
    }

    private fun onSendCodeSuccess(response: SendActivationCode) {
        startCountdown(countDownTimerSeconds)
        showToast(response.verifyDesc)
    }

    private fun handleVerifyResponse(response: VerifyMobileResponse) {
        // NONE registers directly from this page. LOGIN and REGISTER open the PIN-entry and
        // PIN-definition pages. Any other mode shows a generic error dialog.
        when (response.passCodeMode) {
            VerifyMobileResponse.PassCodeMode.NONE -> {
                register()
            }
            VerifyMobileResponse.PassCodeMode.LOGIN -> {
                pushPage(Page.EnterPin)
            }
            VerifyMobileResponse.PassCodeMode.REGISTER -> {
                pushPage(Page.DefinePin)
            }
            else -> {
                val title = appContext.getString(R.string.reg_error)
                val message = appContext.getString(R.string.reg_error_in_server)
                val buttonLabel = appContext.getString(R.string.reg_ok)
                showDialog(
                    title,
                    message,
                    buttonLabel,
                    "action_dismiss",
                    null,
                    AppDialog.IconType.Error
                )
            }
        }
    }

    private fun updateDescription(phoneNumber: String?, country: CountryData?) {
        if (!phoneNumber.isNullOrBlank() && country != null) {
            val code = country.code
            // removePrefix drops only one leading zero. For example, code "44" with number "07700"
            // gives phone "447700".
            val shortPhoneNumber = phoneNumber.removePrefix("0")
            val phone = code + shortPhoneNumber

            // The trailing spaces leave room for the edit icon placed over the last character
            var description = appContext.getString(R.string.sp_register_verification_description) + "   "
            // The format call fills the description's placeholder with the combined phone string;
            // the appended spaces stay at the end.
            description = String.format(description, phone)

            val span = ImageSpan(appContext, R.drawable.sp_registration_edit)
            val builder = SpannableBuilder(description)
            // The image covers only the last character, one of the appended spaces, and tapping it
            // calls retry to go back and edit the number.
            builder.addSpan(span, description.length - 1, description.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                retry()
            }
            // Both spans apply to the phone substring, so the number appears 1.2 times larger and
            // in bold.
            builder.addLink(RelativeSizeSpan(1.2f), phone)
            builder.addLink(StyleSpan(Typeface.BOLD), phone)
            // postValue is used, so the text reaches observers on the main thread even when this
            // runs from a source callback.
            descriptionText.postValue(builder.build())
        }
    }

    private fun trackEvent(event: String, bundle: Bundle) {
        // Nothing is logged when the analytics provider returns null.
        AnalyticsProvider.getAnalytics()?.logEvent(event, bundle)
    }

    override fun onCleared() {
        // Cancels the timer so no tick or finish callback writes to LiveData after the ViewModel
        // is cleared.
        countDownTimer?.cancel()
        super.onCleared()
    }
}
