/*
 * Drives the main Obmemex screen by turning launch extras, or their absence, into one-shot
 * LiveData events that the screen observes. checkNfcAndStart first checks TSP enrollment. Without
 * Obmemex extras it runs the device readiness checks in a fixed order. With extras it dispatches
 * on them by precedence. Most branches post one event and return, but the replenishment branch
 * posts several. Replenishment keeps the token reference in `tur` so startWithTur and
 * loadTurForRefresh can repeat it later. reProvisionToken chains into replenishKeys on success,
 * and both use lockErrorLiveData as a loading flag. migrateTransactions copies per-card
 * transaction history into ObmemexTransaction rows once, guarded by a preference key.
 */
package app.obmemex

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getFormattedString
import app.distribution.PermissionHelper
import app.emv.AnalyticsEvents
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.logging.AppLogger
import app.qrcard.QrDeeplinkData
import app.resources.BiometricCipherStore
import app.resources.StringResources
import app.security.BiometricHelper
import app.transaction.ObmemexTransaction
import di.module.SettingsStore
import ir.welvotra.android.obmemex.OfflineAuthSecurity
import ir.welvotra.android.obmemex.data.local.model.ObmemexTranType
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.domain.model.ObmemexStartInfoResponse
import app.model.ObmemexTransactionItem
import ir.welvotra.android.obmemex.presentation.model.ObmemexResult
import obmemex.usecase.BooleanRetryable
import obmemex.usecase.CardSuspendC
import obmemex.usecase.EnabledFlagSupplier
import obmemex.usecase.EnabledSupplierB
import obmemex.usecase.FlagCallback
import obmemex.usecase.RecordStore
import obmemex.usecase.StringRefresher
import obmemex.usecase.StringUpdater
import obmemex.usecase.SuspendLoad
import obmemex.usecase.SuspendStart
import obmemex.usecase.VisibleSupplier
import obmemex.viewmodel.ObmemexValidator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ViewModel for the main Obmemex page, responsible for NFC readiness checks and replenishment
 * handling.
 */
class ObmemexMainViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val obmemexValidator: ObmemexValidator,
    private val setNotificationPermissionShowedUseCase: FlagCallback,
    private val isNotificationPermissionShowedUseCase: EnabledSupplierB,
    private val deviceLockManager: BiometricHelper,
    private val isAppEnrolledInTSPUseCase: VisibleSupplier,
    private val replenishmentKeysForCardTokenUseCase: StringUpdater,
    private val reProvisionCardTokenUseCase: StringRefresher,
    private val offlineAuthSecurity: OfflineAuthSecurity,
    private val preference: SettingsStore,
    private val getTransactionListForCardUseCase: CardSuspendC,
    private val getObmemexCardListUseCase: BooleanRetryable,
    private val insertObmemexTransactionUseCase: RecordStore,
    private val authTokenSecurity: BiometricCipherStore,
    private val getObmemexDefaultCardUseCase: SuspendStart,
    private val getObmemexStartInfoUseCase: SuspendLoad,
    private val isObmemexServiceEnabledUseCase: EnabledFlagSupplier,
) : ViewModel() {

    // Below Android 13 no runtime permission is needed, so it counts as granted
    fun isPermissionGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= 33) PermissionHelper.hasPermission(context, 19) else true

    /**
     * Each holder below is written from the dispatcher coroutine through postValue, which delivers
     * the value to observers on the main thread. The public getter exposes only a read-only
     * LiveData.
     */
    private val nfcNotEnabledLiveData = MutableLiveData<OneShotEvent<String>>()
    val nfcNotEnabledLive: LiveData<OneShotEvent<String>> get() = nfcNotEnabledLiveData

    /**
     * Carries the ObmemexResult parcelable read from the balance-result extra, passed on
     * unchanged.
     */
    private val hceRequiredLiveData = MutableLiveData<OneShotEvent<ObmemexResult>>()
    val hceRequiredLive: LiveData<OneShotEvent<ObmemexResult>> get() = hceRequiredLiveData

    private val userNotDefinedLiveData = MutableLiveData<OneShotEvent<String>>()
    val userNotDefinedLive: LiveData<OneShotEvent<String>> get() = userNotDefinedLiveData

    private val appNotDefaultNfcLiveData = MutableLiveData<OneShotEvent<String>>()
    val appNotDefaultNfcLive: LiveData<OneShotEvent<String>> get() = appNotDefaultNfcLiveData

    /**
     * Posted both for the re-encrypt extra and when replenishKeys finds biometric storage not
     * ready.
     */
    private val reEncryptLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val reEncryptLive: LiveData<OneShotEvent<Boolean>> get() = reEncryptLiveData

    /**
     * Posted both when the app is not enrolled in TSP, before any other check, and when the
     * reverification extra is true.
     */
    private val reverificationErrorLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val reverificationErrorLive: LiveData<OneShotEvent<Boolean>> get() = reverificationErrorLiveData

    private val authRequiredLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val authRequiredLive: LiveData<OneShotEvent<Boolean>> get() = authRequiredLiveData

    /**
     * Posted in the no-extras path when the device is NFC-capable, the notification prompt has not
     * been recorded as shown, and the permission is not granted.
     */
    private val cardDetailsLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val cardDetailsLive: LiveData<OneShotEvent<Boolean>> get() = cardDetailsLiveData

    /**
     * Posted in the no-extras path when the device is NFC-capable but
     * PermissionHelper.areNotificationsEnabled2 returns false.
     */
    private val requireNfcSettingsLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val requireNfcSettingsLive: LiveData<OneShotEvent<Boolean>> get() = requireNfcSettingsLiveData

    /**
     * Acts as the loading flag for token work. It is true before a reprovision or replenish call
     * and false after either outcome. It is also false when biometrics are not ready.
     */
    private val lockErrorLiveData = MutableLiveData<OneShotEvent<Boolean>>()
    val lockErrorLive: LiveData<OneShotEvent<Boolean>> get() = lockErrorLiveData

    private val replenishErrorLiveData = MutableLiveData<OneShotEvent<String>>()
    val replenishErrorLive: LiveData<OneShotEvent<String>> get() = replenishErrorLiveData

    private val replenishSuccessLiveData = MutableLiveData<OneShotEvent<String>>()
    val replenishSuccessLive: LiveData<OneShotEvent<String>> get() = replenishSuccessLiveData

    private val reProvisionErrorLiveData = MutableLiveData<OneShotEvent<String>>()
    val reProvisionErrorLive: LiveData<OneShotEvent<String>> get() = reProvisionErrorLiveData

    /**
     * Filled only from the scanId path, pairing the default card with the scan id.
     */
    private val cardDetailsDataLiveData = MutableLiveData<OneShotEvent<QrDeeplinkData>>()
    val cardDetailsDataLive: LiveData<OneShotEvent<QrDeeplinkData>> get() = cardDetailsDataLiveData

    /**
     * Holds apCardNumber from the start-info response, posted only when it is non-blank.
     */
    private val startInfoMessageLiveData = MutableLiveData<OneShotEvent<String>>()
    val startInfoMessageLive: LiveData<OneShotEvent<String>> get() = startInfoMessageLiveData

    /**
     * Token reference used for replenishment. checkNfcAndStart overwrites it whenever
     * replenishment is requested, with null if the extra is missing. startWithTur sets it only to
     * non-null values.
     */
    private var tur: String? = null

    /**
     * Checks NFC readiness based on deep link extras and emits appropriate navigation events.
     */
    fun checkNfcAndStart(context: Context, arguments: Bundle?) = viewModelScope.launch(dispatcher) {
        // Runs before any extras are read, so an unenrolled app always ends here with a
        // reverification event.
        if (!isAppEnrolledInTSPUseCase()) {
            reverificationErrorLiveData.postValue(OneShotEvent(true))
            return@launch
        }

        // The check is key presence, so a bundle whose only extra is a false flag still skips the
        // readiness checks below.
        val hasObmemexExtras = hasObmemexExtrasCheck(arguments)

        // Readiness checks run in order: device lock, NFC enabled, default wallet, notification
        // prompt, notifications enabled. The first failing check posts its event and stops.
        // Example: an NFC-capable device with NFC on, default wallet set, prompt already shown and
        // notifications off posts only requireNfcSettings. A device without NFC posts nothing
        // after the lock check.
        if (arguments == null || !hasObmemexExtras) {
            if (!deviceLockManager.isKeyguardSecure(context)) {
                userNotDefinedLiveData.postValue(
                    OneShotEvent(getFormattedString(StringResources.ap_obmemex_user_not_define_lock))
                )
                AnalyticsEvents.logNotDefaultLockShown()
                return@launch
            }

            if (obmemexValidator.isNfcCapable(context) && !obmemexValidator.isNfcEnabled(context)) {
                nfcNotEnabledLiveData.postValue(
                    OneShotEvent(getFormattedString(StringResources.ap_obmemex_nfc_not_enabled_message))
                )
                return@launch
            }

            if (obmemexValidator.isNfcCapable(context) &&
                !obmemexValidator.isDefaultWallet(context)
            ) {
                appNotDefaultNfcLiveData.postValue(
                    OneShotEvent(getFormattedString(StringResources.ap_obmemex_app_not_default_nfc_message))
                )
                AnalyticsEvents.logNfcNotDetected()
                return@launch
            }

            // isPermissionGranted is always true below API 33, so this prompt case only arises on
            // API 33 and above.
            if (obmemexValidator.isNfcCapable(context) &&
                !isNotificationPermissionShowed() &&
                !isPermissionGranted(context)
            ) {
                cardDetailsLiveData.postValue(OneShotEvent(true))
                return@launch
            }

            // This check does not return on its own; the return below ends the no-extras path
            // whatever the outcome.
            if (obmemexValidator.isNfcCapable(context) && !PermissionHelper.areNotificationsEnabled2(context)) {
                requireNfcSettingsLiveData.postValue(OneShotEvent(true))
            }
            return@launch
        }

        // A non-blank scanId takes precedence over every other extra. A null or blank scanId falls
        // through to the flag handling.
        val scanId = arguments.getString(EXTRA_OBMEMEX_SCAN_ID)
        if (!scanId.isNullOrBlank()) {
            // A failed default-card lookup posts nothing, and the method still returns.
            val cardResult = getObmemexDefaultCardUseCase.start() as Result<ObmemexCard>
            if (cardResult.isSuccess) {
                val card = cardResult.getOrThrow()
                // Waits CARD_DETAILS_PAGE_LOADING_DELAY_MS, 300 ms, before posting the card
                // details data.
                delay(CARD_DETAILS_PAGE_LOADING_DELAY_MS)
                cardDetailsDataLiveData.postValue(
                    OneShotEvent(
                        QrDeeplinkData(
                            obmemexCard = card,
                            scanId = scanId
                        )
                    )
                )
            }
            return@launch
        }

        // A missing key reads as false, so only extras that are present and true trigger the
        // branches below.
        val needReEncryptToken = arguments.getBoolean(EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN, false)
        val needAuthentication = arguments.getBoolean(EXTRA_OBMEMEX_NEED_AUTHENTICATION, false)
        val reverificationError = arguments.getBoolean(EXTRA_OBMEMEX_REVERIFICATION_ERROR, false)
        val needReplenishment = arguments.getBoolean(EXTRA_OBMEMEX_NEED_REPLENISHMENT, false)
        val needReProvisionThenReplenishment = arguments.getBoolean(EXTRA_OBMEMEX_NEED_RE_PROVISION_THEN_REPLENISHMENT, false)
        // BundleCompat.getParcelable takes the class argument so the typed lookup works across
        // Android versions. It yields null when the key is absent.
        val hasBalanceResult = BundleCompat.getParcelable(
            arguments,
            EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE,
            ObmemexResult::class.java
        )

        // Precedence is re-encrypt, then reverification, then authentication, then balance result,
        // then replenishment. Example: with needAuthentication and needReplenishment both true,
        // only authRequired is posted.
        if (needReEncryptToken) {
            reEncryptLiveData.postValue(OneShotEvent(true))
            return@launch
        }

        if (reverificationError) {
            reverificationErrorLiveData.postValue(OneShotEvent(true))
            return@launch
        }

        if (needAuthentication) {
            authRequiredLiveData.postValue(OneShotEvent(true))
            return@launch
        }

        // If every present extra is false and there is no balance result, no branch matches and no
        // event is posted.
        if (hasBalanceResult != null) {
            hceRequiredLiveData.postValue(OneShotEvent(hasBalanceResult))
            return@launch
        } else if (needReplenishment || needReProvisionThenReplenishment) {
            tur = arguments.getString(EXTRA_OBMEMEX_TUR)
            val currentTur = tur
            if (currentTur != null) {
                // When both replenishment flags are true, reprovisioning wins, and
                // reProvisionToken itself replenishes on success.
                if (needReProvisionThenReplenishment) {
                    reProvisionToken(currentTur)
                } else {
                    replenishKeys(currentTur)
                }
            } else {
                // No event is posted here, so the screen receives no feedback when the token
                // reference is missing.
                AppLogger.logWarning("Replenishment not start in main page: tur is null or empty")
                return@launch
            }
            return@launch
        }
    }

    fun isObmemexServiceEnabled(): Boolean = isObmemexServiceEnabledUseCase()

    fun isNotificationPermissionShowed(): Boolean {
        return isNotificationPermissionShowedUseCase()
    }

    fun setNotificationPermissionShowedState(show: Boolean) {
        setNotificationPermissionShowedUseCase.onFlag(show)
    }

    fun startObmemexService(context: Context) {
        obmemexValidator.startObmemexService(context)
    }

    fun stopObmemexService(context: Context) {
        obmemexValidator.stopObmemexService(context)
    }

    fun resetObmemex(context: Context) {
        obmemexValidator.resetObmemex(context)
    }

    fun enableObmemex(context: Context) {
        obmemexValidator.enableObmemex(context)
    }

    fun clearOfflineAuth() {
        offlineAuthSecurity.saveAuthValidity()
    }

    /**
     * Runs at most once to completion. The preference key marks completion, and every failure path
     * returns before setting it, so a later call starts over.
     */
    fun migrateTransactions() = viewModelScope.launch(dispatcher) {
        // 1. Check if the migration is already done
        if (preference.contains(PREF_OBMEMEX_TRANSACTION_MIGRATION_DONE)) {
            return@launch
        }

        // 2. Fetch all saved Obmemex cards
        val cardListResult = getObmemexCardListUseCase.retry(true) as Result<List<ObmemexCard>?>
        // A failed card-list fetch leaves the key unset, so the migration retries on the next
        // call.
        if (!cardListResult.isSuccess) return@launch

        val cardList = cardListResult.getOrThrow()
        // A null or empty card list counts as finished, since there is nothing to migrate.
        if (cardList.isNullOrEmpty()) {
            preference.putBoolean2(PREF_OBMEMEX_TRANSACTION_MIGRATION_DONE, true)
            return@launch
        }

        val allTransactions = mutableListOf<ObmemexTransaction>()

        // 3. For each card, fetch its transactions and map them
        cardList.forEach { container ->
            val transactionListResult = getTransactionListForCardUseCase.suspendCardC(container) as Result<List<ObmemexTransactionItem>>

            // Each transaction item becomes an NFC-type row. The bank and card fields come from
            // the item's own card, not from the container being iterated.
            if (transactionListResult.isSuccess) {
                transactionListResult.getOrThrow().forEach { cardTran ->
                    allTransactions.add(
                        // Directly create the final ObmemexTransaction entity
                        ObmemexTransaction(
                            maskedPan = cardTran.obmemexCard.maskedPan,
                            transactionTimestamp = cardTran.time,
                            bankId = cardTran.obmemexCard.bankId,
                            transactionType = ObmemexTranType.NFC.id,
                            bankNameResId = cardTran.obmemexCard.bankNameResId,
                            bankIconResId = cardTran.obmemexCard.bankIconResId,
                            amount = cardTran.amountAuthorized
                        )
                    )
                }
            }

            // A failed card skips the insert and leaves the flag unset, so a later call retries
            // the whole migration.
            if (transactionListResult.exceptionOrNull() != null) {
                return@launch
            }
        }

        // 4. Insert all collected transactions into the database
        val insertResult = insertObmemexTransactionUseCase.storeAll(allTransactions) as Result<*>

        // The key is set only after a successful insert. A failed insert means the next call
        // re-fetches and re-inserts every card's transactions.
        if (insertResult.isSuccess) {
            preference.putBoolean2(PREF_OBMEMEX_TRANSACTION_MIGRATION_DONE, true)
        }
    }

    /**
     * Only key presence is tested, so an extra explicitly set to false still counts.
     * `EXTRA_OBMEMEX_TUR` alone does not count.
     */
    private fun hasObmemexExtrasCheck(arguments: Bundle?): Boolean {
        return arguments?.containsKey(EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN) == true ||
                arguments?.containsKey(EXTRA_OBMEMEX_REVERIFICATION_ERROR) == true ||
                arguments?.containsKey(EXTRA_OBMEMEX_NEED_AUTHENTICATION) == true ||
                arguments?.containsKey(EXTRA_OBMEMEX_NEED_REPLENISHMENT) == true ||
                arguments?.containsKey(EXTRA_OBMEMEX_NEED_RE_PROVISION_THEN_REPLENISHMENT) == true ||
                arguments?.containsKey(EXTRA_OBMEMEX_SCAN_ID) == true ||
                arguments?.containsKey(EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE) == true
    }

    /**
     * Replenishment is gated on biometric readiness. If not ready, it clears loading and asks for
     * re-encryption instead of calling the use case.
     */
    private suspend fun replenishKeys(tokenUniqueReference: String) {
        if (!authTokenSecurity.isBiometricReady()) {
            lockErrorLiveData.postValue(OneShotEvent(false))
            reEncryptLiveData.postValue(OneShotEvent(true))
            return
        }
        // Set loading state to true before starting replenishment
        lockErrorLiveData.postValue(OneShotEvent(true))

        // The Result is handled twice below, with onSuccess then onFailure; only one of them runs.
        val result = replenishmentKeysForCardTokenUseCase.update(tokenUniqueReference) as Result<*>

        result.onSuccess {
            lockErrorLiveData.postValue(OneShotEvent(false))
            replenishSuccessLiveData.postValue(
                OneShotEvent(getFormattedString(StringResources.ap_obmemex_replenishment_success_message))
            )
        }

        result.onFailure { error ->
            // Set loading state to false after replenishment attempt
            lockErrorLiveData.postValue(OneShotEvent(false))
            // A non-empty exception message is shown as is; otherwise the localized replenishment
            // error string is used.
            val errorMessage = if (!error.message.isNullOrEmpty()) {
                error.message.orEmpty()
            } else {
                getFormattedString(StringResources.ap_obmemex_replenishment_error)
            }
            replenishErrorLiveData.postValue(OneShotEvent(errorMessage))
            AppLogger.logWarning("Replenishment failed in main page: ${error.message ?: "unknown error"}")
        }
    }

    /**
     * Only an ApiResult.Success with a non-blank apCardNumber posts a message. Any other result is
     * ignored without an event or log.
     */
    fun loadStartInfo() {
        viewModelScope.launch(dispatcher) {
            val result = getObmemexStartInfoUseCase.load()
            if (result is ApiResult.Success<*>) {
                val data = result.value as ObmemexStartInfoResponse?
                val message = data?.apCardNumber
                if (!message.isNullOrBlank()) {
                    startInfoMessageLiveData.postValue(OneShotEvent(message))
                }
            }
        }
    }

    /**
     * No biometric check happens before reprovisioning. The check runs in replenishKeys after
     * reprovisioning succeeds.
     */
    private suspend fun reProvisionToken(tokenUniqueReference: String) {
        // Set loading state to true before starting reprovisioning
        lockErrorLiveData.postValue(OneShotEvent(true))

        val result = reProvisionCardTokenUseCase.refresh(tokenUniqueReference) as Result<*>

        // onSuccess is inline, so the suspend call to replenishKeys runs inside this coroutine.
        // Loading stays true across the chain until replenishKeys clears it.
        result.onSuccess {
            // After successful reprovisioning, attempt replenishment
            replenishKeys(tokenUniqueReference)
        }

        result.onFailure { error ->
            // Set loading state to false after reprovisioning fails
            lockErrorLiveData.postValue(OneShotEvent(false))
            // Uses the same message rule as replenishment, with the reprovision error string as
            // fallback.
            val errorMessage = if (!error.message.isNullOrEmpty()) {
                error.message.orEmpty()
            } else {
                getFormattedString(StringResources.ap_obmemex_re_provision_error)
            }
            reProvisionErrorLiveData.postValue(OneShotEvent(errorMessage))
            AppLogger.logWarning(
                "ReProvisionToken failed in main page: ${error.message ?: "unknown error"}"
            )
        }
    }

    /**
     * A non-null argument replaces the stored tur, while a null argument reuses it. If both are
     * null, nothing runs and no event is posted.
     */
    fun startWithTur(tur: String? = null) = viewModelScope.launch(dispatcher) {
        tur?.let {
            this@ObmemexMainViewModel.tur = it
        }
        this@ObmemexMainViewModel.tur?.let { replenishKeys(it) }
    }

    /**
     * Reprovisions the stored tur and then replenishes on success. Nothing happens if no tur has
     * been stored.
     */
    fun loadTurForRefresh() = viewModelScope.launch(dispatcher) {
        tur?.let { reProvisionToken(it) }
    }

    /**
     * Extra keys are matched by exact string. Every key except the scan id uses its own constant
     * name as its value.
     */
    companion object {
        private const val EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN = "EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN"
        private const val EXTRA_OBMEMEX_REVERIFICATION_ERROR = "EXTRA_OBMEMEX_REVERIFICATION_ERROR"
        private const val EXTRA_OBMEMEX_TUR = "EXTRA_OBMEMEX_TUR"
        private const val EXTRA_OBMEMEX_NEED_AUTHENTICATION =
            "EXTRA_OBMEMEX_NEED_AUTHENTICATION"
        private const val EXTRA_OBMEMEX_NEED_REPLENISHMENT =
            "EXTRA_OBMEMEX_NEED_REPLENISHMENT"
        private const val EXTRA_OBMEMEX_NEED_RE_PROVISION_THEN_REPLENISHMENT =
            "EXTRA_OBMEMEX_NEED_RE_PROVISION_THEN_REPLENISHMENT"
        private const val EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE =
            "EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE"
        private const val EXTRA_OBMEMEX_SCAN_ID = "scanId"
        /**
         * Delay in milliseconds applied before posting card details data on the scanId path.
         */
        private const val CARD_DETAILS_PAGE_LOADING_DELAY_MS = 300L
        /**
         * Only the presence of this key is checked, so the stored boolean's value is never read.
         */
        private const val PREF_OBMEMEX_TRANSACTION_MIGRATION_DONE =
            "PREF_OBMEMEX_TRANSACTION_MIGRATION_DONE"
    }
}
