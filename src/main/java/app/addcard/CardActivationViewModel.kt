/*
 * Drives a card activation screen by storing the activation method, PAN and provisioned token,
 * requesting and submitting a one-time code, then accepting the agreement and replenishing keys
 * for the token. Each remote step runs in viewModelScope on the injected dispatcher, first checks
 * the SDK login use case, and reports through OneShotEvent LiveData for loading, errors, retry
 * lambdas, success and navigation. setCardActivationData must be called first, because
 * sendActivationCode and deliverActivationCode do nothing while activationMethod is null. After a
 * code is sent, a two-minute countdown publishes remaining-time text, and extractCodeFromSms runs
 * a script over SMS text and publishes its result.
 */
package app.addcard

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.LanguageManager
import app.base.getFormattedString
import app.base.getString
import app.base.getStringForLocale
import app.crypto.SecureCodec
import app.emv.AnalyticsEvents
import app.event2.EventSender
import app.js.runner.MediaManager
import app.lifecycle3.OneShotEvent
import app.logging.AppLogger
import app.model.PermissionsParseException
import app.payment.CardReaderException
import app.resources.StringResources
import app.util.DateUtils
import cache.CacheConfigFactory
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.model.JsObmemexOtpParseParam
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import ir.welvotra.android.obmemex.presentation.model.OtpReaderStatus
import obmemex.usecase.CardAction
import obmemex.usecase.CardSuspend
import obmemex.usecase.EnabledSupplier
import obmemex.usecase.StringLookupService
import obmemex.usecase.StringUpdater
import obmemex.usecase.StringValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale

class CardActivationViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val sendCardActivationCodeUseCase: CardSuspend,
    private val deliverCardActivationCodeUseCase: CardAction,
    private val replenishmentKeysForCardTokenUseCase: StringUpdater,
    private val isSdkLoggedInUseCase: EnabledSupplier,
    private val acceptAgreementForTokenUseCase: StringLookupService,
    private val getObmemexCardByTokenUseCase: StringValidator,
    private val languageManager: LanguageManager,
    private val eventService: EventSender,
    private val jsRunner: MediaManager,
) : ViewModel() {

    /**
     * Set by setCardActivationData and read by every send, deliver and launch-time replenish call;
     * it stays null until that setter runs.
     */
    private var activationMethod: SecureCodec.Entry? = null
    /**
     * Supplies the reference for acceptAgreementAndReplenish after a delivered code succeeds; if
     * it is null, a successful delivery ends without that step.
     */
    private var provisionedToken: SecureCodec.Envelope? = null
    private var pan: String? = null
    private var resendTimer: CountDownTimer? = null
    /**
     * 2 × 60 × 1000 = 120000 ms, so the resend countdown lasts two minutes.
     */
    private val timeoutMillis = 2 * 60 * 1000L

    var otpReaderStatus: OtpReaderStatus = OtpReaderStatus.STOP

    /**
     * Carries a lambda the observer can invoke to repeat the call that could not run or failed
     * with CardReaderException.
     */
    private val _retryAction = MutableLiveData<OneShotEvent<() -> Unit>>()
    val retryActionLiveData: LiveData<OneShotEvent<() -> Unit>> = _retryAction

    private val _errorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessageLiveData: LiveData<OneShotEvent<String>> = _errorMessage

    private val _tokenErrorMessage = MutableLiveData<OneShotEvent<String>>()
    val tokenErrorMessageLiveData: LiveData<OneShotEvent<String>> = _tokenErrorMessage

    private val _retryReplenishmentAction = MutableLiveData<OneShotEvent<String>>()
    val retryReplenishmentActionLiveData: LiveData<OneShotEvent<String>> = _retryReplenishmentAction

    private val _loadingState = MutableLiveData<OneShotEvent<Boolean>>()
    val loadingStateLiveData: LiveData<OneShotEvent<Boolean>> = _loadingState

    private val _navigationEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val navigationEventLiveData: LiveData<OneShotEvent<Boolean>> = _navigationEvent

    private val _successEvent = MutableLiveData<OneShotEvent<Unit>>()
    val successEventLiveData: LiveData<OneShotEvent<Unit>> = _successEvent

    private val _resendVisibility = MutableLiveData<OneShotEvent<String>>()
    val resendVisibilityLiveData: LiveData<OneShotEvent<String>> = _resendVisibility

    /**
     * Values are stored even when the result is false, so a false return still replaces any
     * earlier data.
     */
    fun setCardActivationData(
        activationMethod: SecureCodec.Entry?,
        pan: String?,
        provisionedToken: SecureCodec.Envelope?,
    ): Boolean {
        this.activationMethod = activationMethod
        this.provisionedToken = provisionedToken
        this.pan = pan
        // True only when the method and token are non-null and the PAN is non-null and non-empty,
        // so an empty PAN yields false.
        return this.activationMethod != null && this.pan != null
            && this.pan!!.isNotEmpty() && this.provisionedToken != null
    }

    fun getSyncDataText(): String? {
        // Returns null when fromJson gives null for the default sync string resource; otherwise
        // returns its smsExtractionScript field.
        return Json.fromJson(
            getString(StringResources.ap_obmemex_default_sync),
            ObmemexSyncDataModel::class.java
        )?.smsExtractionScript
    }

    fun replenishKeysOnLaunch() {
        viewModelScope.launch(dispatcher) {
            // Without an activation method, an empty reference is passed on unchanged.
            replenishKeysForToken(activationMethod?.tokenUniqueReference ?: "")
        }
    }

    private suspend fun replenishKeysForToken(tokenUniqueReference: String) {
        // When the SDK is not logged in, nothing is replenished and no loading state is posted;
        // only the retry lambda is offered.
        if (!isSdkLoggedInUseCase()) {
            // The retry replenishes the same reference that was passed in here.
            _retryAction.postValue(OneShotEvent({
                viewModelScope.launch(dispatcher) { replenishKeysForToken(tokenUniqueReference) }
            }))
            return
        }
        // postValue is used because this runs on the injected dispatcher rather than on the main
        // thread.
        _loadingState.postValue(OneShotEvent(true))
        (replenishmentKeysForCardTokenUseCase.update(tokenUniqueReference) as Result<*>).onSuccess {
            _loadingState.postValue(OneShotEvent(false))
            _successEvent.postValue(OneShotEvent(Unit))
        }.onFailure { e ->
            _loadingState.postValue(OneShotEvent(false))
            // A CardReaderException offers a retry instead of an error message.
            if (e is CardReaderException) {
                _retryAction.postValue(OneShotEvent({
                    viewModelScope.launch(dispatcher) { replenishKeysForToken(tokenUniqueReference) }
                }))
                return@onFailure
            }
            // A null or empty exception message both fall back to the replenishment error string,
            // and the text goes to the token-specific error stream.
            _tokenErrorMessage.postValue(OneShotEvent(e.message
                ?.ifEmpty { getString(StringResources.ap_obmemex_replenishment_error) } ?: getString(StringResources.ap_obmemex_replenishment_error)))
        }
    }

    fun sendActivationCode() {
        activationMethod?.let { method ->
            viewModelScope.launch(dispatcher) {
                // The retry lambda calls sendActivationCode again, so it re-reads activationMethod
                // and re-checks login when invoked.
                if (!isSdkLoggedInUseCase()) {
                    _retryAction.postValue(OneShotEvent({
                        sendActivationCode()
                    }))
                    return@launch
                }
                _loadingState.postValue(OneShotEvent(true))
                (sendCardActivationCodeUseCase.suspendCard(method) as Result<*>).onSuccess {
                    _loadingState.postValue(OneShotEvent(false))
                    // Switches to the main thread, since CountDownTimer delivers onTick and
                    // onFinish through a Handler tied to the creating thread's Looper.
                    withContext(Dispatchers.Main) { startResendTimer() }
                }.onFailure { e ->
                    _loadingState.postValue(OneShotEvent(false))
                    when (e) {
                        is PermissionsParseException -> {
                            // A PermissionsParseException with a null message posts no error at
                            // all, only the earlier loading-false event.
                            e.message?.let { message ->
                                _errorMessage.postValue(OneShotEvent(message))
                            }
                        }
                        is CardReaderException -> {
                            // A CardReaderException offers a retry of the same call instead of an error
                            // message.
                            _retryAction.postValue(OneShotEvent({
                                sendActivationCode()
                            }))
                        }
                        else -> {
                            // Any other failure shows its message, or the general error string
                            // when the message is null; an empty message is shown as is.
                            _errorMessage.postValue(OneShotEvent(
                                e.message ?: getString(StringResources.ap_general_error_1370)
                            ))
                        }
                    }
                }
            }
        }
    }

    fun startResendTimer() {
        // Cancelling first means a repeated send restarts the two-minute count instead of running
        // two timers.
        resendTimer?.cancel()

        resendTimer = object : CountDownTimer(timeoutMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 95000 ms left gives 95 s, so 1 minute and 35 seconds, formatted as
                // "01:35".
                val remainingSeconds = millisUntilFinished / 1000
                val minutes = remainingSeconds / 60
                val seconds = remainingSeconds % 60
                val timeString = String.format("%02d:%02d", minutes, seconds)
                _retryReplenishmentAction.postValue(
                    OneShotEvent(
                        getFormattedString(
                            StringResources.ap_obmemex_enter_confirm_code_time_to_resend,
                            timeString
                        )
                    )
                )
            }

            override fun onFinish() {
                _retryReplenishmentAction.postValue(
                    OneShotEvent(
                        getFormattedString(
                            StringResources.ap_obmemex_enter_confirm_code_time_to_resend,
                            "00:00"
                        )
                    )
                )
                // Navigation turns true only when the countdown reaches its end, after the final
                // "00:00" text is posted.
                _navigationEvent.postValue(OneShotEvent(true))
            }
        }.start()
        // Posted right after start, so observers see false while the countdown runs.
        _navigationEvent.postValue(OneShotEvent(false))
    }

    override fun onCleared() {
        // Stops pending ticks so that no callbacks post after the ViewModel is cleared.
        resendTimer?.cancel()
        resendTimer = null
        super.onCleared()
    }

    private suspend fun acceptAgreementAndReplenish(tokenUniqueReference: String) {
        _loadingState.postValue(OneShotEvent(true))
        (acceptAgreementForTokenUseCase.lookup(tokenUniqueReference) as Result<*>).onSuccess {
            // The card lookup and analytics run in a separate coroutine that is not awaited, so
            // replenishment goes ahead at once and a lookup failure is ignored.
            viewModelScope.launch(dispatcher) {
                (getObmemexCardByTokenUseCase.validate(tokenUniqueReference) as Result<ObmemexCard>).onSuccess { card ->
                    val isPersian = languageManager.currentLanguage == "fa"
                    val now = Date()
                    val amountText = "${DateUtils.formatTime(now)} - ${DateUtils.formatDatePart(now, isPersian)}"

                    // The bank name is resolved with the English locale whatever the current UI
                    // language, so analytics values do not change with the user's language.
                    val analyticsData = mapOf(
                        "bankId" to card.bankId,
                        "bankName" to getStringForLocale(card.bankNameResId, Locale.ENGLISH),
                        "dateTime" to amountText
                    )

                    eventService.send(
                        "3-2",
                        analyticsData,
                        CacheConfigFactory.createDefault(0L, 0, 0L, false, 15, null),
                        null
                    )

                    AnalyticsEvents.logHomeSelectAccount(
                        getStringForLocale(card.bankNameResId, Locale.ENGLISH),
                        card.bankId.toInt()
                    )
                }
            }
            // Loading is cleared here, but replenishKeysForToken sets it true again when the user
            // is logged in.
            _loadingState.postValue(OneShotEvent(false))
            replenishKeysForToken(tokenUniqueReference)
        }.onFailure { e ->
            _loadingState.postValue(OneShotEvent(false))
            // Falls back to the agreement-update error string only for a null message.
            _errorMessage.postValue(OneShotEvent(
                e.message ?: getString(StringResources.ap_obmemex_error_in_update_accept_agreement_by_user_in_db)
            ))
        }
    }

    fun deliverActivationCode(activationCode: String) {
        activationMethod?.let { method ->
            viewModelScope.launch(dispatcher) {
                // The retry lambda re-submits the same activationCode that was passed in.
                if (!isSdkLoggedInUseCase()) {
                    _retryAction.postValue(OneShotEvent({
                        deliverActivationCode(activationCode)
                    }))
                    return@launch
                }
                _loadingState.postValue(OneShotEvent(true))
                (deliverCardActivationCodeUseCase.applyCard(method, activationCode) as Result<*>).onSuccess {
                    _loadingState.postValue(OneShotEvent(false))
                    // A delivered code leads to agreement acceptance and key replenishment for the
                    // provisioned token's reference, not for the activation method's reference.
                    provisionedToken?.let { token ->
                        acceptAgreementAndReplenish(token.tokenUniqueReference)
                    }
                }.onFailure { e ->
                    _loadingState.postValue(OneShotEvent(false))
                    when (e) {
                        is PermissionsParseException -> {
                            e.message?.let { message ->
                                _errorMessage.postValue(OneShotEvent(message))
                            }
                        }
                        is CardReaderException -> {
                            // As in sendActivationCode, a CardReaderException offers a retry with
                            // the same code instead of showing an error.
                            _retryAction.postValue(OneShotEvent({
                                deliverActivationCode(activationCode)
                            }))
                        }
                        else -> {
                            _errorMessage.postValue(OneShotEvent(
                                e.message ?: getString(StringResources.ap_general_error_1370)
                            ))
                        }
                    }
                }
            }
        }
    }

    // Runs the bank's OTP extraction script on the SMS text and publishes the extracted code.
    fun extractCodeFromSms(bankId: Long, smsText: String, script: String?) {
        try {
            // A null script returns at once, with no event posted.
            script ?: return
            // Every result the script returns is converted with toString and posted on the
            // resend-visibility stream.
            val listener: MediaManager.ResultListener = object : MediaManager.ResultListener {
                override fun onResult(result: Any) {
                    _resendVisibility.postValue(OneShotEvent(result.toString()))
                }
            }
            // The Action passed here repeats the call through play with the same script, entry
            // names, listener and JSON parameter built from bankId and smsText.
            jsRunner.playWithCallback(
                script, "ObmemexOtp", "extractCodeFromSms",
                listener, object : MediaManager.Action {
                    override fun run() {
                        jsRunner.play(script, "ObmemexOtp", "extractCodeFromSms", listener, Json.toJson(JsObmemexOtpParseParam(bankId, smsText)))
                    }
                }, Json.toJson(JsObmemexOtpParseParam(bankId, smsText))
            )
        } catch (e: Exception) {
            // Exceptions thrown while the script call is being set up are logged and not rethrown,
            // so the observer gets no event for them.
            AppLogger.logException(e)
        }
    }
}
