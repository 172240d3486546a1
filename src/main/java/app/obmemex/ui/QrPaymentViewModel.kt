/*
 * Drives a QR payment screen: generateQr checks biometric readiness and the token reference, runs
 * a live server check when offline auth is no longer valid, tops up keys based on the available
 * count, then requests QR bytes, may rewrite a name inside them and emits them Base64-encoded.
 * Results reach the UI only through flows for messages, login prompts, live-check outcomes,
 * loading, QR data and countdown text. loadArguments should run before startCountdown, because the
 * timer reads countdownMillis only when it is built. replenishIfNeeded and reProvisionToken call
 * each other, so a network failure during replenishment leads to a re-provision and then a second
 * replenish attempt.
 */
package app.obmemex.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Base64

import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.base.getFormattedString
import app.base.getStringForLocale
import app.emv.PreferredNameCodec
import app.lifecycle.Logger2
import app.lifecycle3.OneShotEvent
import app.logging.AppLogger
import app.model.NetworkException
import app.qrcard.QrGeneratedData
import app.resources.BiometricCipherStore
import app.resources.StringResources
import connection.ConnectionState
import ir.welvotra.android.obmemex.OfflineAuthSecurity
import ir.welvotra.android.obmemex.presentation.model.ObmemexSyncDataModel
import obmemex.usecase.IntSupplierB
import obmemex.usecase.PagedRequest
import obmemex.usecase.StringLongSuspend
import obmemex.usecase.StringRefresher
import obmemex.usecase.StringUpdater
import obmemex.usecase.TextSupplier
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import session.SessionSource

class QrPaymentViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val generateQrPaymentUseCase: PagedRequest,
    private val authTokenSecurity: BiometricCipherStore,
    private val healthService: SessionSource,
    private val offlineAuthSecurity: OfflineAuthSecurity,
    private val getEmvAppNameUseCase: TextSupplier,
    private val emvTlvEditor: PreferredNameCodec,
    private val getAvailableSukCountUseCase: StringLongSuspend,
    private val replenishKeysUseCase: StringUpdater,
    private val reProvisionCardTokenUseCase: StringRefresher,
    getSukCountUntilReplenishmentUseCase: IntSupplierB
) : ViewModel() {

    /**
     * Read once at construction; generateQr treats an available count from 1 up to this value as
     * low enough to replenish in the background.
     */
    val sukCountUntilReplenishment = getSukCountUntilReplenishmentUseCase()

    /**
     * These shared flows have no replay, so a value emitted while nothing is collecting is dropped
     * and never delivered later.
     */
    private val _messageEvents = MutableSharedFlow<String>()
    val messageEventsFlow: SharedFlow<String> = _messageEvents

    private val _loginRequiredEvents = MutableSharedFlow<String>()
    val loginRequiredFlow: SharedFlow<String> = _loginRequiredEvents

    /**
     * Starts as an ActiveState, so a first collector sees a non-failure state; generateQr replaces
     * it only when a live check returns something other than ActiveState.
     */
    private val _liveCheckState =
        MutableStateFlow<OneShotEvent<ConnectionState>>(OneShotEvent(ConnectionState.ActiveState(0L, 0L)))
    val liveCheckStateFlow: StateFlow<OneShotEvent<ConnectionState>> = _liveCheckState.asStateFlow()

    private val _loadingState = MutableStateFlow(OneShotEvent(false))
    val loadingFlow: StateFlow<OneShotEvent<Boolean>> = _loadingState.asStateFlow()

    private val _qrDataEvents = MutableSharedFlow<QrGeneratedData>()
    val qrDataFlow: SharedFlow<QrGeneratedData> = _qrDataEvents

    private var syncTime: Long? = null

    private val _countdownEvents = MutableSharedFlow<String>()
    val countdownEventsFlow: SharedFlow<String> = _countdownEvents

    private val _countdownRunningState = MutableStateFlow(OneShotEvent(true))
    val countdownRunningFlow: StateFlow<OneShotEvent<Boolean>> = _countdownRunningState.asStateFlow()

    /**
     * Two minutes in milliseconds (2 * 60 * 1000 = 120000); loadArguments may replace it with the
     * sync model's expiration duration.
     */
    private var countdownMillis = 2 * 60 * 1000L
    private var countDownTimer: CountDownTimer? = null
    private var syncModel: ObmemexSyncDataModel? = null
    private var isRetryEnabled = false
    /**
     * Guards replenishIfNeeded against overlapping calls, such as a background one launched by
     * generateQr and a later foreground one; it is a plain field with no locking.
     */
    private var isReplenishmentInProgress = false
    private var syncId: Long? = null

    fun getSyncTime(): Long? {
        return syncTime
    }

    fun setSyncTime(value: Long?) {
        syncTime = value
    }

    fun getIsRetryEnabled(): Boolean {
        return isRetryEnabled
    }

    fun getSyncId(): Long? {
        return syncId
    }

    private fun logDebug(log: String) = viewModelScope.launch(dispatcher) {
        Logger2.debug("generatorTest", log)
    }

    fun clearOfflineAuth(){
        offlineAuthSecurity.saveAuthValidity()
    }

    fun startCountdown() {
        // Cancelling first means a restart never leaves two timers emitting countdown text at
        // once.
        countDownTimer?.cancel()

        countDownTimer = object : CountDownTimer(countdownMillis, 1000) { // per second

            override fun onTick(millisUntilFinished: Long) {
                // Example: 125000 ms left gives 125 seconds, which is 2 minutes and 5 seconds,
                // shown as "02:05".
                val totalSeconds = millisUntilFinished / 1000
                val minutes = totalSeconds / 60
                val seconds = totalSeconds % 60

                val timeText = String.format("%02d:%02d", minutes, seconds)
                val countdownFormat = getFormattedString(
                    StringResources.ap_obmemex_qr_count_down_text,
                    timeText
                )
                // onTick is not a suspend function, so the emit has to run in a launched
                // coroutine.
                viewModelScope.launch {
                    _countdownEvents.emit(countdownFormat)
                }
            }

            override fun onFinish() {
                viewModelScope.launch {
                    _countdownEvents.emit(
                        getFormattedString(
                            StringResources.ap_obmemex_qr_count_down_text,
                            "00:00"
                        )
                    )
                    _countdownRunningState.emit(OneShotEvent(true))
                }
            }
        }.start()

        // Set to false right after the timer starts; onFinish sets it back to true when the time
        // runs out.
        viewModelScope.launch {
            _countdownRunningState.emit(OneShotEvent(false))
        }
    }

    suspend fun checkLiveStatus(): ConnectionState {
        // On an ActiveState result, its offline value is handed to offlineAuthSecurity before the
        // state is returned to the caller.
        return healthService.request("krb", false, 5000L).also {
            if (it is ConnectionState.ActiveState) {
                offlineAuthSecurity.setAuthValidityDuration(it.offline)
            }
        }
    }



    suspend fun replenishIfNeeded(
        tokenUniqueReference: String,
        callInBackground: Boolean = false
    ): Boolean {

        logDebug("callReplenishmentIfNeeded.")
        // Returning false here tells the caller nothing was charged, so generateQr stops when the
        // count is zero.
        if (isReplenishmentInProgress) {
            logDebug("isReplenishmentInProgress true return false.")
            return false
        }
        isReplenishmentInProgress = true
        logDebug("Replenishment called.")
        (replenishKeysUseCase.update(tokenUniqueReference) as Result<*>).onSuccess {
            logDebug("Replenishment success.")
            isReplenishmentInProgress = false
            // onSuccess is inline, so this return exits replenishIfNeeded itself with true.
            return true
        }.onFailure { exception ->
            logDebug("Replenishment failed: ${exception.message ?: "unknown error"}")
            AppLogger.logInfo("Replenishment failed: ${exception.message ?: "unknown error"}")
            // Cleared before re-provisioning, so the nested replenishIfNeeded call made by
            // reProvisionToken is not turned away by the guard.
            isReplenishmentInProgress = false
            when (exception) {
                is NetworkException -> reProvisionToken(tokenUniqueReference, callInBackground)
                else -> if (!callInBackground) {
                    // Background calls stay silent; only foreground failures without a network
                    // cause show a message.
                    _messageEvents.emit(
                        exception.message
                            ?: getStringForLocale(StringResources.ap_obmemex_error_occurred_message)
                    )
                }
            }
        }
        // Reached only after a failure, since the success branch has already returned.
        isReplenishmentInProgress = false
        return false
    }

    private suspend fun reProvisionToken(tokenUniqueReference: String, callInBackground: Boolean) {
        // The loading indicator is shown only for foreground calls, matching the message handling
        // below.
        if (!callInBackground) _loadingState.emit(OneShotEvent(true))
        (reProvisionCardTokenUseCase.refresh(tokenUniqueReference) as Result<*>).fold(onSuccess = {
            replenishIfNeeded(tokenUniqueReference, callInBackground)
            return@fold
        }, onFailure = { exception ->
            if (!callInBackground) {
                _loadingState.emit(OneShotEvent(false))
                // A null or empty exception message falls back to the re-provision error text.
                _messageEvents.emit(
                    if (!exception.message.isNullOrEmpty()) exception.message!!
                    else getStringForLocale(StringResources.ap_obmemex_re_provision_error)
                )
            }
            AppLogger.logWarning("ReProvisionToken failed in qr scanner page: ${exception.message ?: "unknown error"}")
        })
    }

    /**
     * Runs on the injected dispatcher; every early exit below clears the loading state before
     * returning.
     */
    fun generateQr(amount: Long?, tokenUniqueReference: String?) = viewModelScope.launch(dispatcher) {
        _loadingState.emit(OneShotEvent(true))

        // Without biometric readiness the user is sent to log in again and nothing else is
        // attempted.
        if (!authTokenSecurity.isBiometricReady()) {
            _loginRequiredEvents.emit(
                getStringForLocale(StringResources.ap_obmemex_re_login_and_re_encrypt_message)
            )
            _loadingState.emit(OneShotEvent(false))
            return@launch
        }
        if (tokenUniqueReference.isNullOrBlank()) {
            _loadingState.emit(OneShotEvent(false))
            _messageEvents.emit(getStringForLocale(StringResources.ap_obmemex_error_occurred_message))
            AppLogger.logException(Exception("generateQr: tokenUniqueReference is Null Or Blank"))
            return@launch
        }

        logDebug("before offlineAuthSecurity check.")

        //Check Live server if offline valid day finished
        if (!offlineAuthSecurity.isAuthValid()) {
            // A live check runs only when offline auth is not valid; any result other than
            // ActiveState ends generation and is passed on through liveCheckStateFlow.
            val liveCheck = checkLiveStatus()
            logDebug("after liveCheckStatus check : $liveCheck.")
            if (liveCheck !is ConnectionState.ActiveState) {
                _loadingState.emit(OneShotEvent(false))
                _liveCheckState.emit(OneShotEvent(liveCheck))
                return@launch
            }
        } else {
            logDebug("force or Use offline validation.")
        }

        // A failure to read the count becomes -1, which matches neither branch below, so QR
        // generation goes ahead without replenishing.
        val sukCount = (getAvailableSukCountUseCase.suspendStringLong(
            tokenUniqueReference,
            System.currentTimeMillis()
        ) as Result<Int>).onFailure {
            AppLogger.logException(it)
        }.getOrDefault(-1)
        logDebug("sukCount: $sukCount")
        // Example with a limit of 5: a count of 3 starts a background replenish while the QR
        // request continues; 0 waits for replenishment and stops if it returns false; 7 or -1
        // skips replenishment.
        if (sukCount in 1..sukCountUntilReplenishment) {
            // The child coroutine inherits the dispatcher and runs alongside the QR request; the
            // parent job completes only after it finishes.
            launch {
                replenishIfNeeded(
                    tokenUniqueReference = tokenUniqueReference,
                    callInBackground = true
                )
            }
        } else if (sukCount == 0) {
            val isSukCharged = replenishIfNeeded(tokenUniqueReference)
            logDebug("isSukCharged: $isSukCharged")
            if (!isSukCharged) {
                _loadingState.emit(OneShotEvent(false))
                return@launch
            } else {
                logDebug("suk charged and continue transaction")
            }
        }

        (generateQrPaymentUseCase.requestPage(tokenUniqueReference, 364, amount) as Result<ByteArray>).fold(
            onSuccess = {
                _loadingState.emit(OneShotEvent(false))
                var finalBytes = it

                getEmvAppNameUseCase.invoke()
                    .takeIf { it.isNotBlank() }
                    ?.let { fDrawerFullName ->
                        val updated =
                            emvTlvEditor.applyPreferredName(finalBytes, fDrawerFullName)
                        // A null result from the editor keeps the original bytes, so the QR is
                        // still emitted without the name.
                        if (updated != null) finalBytes = updated
                    }
                val amountText = Base64.encodeToString(finalBytes, Base64.NO_WRAP)

                _qrDataEvents.emit(
                    QrGeneratedData(amountText, amount)
                )
            },
            onFailure = {
                _loadingState.emit(OneShotEvent(false))
                _messageEvents.emit(
                    it.message ?: getStringForLocale(StringResources.ap_obmemex_error_occurred_message)
                )
            }
        )
    }

    fun loadArguments(arguments: Bundle?) {
        arguments?.let {
            // The key must match the one used when the bundle was built; otherwise syncModel stays
            // null and the defaults remain.
            syncModel = BundleCompat.getParcelable(
                it,
                "TAG_PARAM_OBMEMEX_SYNC_MODEL",
                ObmemexSyncDataModel::class.java
            )
            // The expiration duration replaces the countdown only when present and is used
            // directly as milliseconds by the timer.
            syncModel?.let { model ->
                model.qrExpirationDuration?.let { duration ->
                    countdownMillis = duration.toLong()
                }
            }
            syncId = syncModel?.qrMaxAmountLimit
            isRetryEnabled = syncModel?.isQrShareIconShow == true
        }
    }

    /**
     * Cancelling the timer stops ticks from launching emissions after viewModelScope has been
     * cancelled.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
