/*
 * Drives a digital-signature flow: it listens for a result from the secure file store, records an
 * expiry date and the returned identifiers, then syncs enrollment with the server. Outcomes are
 * exposed to observers as one-off flow events. observeResult must be called first so that results
 * reach handleResult. sessionId should be set before a result arrives, because verifyEnrollment
 * reads it together with the stored tracking values. A failed sync stores a retry flag and an
 * encoded verification model in settings, and a successful one clears that flag; separate calls
 * check the feature flag and build the payment intent.
 */
package app.dsign4

import android.content.Intent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.base.getString

import app.core.sync.Synchronizer

import app.featureflags.FeatureFlagSource

import app.lifecycle2.ApiResult

import app.lifecycle3.OneShotEvent

import app.resources21.StringIds

import app.security.file.SecureFileStore

import app.timesync.ServerTimeManager

import app.util.CalendarHelper

import analytics.logSignatureState

import analytics.logSignatureSuccess

import di.module.SettingsStore

import encoding.JsonBase64Encoder

import ir.welvotra.android.appayment.core.base.AbsRequest

import ir.welvotra.android.core.featuresflag.domain.model.FeatureName

import ir.welvotra.android.albedor.data.model.v2.DSignVerificationModel

import ir.welvotra.android.albedor.data.model.v2.payment.DigitalSignPaymentRequest

import ir.welvotra.android.albedor.ui.v2.activity.DSignMainActivity

import kotlinx.coroutines.CoroutineDispatcher

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.SharedFlow

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.flow.update

import kotlinx.coroutines.launch

import minevio.error.SecurityFailure

import minevio.MineVioResultData

class DSignVerificationViewModel(
    private val mineVioService: SecureFileStore,
    private val verifyEnrollmentUseCase: Synchronizer,
    private val featureService: FeatureFlagSource,
    private val preference: SettingsStore,
    private val serverTimeManager: ServerTimeManager,
    private val dispatcherIO: CoroutineDispatcher
) : ViewModel() {
    var sessionId: String = ""
    private var trackingId: String? = null
    private var trackingCode: String? = null
    var timestamp: Long = 0
    var verificationRequired: Boolean = false
    /**
     * With no replay and a one-slot buffer, tryEmit never suspends: an event is dropped when no
     * collector is active, and also when a collector has not yet taken the previous buffered
     * event.
     */
    private val _successEvent = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val successEvents: SharedFlow<Unit> = _successEvent

    private val _loadingEvent = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val loadingEvents: SharedFlow<Unit> = _loadingEvent

    private val _errorMessageEvent = MutableSharedFlow<String?>(replay = 0, extraBufferCapacity = 1)
    val errorMessageEvents: SharedFlow<String?> = _errorMessageEvent

    private val _noDataEvent = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val noDataEvents: SharedFlow<Unit> = _noDataEvent


    /**
     * Holds null until checkDigitalSignFeature reports the flag, wrapped so a consumer can treat
     * each value as a single event.
     */
    private val _uiState = MutableStateFlow(OneShotEvent<Boolean?>(null))
    val uiStateFlow: StateFlow<OneShotEvent<Boolean?>> = _uiState.asStateFlow()

    private val _errorState = MutableStateFlow<String?>(null)
    val errorStateFlow: MutableStateFlow<String?> = _errorState

    /**
     * Success saves the expiry date and the identifiers before verifyEnrollment reads them;
     * failure only emits an event and logs.
     */
    private fun handleResult(result: ApiResult<MineVioResultData?>) {
        when (result) {
            is ApiResult.Success -> {
                saveExpiryDate()
                val resultData = result.value
                // A null payload keeps whatever tracking values were already held, if any, so the
                // sync then sends empty strings for missing ones.
                if (resultData != null) {
                    trackingCode = resultData.uuid
                    trackingId = resultData.nationalId
                }
                logSignatureState("Success")
                verifyEnrollment()
                // verifyEnrollment only launches a coroutine, so this success event is emitted
                // before the server sync finishes and regardless of its result.
                _successEvent.tryEmit(Unit)

            }

            is ApiResult.Failure<*> -> {
                // A SecurityFailure is reported as missing data; any other failure shows the
                // generic fetch error text.
                if (result.value is SecurityFailure) {
                    _noDataEvent.tryEmit(Unit)
                } else {
                    _errorMessageEvent.tryEmit(getString(StringIds.ap_general_error_fetching_data))
                }
                logSignatureState("Fail")
            }
        }
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the sync is cancelled if the view model
     * is cleared.
     */
    fun verifyEnrollment() {
        viewModelScope.launch(dispatcherIO) {
            // Missing tracking values are sent as empty strings. The sync takes server data, national
            // id, then device uuid.
            val result = verifyEnrollmentUseCase.sync(sessionId, trackingId?:"", trackingCode?:"")
            when (result) {
                is ApiResult.Success<*> -> {
                    // Success clears the retry flag, so a stored verification model is no longer
                    // marked for resending.
                    preference.putBoolean("key_need_retry_verification", false)
                    preference.hasKey("key_verification_model")
                    logSignatureSuccess(true)
                }

                is ApiResult.Failure<*> -> {
                    // Keep the verification data so the verification can be retried later
                    preference.putBoolean("key_need_retry_verification", true)
                    // The model is built from the same session and tracking values just sent, then
                    // JSON-encoded to Base64 so it fits a string preference.
                    val verificationModel = DSignVerificationModel(sessionId, trackingCode, trackingId)
                    val modelString = JsonBase64Encoder.encodeToBase64(verificationModel)
                    preference.putString("key_verification_model",modelString )
                    // Stays on errorStateFlow until clearError sets it back to null.
                    _errorState.value = result.value as String?
                    logSignatureSuccess(false)
                }
            }
        }
    }

    fun clearError() {
        _errorState.update { null }
    }

    fun checkDigitalSignFeature() {
        viewModelScope.launch(dispatcherIO) {
            // The flag is read on the IO dispatcher and posted to uiStateFlow, replacing the
            // initial null.
            val isFeatureOn = featureService.fetchFlag(FeatureName.DIGITAL_SIGNATURE)
            _uiState.value = OneShotEvent(isFeatureOn as Boolean?)
        }
    }

    /**
     * Fills the caller's intent in place with a payment request whose amount comes from timestamp,
     * so timestamp must be set beforehand; DSignMainActivity is set as the return class.
     */
    fun buildPaymentIntent(intent: Intent): Intent {
        val request: AbsRequest = DigitalSignPaymentRequest()
        request.setAmount(timestamp)
        request.setReturnClass(DSignMainActivity::class.java)
        request.putIntoIntent(intent)
        return intent
    }

    fun observeResult() {
        // Each result the store delivers is passed straight to handleResult.
        mineVioService.setListener{
            handleResult(it)
        }
    }

    fun retry() {
        // Only emits on loadingEvents; no request is started here.
        _loadingEvent.tryEmit(Unit)
    }

    // Stores an expiry date one year after the current server time
    private fun saveExpiryDate() {
        // The server time is multiplied by 1000, so it is treated as seconds and handed on in
        // milliseconds.
        val calendar = CalendarHelper(true, serverTimeManager.getServerTime() * 1000)
        // Keeps the month and day of month and adds one to the year.
        calendar.setDate(calendar.year + 1, calendar.month, calendar.dayOfMonth)
        preference.putLong("dsign_exp_date", calendar.getMillis())
    }

}
