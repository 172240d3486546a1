/*
 * Runs the digital signature enrollment flow and reports its outcome to the screen through shared
 * and state flows. registerResultListener must be called before any result arrives from
 * MineVioService, because results reach handleResult only through that listener. A successful
 * result saves an expiration date, keeps the returned tokens and starts performVerification. A
 * failed verification stores a retry flag and the verification data in preferences. The success
 * path removes both again.
 */
package ir.welvotra.android.albedor.ui.v2.activity

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources3.StringResourceIds as ToolbarActions
import analytics.AnalyticsReporter
import datetime.CalendarDay
import featureflags.FeaturesFlagService
import verification.VerificationModel
import json.JsonConverter
import errors.NetworkException
import payment.PaymentBundleImpl
import ir.welvotra.android.analytics.model.AnalyticGeneralStatus
import ir.welvotra.android.core.featuresflag.domain.model.FeaturesName
import enrollment.EnrollmentResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import minevio.MineVioService
import language.StringProvider
import usecase.VerifyEnrollmentUseCase
import di.module.SettingsStore as PreferenceStore
import result.Result2
import servertime.ServerTimeManager
import app.lifecycle3.OneShotEvent as Event

class DSignSharedViewModel(
    private val mineVioService: MineVioService,
    private val verifyEnrollmentUseCase: VerifyEnrollmentUseCase,
    private val featuresFlagService: FeaturesFlagService,
    private val preference: PreferenceStore,
    private val serverTimeManager: ServerTimeManager,
    private val dispatcherIO: CoroutineDispatcher
) : ViewModel() {

    /**
     * Every event flow here has no replay and one spare buffer slot. tryEmit never suspends: with
     * no collector the event is dropped, and a second event sent while a collector is still busy
     * can also be lost.
     */
    private val _successEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val successEventsFlow: SharedFlow<Unit> = _successEvents

    private val _verifyTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val verifyTriggerFlow: SharedFlow<Unit> = _verifyTrigger

    private val _errorMessages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorMessagesFlow: SharedFlow<String> = _errorMessages

    private val _networkErrorEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val networkErrorEventsFlow: SharedFlow<Unit> = _networkErrorEvents

    /**
     * Holds an Event wrapping null until checkDigitalSignatureFeature posts whether the feature is
     * enabled.
     */
    private val _enrollmentState = MutableStateFlow<Event<Boolean>>(Event(null))
    val enrollmentStateFlow = _enrollmentState.asStateFlow()

    private val _verificationError = MutableStateFlow<String?>(null)
    val verificationErrorFlow = _verificationError

    /**
     * Read by attachPaymentToIntent when it builds the payment bundle.
     */
    var amount: Long = 0
    private var primaryToken: String? = null
    private var secondaryToken: String? = null
    /**
     * Sent unchanged to verifyEnrollment, so callers must set it before a result arrives.
     */
    var referenceId: String = ""

    var signWithCardExecuted: Boolean = false


    private fun handleResult(result: Result2<*>) {
        when (result) {
            is Result2.Success<*> -> {
                saveExpirationDate()
                // A null value skips the token update, and the tokens from an earlier run are
                // kept.
                val enrollmentResponse = result.value as EnrollmentResponse?
                enrollmentResponse?.let {
                    primaryToken = it.primaryToken
                    secondaryToken = it.secondaryToken
                }
                AnalyticsReporter.logGeneralStatus(AnalyticGeneralStatus.STATUS_SUCCESS)
                // Verification is launched asynchronously, so the success event is emitted before
                // verification finishes.
                performVerification()
                _successEvents.tryEmit(Unit)
            }
            is Result2.Failure -> {
                // Network failures raise their own event so the screen can treat them apart from
                // the generic error message.
                if (result.error is NetworkException) {
                    _networkErrorEvents.tryEmit(Unit)
                } else {
                    _errorMessages.tryEmit(StringProvider.getString(ToolbarActions.ap_general_error_fetching_data))
                }
                AnalyticsReporter.logGeneralStatus(AnalyticGeneralStatus.STATUS_FAIL)
            }
        }
    }

    fun clearVerificationError() {
        _verificationError.update { null }
    }

    fun attachPaymentToIntent(intent: android.content.Intent): android.content.Intent {
        val paymentBundle = PaymentBundleImpl()
        paymentBundle.setAmount(amount)
        paymentBundle.setReturnFromReportActivityClassName(DSignMainActivity::class.java)
        paymentBundle.injectToIntent(intent)
        return intent
    }

    // Stores an expiration date one year after the current server time.
    private fun saveExpirationDate() {
        // Server time comes in seconds and is multiplied by 1000 to get the milliseconds
        // CalendarDay takes.
        val calendar = CalendarDay(true, serverTimeManager.currentTimeSeconds() * 1000L)
        // Keeps the month and day and adds one to the year. For example, a date of month 3, day 10
        // in year Y is saved as month 3, day 10 in year Y+1.
        calendar.setDate(calendar.year() + 1, calendar.month(), calendar.day())
        preference.putString("dsign_exp_date", calendar.format())
    }

    fun checkDigitalSignatureFeature() {
        viewModelScope.launch(dispatcherIO) {
            val fetchedFeature = featuresFlagService.fetchFeature(FeaturesName.DIGITAL_SIGNATURE)
            // Any non-null feature counts as enabled, and the feature's contents are not
            // inspected.
            val isEnabled = fetchedFeature != null
            _enrollmentState.value = Event(isEnabled)
        }
    }

    fun registerResultListener() {
        // Setting the listener again replaces the earlier one, so only the most recent
        // registration receives results.
        mineVioService.setResultListener { result -> handleResult(result) }
    }

    fun emitVerifyTrigger() {
        _verifyTrigger.tryEmit(Unit)
    }

    fun performVerification() {
        viewModelScope.launch (dispatcherIO){
            val result = verifyEnrollmentUseCase.verifyEnrollment(
                referenceId,
                secondaryToken?: "",
                primaryToken?: ""
            )
            when (result) {
                is Result2.Failure -> {
                    // The flag and the saved model keep the failed verification's inputs so it can
                    // be retried later.
                    preference.putBoolean("key_need_retry_verification", true)
                    val model = VerificationModel(referenceId, primaryToken, secondaryToken)
                    preference.putJson("key_verification_model", JsonConverter.toJson(model))
                    _verificationError.value = result.error
                    AnalyticsReporter.logVerification(false)
                }
                is Result2.Success<*> -> {
                    // Clears the retry state so a later run does not retry a verification that
                    // already succeeded.
                    preference.putBoolean("key_need_retry_verification", false)
                    preference.remove("key_verification_model")
                    AnalyticsReporter.logVerification(true)
                }
            }
        }
    }
}
