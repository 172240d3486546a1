/*
 * Runs a registration flow for a payment SDK and sends each outcome to the UI as LiveData events
 * wrapped in OneShotEvent. submitRegistration starts the flow. Without a national code it runs a
 * KYC inquiry. Otherwise it checks the password rules, keeps the PIN and launches initObmemex on
 * viewModelScope with the injected dispatcher. That chain wipes an already initialized SDK,
 * fetches init info, checks the paid and trid values, initializes the SDK if needed, and enrolls
 * first in CBPS and then in TSP, skipping each step its supplier reports as done. The
 * nationalCode, pin and trid fields carry values between these steps.
 */
package app.drabetix

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getStringForLocale
import app.emv.AnalyticsEvents
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.logging.AppLogger
import app.model.CodecException
import app.model.ConfigException
import app.model.PermissionsException
import app.model.RulesShowModel
import app.payment.CardReaderException
import app.payment.CardReply
import app.resources.StringResources
import app.security.BiometricHelper
import di.module.SettingsStore
import ir.welvotra.android.obmemex.domain.model.ObmemexInitInfoResponse
import ir.welvotra.android.obmemex.domain.model.KycInquiryResponse
import obmemex.usecase.ActiveSupplier
import obmemex.usecase.FlagSuspend
import obmemex.usecase.FlagSuspendB
import obmemex.usecase.SuspendFetch as GetItemUseCase
import obmemex.usecase.ReadinessSupplier
import obmemex.usecase.StringPairAction
import obmemex.usecase.StringPairSuspend
import obmemex.usecase.StringPredicate
import obmemex.usecase.SuspendAction
import obmemex.usecase.VisibleSupplier
import obmemex.viewmodel.ObmemexValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Every collaborator is injected. Each use case is called through the method its interface exposes
 * (fetchAll, suspendFlag, performPair, suspendPair, runAction, invoke), and its result is cast to
 * ApiResult or Result at the call site.
 */
class ObmemexViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val preference: SettingsStore,
    private val kycInfoUseCase: GetItemUseCase,
    private val obmemexInitInfoUseCase: FlagSuspend,
    private val isSdkInitializeUseCase: ReadinessSupplier,
    private val isAppEnrollAppInCBPSUseCase: ActiveSupplier,
    private val initializeSdkUseCase: SuspendAction,
    private val enrollAppInCBPSUseCase: StringPairAction,
    private val enrollAppInTSPUseCase: StringPairSuspend,
    private val isAppEnrollAppInTSPUseCase: VisibleSupplier,
    private val wipeSdkUseCase: FlagSuspendB,
    private val obmemexValidator: ObmemexValidator,
    private val deviceLockManager: BiometricHelper,
    private val storeTridUseCase: StringPredicate,
) : ViewModel() {

    /**
     * Each pair below keeps the MutableLiveData private and exposes it as read-only LiveData, so
     * only this class can publish values.
     */
    private val kycErrorData = MutableLiveData<OneShotEvent<String>>()
    val kycError: LiveData<OneShotEvent<String>> = kycErrorData

    private val initErrorData = MutableLiveData<OneShotEvent<String>>()
    val initError: LiveData<OneShotEvent<String>> = initErrorData

    private val enrollErrorData = MutableLiveData<OneShotEvent<String>>()
    val enrollError: LiveData<OneShotEvent<String>> = enrollErrorData

    private val upgradeErrorData = MutableLiveData<OneShotEvent<String>>()
    val upgradeError: LiveData<OneShotEvent<String>> = upgradeErrorData

    /**
     * Holds the three password rules, rebuilt on every validatePasswords call.
     */
    private val passwordRulesData = MutableLiveData<OneShotEvent<List<RulesShowModel>>>()
    val passwordRules: LiveData<OneShotEvent<List<RulesShowModel>>> = passwordRulesData

    /**
     * True is posted before each remote step, and false after each result, failures included.
     */
    private val loadingData = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> = loadingData

    private val kycResultData = MutableLiveData<OneShotEvent<KycInquiryResponse>>()
    val kycResult: LiveData<OneShotEvent<KycInquiryResponse>> = kycResultData

    private val kycSuccessData = MutableLiveData<OneShotEvent<String>>()
    val kycSuccess: LiveData<OneShotEvent<String>> = kycSuccessData

    /**
     * Posted only at the end of the TSP step, and only when the trid field is non-null.
     */
    private val tspTridData = MutableLiveData<OneShotEvent<String>>()
    val tspTrid: LiveData<OneShotEvent<String>> = tspTridData

    /**
     * Set by submitRegistration, even to null, and by a completed KYC inquiry. It is read with an
     * empty-string fallback when enrolling in CBPS.
     */
    private var nationalCode: String? = null
    /**
     * Set only after validatePasswords passes in submitRegistration.
     */
    private var pin: String? = null
    /**
     * Set only by a successful CBPS pairing and cleared by reset.
     */
    private var trid: String? = null
    /**
     * Becomes true after an inquiry that did not find a completed KYC. reset does not clear it.
     */
    private var kycVerified: Boolean = false
    init {
        // Publishes the initial rule list at construction. With two empty strings every condition
        // is false. The value is set through setValue, so the view model must be created on the
        // main thread.
        validatePasswords("", "")
    }

    /**
     * Fetches init info and moves on to SDK init and enrollment only when both the returned paid
     * value and the trid are accepted. It is called only from initObmemex, after any wipe.
     */
    private suspend fun initObmemexInit(newPaidNeeded: Boolean) {
        // A request for a new paid value first drops the one stored under prefObmemexPaid.
        if (newPaidNeeded && preference.contains("prefObmemexPaid")) {
            preference.remove("prefObmemexPaid")
        }

        // The result is cast to ApiResult so the branches below can match Failure and Success.
        when (val result = obmemexInitInfoUseCase.suspendFlag(newPaidNeeded) as ApiResult<ObmemexInitInfoResponse?>) {
            is ApiResult.Failure<*> -> {
                // Loading is hidden first. An error is posted only when the failure value is a
                // non-null string; otherwise the UI gets only the loading false event.
                loadingData.postValue(OneShotEvent(false))
                (result.value as String?)?.let {
                    initErrorData.postValue(OneShotEvent(it))
                }
                return
            }

            is ApiResult.Success<ObmemexInitInfoResponse?> -> {
                loadingData.postValue(OneShotEvent(false))
                val data = result.data

                // Empty strings count as missing. For example, trid "" makes isDataValid false
                // without calling storeTridUseCase.
                val paid = data?.paid?.takeIf { it.isNotEmpty() }
                val trid = data?.trid.takeIf { it != null && it.isNotEmpty() }

                // Both values are stored before either result is checked
                val isPaidValid =
                    paid != null && preference.matchesString("prefObmemexPaid", paid)
                val isDataValid =
                    trid != null && storeTridUseCase(trid)

                // Any other combination, including a null data object, ends with the generic
                // processing-data error and no enrollment.
                if (isPaidValid && isDataValid) {

                    ensureSdkAndEnroll()
                } else {
                    initErrorData.postValue(
                        OneShotEvent(getStringForLocale(StringResources.ap_general_error_processing_data))
                    )
                }
            }
        }
    }

    /**
     * Runs the KYC inquiry on viewModelScope. A success lands in one of three events: kycResult
     * for a completed KYC, kycSuccess with a deep link, or kycError.
     */
    fun inquireKyc() {
        viewModelScope.launch(dispatcher) {
            loadingData.postValue(OneShotEvent(true))
            when (val result = kycInfoUseCase.fetchAll() as ApiResult<KycInquiryResponse?>) {
                is ApiResult.Failure<*> -> {
                    loadingData.postValue(OneShotEvent(false))
                    (result.value as String?)?.let {
                        kycErrorData.postValue(OneShotEvent(it))
                    }
                }

                is ApiResult.Success<KycInquiryResponse?> -> {
                    loadingData.postValue(OneShotEvent(false))
                    val data = result.data
                    // A completed KYC needs both isKyc true and a non-empty national code. That
                    // code is kept for the later CBPS enrollment, and the deep-link branch is
                    // skipped.
                    if (data?.isKyc == true && !data.nationalCode.isNullOrEmpty()) {
                        kycResultData.postValue(OneShotEvent(data))
                        nationalCode = data.nationalCode
                        AnalyticsEvents.logRegistrationIdFailed()
                        // kycVerified is true only if an earlier inquiry in this view model took
                        // the non-KYC branch. So the KYC-ok event is logged only for a user who
                        // first got a deep link or error and is now verified.
                        if (kycVerified)
                            AnalyticsEvents.logRegistrationKycOk()
                        return@launch
                    }

                    // The elvis covers the whole chain: a null data object, a null deep link or an
                    // empty deep link each posts the generic error instead.
                    data?.deepLink
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { kycSuccessData.postValue(OneShotEvent(it)) }
                        ?: kycErrorData.postValue(
                            OneShotEvent(
                                getStringForLocale(StringResources.ap_general_error_processing_data)
                            )
                        )

                    // Set on this branch whether a deep link or an error was posted.
                    kycVerified = true

                    AnalyticsEvents.logRegistrationNotKyc()
                }
            }
        }
    }

    /**
     * Initializes the SDK only when the supplier reports it uninitialized, then enrolls in CBPS
     * with the stored national code and PIN. An empty string is passed for either one if it is
     * null.
     */
    private suspend fun ensureSdkAndEnroll() {
        if (isSdkInitializeUseCase()) {
            enrollInCbps(nationalCode ?: "", pin ?: "")
        } else {
            loadingData.postValue(OneShotEvent(true))
            (initializeSdkUseCase
                .runAction() as Result<Unit>)
                .onSuccess {
                    loadingData.postValue(OneShotEvent(false))
                    enrollInCbps(nationalCode ?: "", pin ?: "")
                }
                .onFailure { e ->
                    loadingData.postValue(OneShotEvent(false))
                    // A CardReply posts the upgrade message on upgradeError. A CardReaderException
                    // posts a fixed message and logs an exception. Anything else shows its own
                    // message, or a retry text when it has none.
                    when (e) {
                        is CardReply -> upgradeErrorData.postValue(
                            OneShotEvent(getStringForLocale(StringResources.ap_obmemex_error_upgrade_app))
                        )

                        is CardReaderException -> {
                            enrollErrorData.postValue(
                                OneShotEvent(getStringForLocale(StringResources.ap_obmemex_error_occurred_message))
                            )
                            AppLogger.logException(Exception("Init Cbps CommunicationException"))
                        }

                        else -> enrollErrorData.postValue(
                            OneShotEvent(
                                e.message
                                    ?: getStringForLocale(StringResources.ap_obmemex_error_occurred_retry_again)
                            )
                        )
                    }
                }
        }
    }

    /**
     * Checks only strong biometrics and returns the answer instead of posting it. No enrolled
     * biometric maps to ConfigException, and every other non-success status maps to
     * CodecException. Each carries a localized message.
     */
    fun checkBiometricAvailability(context: Context): Result<Unit> {
        val biometricManager = BiometricManager.from(context)
        return when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_STRONG
        )) {
            BiometricManager.BIOMETRIC_SUCCESS -> Result.success(Unit)

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                Result.failure(
                    ConfigException(
                        getStringForLocale(StringResources.ap_obmemex_biometric_not_enrolled)
                    )
                )
            }

            else -> {
                Result.failure(
                    CodecException(
                        getStringForLocale(StringResources.ap_obmemex_biometric_not_support)
                    )
                )
            }
        }
    }

    /**
     * The national code is stored even when null or empty. In that case a KYC inquiry runs and the
     * passwords are not checked at all.
     */
    fun submitRegistration(pass: String?, rePass: String?, nationalCode: String?) {
        this.nationalCode = nationalCode

        if (nationalCode.isNullOrEmpty()) {
            inquireKyc()
            return
        }

        // Null passwords count as empty and fail the length rule. pin is set, and the init chain
        // started, only when every rule passes.
        if (validatePasswords(pass.orEmpty(), rePass.orEmpty())) {
            this.pin = pass
            initObmemex()
        }
    }

    fun startObmemexValidation(context: Context) {
        obmemexValidator.startObmemexService(context)
    }

    /**
     * Writes the flag under prefObmemexIsAppEnrolledInTsp. Nothing in this class reads that key
     * back.
     */
    fun setAppEnrolledInTsp(flag: Boolean) {
        preference.putBoolean2("prefObmemexIsAppEnrolledInTsp", flag)
    }

    fun isDeviceLocked(context: Context): Boolean =
        deviceLockManager.isKeyguardSecure(context)

    /**
     * Rebuilds three rules on each call, publishes them, and returns true only when every rule's
     * isGreen is set. The third argument of each rule is true only when the password has at least
     * six characters and that rule's check fails. Example: "123456" twice meets the length and
     * match checks but fails the digit check, so the result is false. "135790" twice meets all
     * three checks.
     */
    fun validatePasswords(pass: String, rePass: String): Boolean {
        val rules = listOf(
            RulesShowModel(
                getStringForLocale(StringResources.ap_obmemex_register_password_min_length),
                pass.length >= 6,
                false
            ),
            RulesShowModel(
                getStringForLocale(StringResources.ap_obmemex_register_passwords_must_match),
                (pass.length >= 6) && (rePass.length >= 6) && (pass == rePass),
                pass.length >= 6 && rePass.length >= 6 && pass != rePass
            ),
            RulesShowModel(
                getStringForLocale(StringResources.ap_obmemex_register_password_no_sequential_digits),
                pass.length >= 6 && !listOf(
                    "123456",
                    "654321",
                    "1234567",
                    "7654321",
                    "12345678",
                    "87654321"
                ).contains(pass),
                pass.length >= 6 && listOf(
                    "123456",
                    "654321",
                    "1234567",
                    "7654321",
                    "12345678",
                    "87654321"
                ).contains(pass)
            )
        )
        // setValue is used here, so every caller must be on the main thread.
        passwordRulesData.value = OneShotEvent(rules)
        return rules.isEmpty() || rules.all { it.isGreen }
    }

    /**
     * Clears the collected input and trid. kycVerified and the stored preferences are left
     * unchanged.
     */
    fun reset() {
        pin = null
        trid = null
        nationalCode = null
    }

    /**
     * When CBPS enrollment already exists, pairing is skipped and the trid field keeps whatever
     * value it had. Either way TSP enrollment follows, with Build.DEVICE as the device name.
     */
    private suspend fun enrollInCbps(ssn: String, pin: String) {
        if (isAppEnrollAppInCBPSUseCase()) {
            loadingData.postValue(OneShotEvent(false))
            enrollInTsp(ssn, Build.DEVICE)
        } else {
            loadingData.postValue(OneShotEvent(true))
            (enrollAppInCBPSUseCase
                .performPair(ssn, pin) as Result<String>)
                .onSuccess { trid ->
                    loadingData.postValue(OneShotEvent(false))
                    // This is the only place the trid field is set. The local trid in
                    // initObmemexInit does not touch it.
                    this@ObmemexViewModel.trid = trid
                    enrollInTsp(ssn, Build.DEVICE)
                }
                .onFailure { e ->
                    loadingData.postValue(OneShotEvent(false))
                    // A PermissionsException without a message posts nothing, leaving only the
                    // loading false event.
                    when (e) {
                        is PermissionsException -> {
                            e.message?.let {
                                enrollErrorData.postValue(OneShotEvent(it))
                            }
                        }

                        is CardReaderException -> {
                            enrollErrorData.postValue(
                                OneShotEvent(getStringForLocale(StringResources.ap_obmemex_error_occurred_message))
                            )
                            AppLogger.logException(Exception("Enroll Cbps CommunicationException"))
                        }

                        else -> {
                            enrollErrorData.postValue(
                                OneShotEvent(
                                    e.message
                                        ?: getStringForLocale(StringResources.ap_obmemex_error_occurred_retry_again)
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Last step of the chain. On both the already-enrolled path and the success path, tspTrid is
     * posted only if the trid field is non-null. That needs a CBPS pairing in this view model
     * since the last reset.
     */
    private suspend fun enrollInTsp(ssn: String, deviceName: String) {
        if (isAppEnrollAppInTSPUseCase()) {
            loadingData.postValue(OneShotEvent(false))
            trid?.let { tspTridData.postValue(OneShotEvent(it)) }
        } else {
            loadingData.postValue(OneShotEvent(true))
            (enrollAppInTSPUseCase
                .suspendPair(ssn, deviceName) as Result<Unit>)
                .onSuccess {
                    loadingData.postValue(OneShotEvent(false))
                    trid?.let { tspTridData.postValue(OneShotEvent(it)) }
                }
                .onFailure { e ->
                    loadingData.postValue(OneShotEvent(false))
                    // Errors are mapped as in the CBPS step, with a TSP-specific log text.
                    when (e) {
                        is PermissionsException -> {
                            e.message?.let {
                                enrollErrorData.postValue(OneShotEvent(it))
                            }
                        }

                        is CardReaderException -> {
                            enrollErrorData.postValue(
                                OneShotEvent(getStringForLocale(StringResources.ap_obmemex_error_occurred_message))
                            )
                            AppLogger.logException(Exception("Enroll Tsp CommunicationException"))
                        }

                        else -> {
                            enrollErrorData.postValue(
                                OneShotEvent(
                                    e.message
                                        ?: getStringForLocale(StringResources.ap_obmemex_error_occurred_retry_again)
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Entry point for the init chain. newPaidNeeded defaults to false and is passed on. Loading
     * true is posted here, and initObmemexInit turns it off on both outcomes.
     */
    fun initObmemex(newPaidNeeded: Boolean = false) {
        viewModelScope.launch(dispatcher) {
            loadingData.postValue(OneShotEvent(true))

            // An already initialized SDK is wiped before a fresh init
            if (isSdkInitializeUseCase.invoke())
                wipeSdkUseCase.suspendFlagB(false)

            initObmemexInit(newPaidNeeded)
        }
    }

    companion object
}
