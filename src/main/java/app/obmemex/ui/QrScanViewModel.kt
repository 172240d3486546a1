/*
 * Runs a card's QR payment in one coroutine, gated on a secure keyguard, biometric readiness, and
 * either still-valid offline authorization or an active online session, topping up keys when their
 * count reads zero before sending. Results reach the UI only through flows: liveCheckFlow goes
 * true at start and false at each exit, scanStatusFlow carries failure text, scanErrorFlow the
 * success text, scanResultFlow the re-login prompt, and liveStatusFlow any non-active session
 * state. A top-up that fails on a network error leads to re-provisioning, which retries the
 * top-up, while replenishmentInProgress blocks overlapping top-ups. startInquiryScan first
 * resolves a scan id to QR text, then hands it to startQrTransaction.
 */
package app.obmemex.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.getString
import app.base.getStringForLocale
import app.emv.AnalyticsEvents
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.logging.AppLogger
import app.model.NetworkException
import app.model.PermissionsParseException
import app.model.ProtocolException
import app.resources.BiometricCipherStore
import app.resources.StringResources
import app.security.BiometricHelper
import app.transaction.ObmemexTransaction
import connection.ConnectionState
import ir.welvotra.android.obmemex.OfflineAuthSecurity
import ir.welvotra.android.obmemex.data.local.model.ObmemexTranType
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.domain.model.InquiryScanIdResponse
import java.util.Locale
import obmemex.usecase.RecordStore
import obmemex.usecase.SecureRequest
import obmemex.usecase.StringLongSuspend
import obmemex.usecase.StringRefresher
import obmemex.usecase.StringSaver
import obmemex.usecase.StringUpdater
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import session.SessionSource

class QrScanViewModel(dispatcher: CoroutineDispatcher,
                      doQrPaymentUseCase: SecureRequest,
                      authTokenSecurity: BiometricCipherStore,
                      healthService: SessionSource,
                      offlineAuthSecurity: OfflineAuthSecurity,
                      getAvailableSukCountUseCase: StringLongSuspend,
                      replenishmentKeysForCardTokenUseCase: StringUpdater,
                      reProvisionCardTokenUseCase: StringRefresher,
                      insertObmemexTransactionUseCase: RecordStore,
                      private val deviceLockManager: BiometricHelper,
                      inquiryScanIdUseCase: StringSaver) : ViewModel() {

    private val dispatcher: CoroutineDispatcher
    private val qrPaymentUseCase: SecureRequest
    private val authTokenSecurity: BiometricCipherStore
    private val healthService: SessionSource
    private val offlineAuthSecurity: OfflineAuthSecurity
    private val availableSukCountUseCase: StringLongSuspend
    private val replenishKeysUseCase: StringUpdater
    private val reProvisionCardTokenUseCase: StringRefresher
    private val insertObmemexTransactionUseCase: RecordStore
    private val inquiryScanIdUseCase: StringSaver

    /**
     * Re-entry guard for callReplenishmentIfNeeded: while true, any further call returns false
     * without calling the use case. Each path that sets it clears it again, and the network path
     * clears it before re-provisioning.
     */
    private var replenishmentInProgress = false
    /**
     * Public, and set to true once the keyguard check passes or an inquiry scan starts.
     */
    var qrScanActive = false
    /**
     * These shared flows have no replay, so a message emitted while nothing collects is dropped,
     * and emit suspends until current subscribers have taken it.
     */
    private val _scanStatusFlow = MutableSharedFlow<String>()
    val scanStatusFlow: SharedFlow<String> = _scanStatusFlow
    private val _scanErrorFlow = MutableSharedFlow<String>()
    val scanErrorFlow: SharedFlow<String> = _scanErrorFlow
    /**
     * Progress signal: each emission wraps the flag in a new OneShotEvent, true as work starts and
     * false when it stops.
     */
    private val _liveCheckFlow = MutableStateFlow(OneShotEvent(false))
    val liveCheckFlow = _liveCheckFlow.asStateFlow()
    private val _scanResultFlow = MutableSharedFlow<String>()
    val scanResultFlow: SharedFlow<String> = _scanResultFlow
    /**
     * Starts as ActiveState(0, 0) and later holds the session state that made an online check
     * fail.
     */
    private val _liveStatusFlow = MutableStateFlow<OneShotEvent<ConnectionState>>(OneShotEvent(ConnectionState.ActiveState(0, 0)))
    val liveStatusFlow = _liveStatusFlow.asStateFlow()

    /**
     * Only an ActiveState updates how long offline authorization lasts, taken from its offline
     * value; any other state is returned for startQrTransaction to publish.
     */
    private suspend fun checkHealthStatus(): ConnectionState {
        val data = healthService.request("krb", false, 5000)
        if (data is ConnectionState.ActiveState)
            offlineAuthSecurity.setAuthValidityDuration(data.offline)

        return data
    }

    init {
        this.dispatcher = dispatcher
        this.qrPaymentUseCase = doQrPaymentUseCase
        this.authTokenSecurity = authTokenSecurity
        this.healthService = healthService
        this.offlineAuthSecurity = offlineAuthSecurity
        this.availableSukCountUseCase = getAvailableSukCountUseCase
        this.replenishKeysUseCase = replenishmentKeysForCardTokenUseCase
        this.reProvisionCardTokenUseCase = reProvisionCardTokenUseCase
        this.insertObmemexTransactionUseCase = insertObmemexTransactionUseCase
        this.inquiryScanIdUseCase = inquiryScanIdUseCase
    }

    /**
     * Logging runs in its own coroutine and every caller ignores the returned Job, so log lines
     * never hold up the flow and are not ordered with its steps.
     */
    private fun logDebug(string: String): Job {
        return viewModelScope.launch(dispatcher) {
            Logger2.debug("scannerTest", string)
        }
    }

    /**
     * Handles QR scan and transaction trigger logic.
     *
     * Step 1: Check screen lock
     * Step 2: check if auth token exists in secure storage.
     * Step 3: Check offline validity. => is auth token valid? => if not check online status
     * Step 4: Check SUK availability. => check SUKs => if none => call callReplenishmentIfNeeded() => on network failure => call reProvisionCardToken()
     * Step 5: send the QR payment
     * Step 6: on success record the transaction and log the scan
     */
    fun startQrTransaction(context: Context,
                           obmemexCard: ObmemexCard,
                           merchantQrStr: String,
                           merchantQr: ByteArray,
                           skipOnlineCheck: Boolean = false): Job {
        // The returned Job lets the caller cancel the whole flow; each early return below first
        // sets liveCheckFlow back to false.
        return viewModelScope.launch(dispatcher) {
            _liveCheckFlow.emit(OneShotEvent(true))
            // Without a secure keyguard the flow stops with no message, only the progress flag
            // cleared.
            if (deviceLockManager.isKeyguardSecure(context)) {
                qrScanActive = true
            } else {
                _liveCheckFlow.emit(OneShotEvent(false))
                return@launch
            }

            // If this check fails, scanResultFlow receives the re-login message and nothing is
            // sent.
            if (!authTokenSecurity.isBiometricReady()) {
                _scanResultFlow.emit(getString(StringResources.ap_obmemex_re_login_and_re_encrypt_message))
                _liveCheckFlow.emit(OneShotEvent(false))
                return@launch
            }

            logDebug("before offlineAuthSecurity check.")

            // skipOnlineCheck bypasses both checks; otherwise the session is queried only when
            // offline authorization is no longer valid. startInquiryScan always passes false.
            if (!skipOnlineCheck && !offlineAuthSecurity.isAuthValid()) {
                val status = checkHealthStatus()
                logDebug("after liveCheckStatus check : $status.")
                // An ActiveState continues, having already refreshed the offline duration in
                // checkHealthStatus; any other state goes to liveStatusFlow and ends the flow.
                when (status) {
                    is ConnectionState.ActiveState -> {

                    }
                    else -> {
                        _liveStatusFlow.emit(OneShotEvent(status))
                        _liveCheckFlow.emit(OneShotEvent(false))
                        return@launch
                    }
                }
            } else {
                logDebug("force or Use offline validation.")
            }

            // Get the available suk count for the current card token
            var sukCount = -1
            (availableSukCountUseCase.suspendStringLong(obmemexCard.tokenUniqueReference, System.currentTimeMillis()) as Result<Int>).onSuccess { value ->
                sukCount = value.toInt()
            }.onFailure { error ->
                AppLogger.logException(error)
            }

            // sukCount keeps -1 if the lookup fails, so only a successful zero triggers a top-up;
            // both -1 and a positive count go straight to payment.
            logDebug("sukCount: $sukCount")

            // If sukCount is 0 and no more suk left, call replenishKeys
            if (sukCount == 0) {
                // True only when the key update in this call's own attempt succeeds.
                val isSukCharged = callReplenishmentIfNeeded(obmemexCard.tokenUniqueReference)
                logDebug("isSukCharged: $isSukCharged")
                // No message is emitted here; any failure text comes from
                // callReplenishmentIfNeeded or reProvisionCardToken.
                if (!isSukCharged) {
                    // If replenishment fails, cancel
                    _liveCheckFlow.emit(OneShotEvent(false))
                    return@launch
                } else {
                    logDebug("suk charged and continue transaction")
                }
            }

            (qrPaymentUseCase.sendSecure(obmemexCard.tokenUniqueReference, merchantQr, null, null, null, null, null, null) as Result<*>).onSuccess {
                // Only the token reference and raw QR bytes are passed, the other six arguments
                // null; on success scanErrorFlow receives the success text.
                _scanErrorFlow.emit(getString(StringResources.ap_obmemex_qr_scan_success_text))
                _liveCheckFlow.emit(OneShotEvent(false))
                // A null amount skips storing the transaction, but analytics are still logged.
                val amount = TlvParser.parseAmount(merchantQrStr)
                logDebug("parsed amount is : $amount")
                if (amount != null) {
                    val amountLong = amount.toLong()
                    insertObmemexTransactionUseCase.store(ObmemexTransaction(maskedPan = obmemexCard.maskedPan,
                        transactionTimestamp = System.currentTimeMillis(),
                        transactionType = ObmemexTranType.QR_SCAN.id,
                        amount = amountLong))
                }
                // The bank name is resolved with Locale.ENGLISH so the analytics value does not
                // follow the device language.
                AnalyticsEvents.logQrScanSuccess(obmemexCard.bankId.toInt(), getStringForLocale(obmemexCard.bankNameResId, Locale.ENGLISH))
            }.onFailure { ex ->
                _scanStatusFlow.emit(ex.message ?: getString(StringResources.ap_obmemex_error_occurred_message))
                _liveCheckFlow.emit(OneShotEvent(false))
                // For protocol and permissions-parse failures the raw QR string is appended to the
                // logged message; the new Exception has no cause, so only that text reaches the
                // log. Other failures are logged as thrown.
                if (ex is ProtocolException) {
                    AppLogger.logException(Exception(ex.message + " , QrStr: " + merchantQrStr))
                } else if (ex is PermissionsParseException) {
                    AppLogger.logException(Exception(ex.message + " , QrStr: " + merchantQrStr))
                } else {
                    AppLogger.logException(ex)
                }
            }
        }
    }

    /**
     * Only delegates to offlineAuthSecurity.saveAuthValidity; no flow or flag in this class is
     * reset.
     */
    fun clearSession() {
        offlineAuthSecurity.saveAuthValidity()
    }

    /**
     * Example: the update fails with a NetworkException, so the flag is cleared,
     * reProvisionCardToken runs and may call this method again, and this call then returns false
     * at the end whatever that outcome.
     */
    suspend fun callReplenishmentIfNeeded(tokenUniqueReference: String): Boolean {
        logDebug("callReplenishmentIfNeeded.")
        // An overlapping call returns false without touching the flag, leaving it owned by the
        // call already running.
        if (replenishmentInProgress) {
            logDebug("isReplenishmentInProgress true return false.")
            return false
        }

        replenishmentInProgress = true
        logDebug("Replenishment called.")

        (replenishKeysUseCase.update(tokenUniqueReference) as Result<*>).onSuccess {
            logDebug("Replenishment success.")
            replenishmentInProgress = false
            return true
        }.onFailure { ex ->
            logDebug("Replenishment failed: ${ex.message ?: "unknown error"}")
            AppLogger.logInfo("Replenishment failed: ${ex.message ?: "unknown error"}")
            // Check if the failure is due to a network error and then call reProvisionCardToken
            if (ex is NetworkException) {
                replenishmentInProgress = false
                reProvisionCardToken(tokenUniqueReference)
            } else {
                _scanStatusFlow.emit(ex.message ?: getString(StringResources.ap_obmemex_error_occurred_message))
            }
        }

        // Reached after any failure; needed for the non-network path, repeated for the network
        // one.
        replenishmentInProgress = false
        return false
    }

    /**
     * Shows progress again, then refreshes the card token; on success it retries the top-up and
     * ignores its result, on failure it clears progress and reports a message.
     */
    private suspend fun reProvisionCardToken(tokenUniqueReference: String) {
        val id = tokenUniqueReference
        _liveCheckFlow.emit(OneShotEvent(true))
        (reProvisionCardTokenUseCase.refresh(id) as Result<*>).onSuccess { value ->
            callReplenishmentIfNeeded(id)
        }.onFailure { ex ->
            _liveCheckFlow.emit(OneShotEvent(false))
            // An empty message counts as missing, so the re-provision error text is shown instead
            // of a blank.
            val message = ex.message?.takeIf { it.isNotEmpty() } ?: getString(StringResources.ap_obmemex_re_provision_error)
            _scanStatusFlow.emit(message)
            AppLogger.logWarning("ReProvisionToken failed in qr scanner page: ${ex.message ?: "unknown error"}")
        }
    }

    /**
     * Resolves the scan id to QR text, then runs startQrTransaction with that text as the string
     * to parse the amount from and, as UTF-8 bytes, as the payment payload. That call launches its
     * own Job in viewModelScope, so cancelling this Job afterwards does not stop it. It returns a
     * non-null Job, so the elvis branch runs only when the data is null or blank.
     */
    fun startInquiryScan(context: Context, scanId: String, obmemexCard: ObmemexCard): Job {
        return viewModelScope.launch(dispatcher) {
            qrScanActive = true
            _liveCheckFlow.emit(OneShotEvent(true))
            // The result is cast unchecked to ApiResult; a Failure's value is shown only if it is
            // a non-empty String, otherwise the generic error text.
            when (val result = inquiryScanIdUseCase.saveString(scanId) as ApiResult<InquiryScanIdResponse>) {
                is ApiResult.Failure<*> -> {
                    _liveCheckFlow.emit(OneShotEvent(false))
                    _scanStatusFlow.emit((result.value as? String)?.takeIf { it.isNotEmpty() } ?: getString(StringResources.ap_obmemex_error_occurred_message))
                }
                is ApiResult.Success<*> -> {
                    (result.data as InquiryScanIdResponse?)?.data?.takeIf { it.isNotBlank() }?.let { data ->
                        startQrTransaction(context, obmemexCard, data, data.toByteArray(), skipOnlineCheck = false)
                    } ?: _liveCheckFlow.emit(OneShotEvent(false))
                }
            }
        }
    }
}
