/*
 * Answers NFC card-emulation commands for the default Obmemex card as an Android HostApduService,
 * sending every reply later through sendResponseApdu from coroutines on an IO scope. The first
 * command of a tap runs a one-time gate: the in-app-only and enabled checks, pending
 * reverification or wipe, device lock and keyguard, biometric readiness and TSP enrolment. The
 * same pass starts a background live check and loads the default card with its count of available
 * keys. Each command may then trigger key replenishment and passes through a CardSession; when the
 * session reports status 1, the reply goes out only once offline authorisation or the live check
 * allows it. Afterwards the service shows a receipt, balance screen or notification, stores
 * payments in history and sends analytics, and onDeactivated with reason 0 closes the sessions so
 * the next tap runs the gate again.
 */
package ir.welvotra.android.obmemex.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Build
import android.os.Bundle
import android.os.SystemClock

import androidx.core.app.NotificationCompat

import app.resources.BiometricCipherStore
import app.resources.DrawableIds
import app.resources.StringResources

import app.payment.CardApi
import app.payment.CardSession

import app.emv.AnalyticsEvents
import app.emv.PreferredNameCodec

import app.event2.EventSender

import app.base.LanguageManager
import app.base.getFormattedString
import app.base.getString as getLocalizedString
import app.base.getStringForLocale

import app.distribution.PermissionHelper

import app.foreground.NavigationPolicy

import app.logging.AppLogger

import app.model.NetworkException

import reflection.ClassResolver

import app.security.BiometricHelper

import app.transaction.ObmemexTransaction

import app.util.DateUtils

import cache.CacheConfigFactory

import connection.ConnectionState

import dagger.hilt.android.AndroidEntryPoint

import di.module.SettingsStore

import ir.welvotra.android.core.currency.CurrencyFormatter
import ir.welvotra.android.obmemex.OfflineAuthSecurity
import ir.welvotra.android.obmemex.data.local.model.ObmemexTranType
import ir.welvotra.android.obmemex.domain.model.ObmemexCard
import ir.welvotra.android.obmemex.presentation.model.ObmemexResult
import ir.welvotra.android.obmemex.presentation.receipt.ObmemexReceiptActivity

import javax.inject.Inject

import obmemex.usecase.ByteChunkProcessor
import obmemex.usecase.EnabledFlagSupplier
import obmemex.usecase.IntSupplierB
import obmemex.usecase.LoadedSupplier
import obmemex.usecase.RecordStore
import obmemex.usecase.StringLongSuspend
import obmemex.usecase.StringUpdater
import obmemex.usecase.SuspendStart
import obmemex.usecase.TextSupplier
import obmemex.usecase.VisibleSupplier

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import session.SessionSource

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class ObmemexHostApduService : Hilt_ObmemexHostApduService() {

    @Inject
    lateinit var preference: SettingsStore

    @Inject
    lateinit var emvTlvEditor: PreferredNameCodec

    @Inject
    lateinit var eventService: EventSender

    /**
     * Called with the card's token reference and the current time in milliseconds; a successful
     * Result<Int> becomes sukCount.
     */
    @Inject
    lateinit var getAvailableSukCountUseCase: StringLongSuspend

    @Inject
    lateinit var getEmvAppNameUseCase: TextSupplier

    @Inject
    lateinit var getObmemexDefaultCardUseCase: SuspendStart

    /**
     * Read once per tap into the companion's sukCountUntilReplenishment, the upper bound of the
     * key count that starts a background replenishment.
     */
    @Inject
    lateinit var getSukCountUntilReplenishmentUseCase: IntSupplierB

    /**
     * Its request outcome completes liveCheckResult and decides, when offline authorisation has
     * lapsed, whether a command with status 1 is answered.
     */
    @Inject
    lateinit var healthService: SessionSource

    @Inject
    lateinit var insertObmemexTransactionUseCase: RecordStore

    @Inject
    lateinit var languageManager: LanguageManager

    @Inject
    lateinit var lifecycleService: NavigationPolicy

    @Inject
    lateinit var healthServiceHolder: ByteChunkProcessor

    /**
     * update(tokenUniqueReference) returns a Result whose success or failure drives replenishCard.
     */
    @Inject
    lateinit var replenishmentKeysForCardTokenUseCase: StringUpdater

    @Inject
    lateinit var isAppEnrolledInTSPUseCase: VisibleSupplier

    @Inject
    lateinit var authTokenSecurity: BiometricCipherStore

    /**
     * Its validity window is set from an active live check and checked first, so a valid window
     * lets a command with status 1 be answered without waiting.
     */
    @Inject
    lateinit var offlineAuthSecurity: OfflineAuthSecurity

    @Inject
    lateinit var deviceLockManager: BiometricHelper

    /**
     * When this returns true, taps are ignored unless the app is in the foreground.
     */
    @Inject
    lateinit var isObmemexOnlyInAppWorkUseCase: LoadedSupplier

    @Inject
    lateinit var isObmemexServiceEnabledUseCase: EnabledFlagSupplier

    @Inject
    lateinit var appNavigation: ClassResolver

    private fun log(log: String) {
    }

    /**
     * Elapsed-realtime mark of the first command of the tap; the live-check event reports the time
     * from here to the end of the request as responseTime in ms.
     */
    private var processStartTime: Long = 0L

    /**
     * -1 means the count is not loaded; it is reset at the start of each tap and set when the default card loads.
     */
    private var sukCount = -1
    /**
     * True from the first command of a tap until onDeactivated with reason 0; while it is false,
     * the next command resets the per-tap fields and runs the gate again. It is set inside the IO
     * coroutine, not on the thread that calls processCommandApdu.
     */
    private var sessionStarted = false
    /**
     * Default card loaded during the gate; it stays null when loading fails or the gate returns
     * early, and every later command of that tap then gets errorResponse.
     */
    private var currentCard: ObmemexCard? = null
    /**
     * Replaced with a fresh deferred at the start of each tap; launchLiveCheck completes the
     * instance it captured, and handleApduCommand reads it to decide whether to answer.
     */
    private var liveCheckResult = CompletableDeferred<ConnectionState>()

    /**
     * SupervisorJob keeps one failed command coroutine from cancelling the others; all work,
     * including every change to the fields above, runs on the IO dispatcher's threads.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Public field; while it is null, handleApduCommand creates no CardSession and the transceived
     * response stays null.
     */
    @JvmField
    var apduSession: CardApi? = null
    /**
     * Created by the first command that finds it null while apduSession is set, bound to the
     * default card's token reference, reused for the rest of the tap and closed in onDeactivated.
     */
    private var encryptionSession: CardSession? = null
    /**
     * Guards replenishCard against overlapping runs: a call made while one is running returns
     * false at once without touching the keys.
     */
    private var replenishmentInProgress = false

    /**
     * A missing preference counts as false for both flags, so the gate stops the tap only when a
     * flag was stored as true.
     */
    private val isVerificationNeeded: Boolean
        get() = preference.getBoolean("need_verification") ?: false
    private val isWipeNeeded: Boolean
        get() = preference.getBoolean("need_wipe") ?: false

    /**
     * Starts the live check on the IO scope and returns its Job without waiting; callers read the
     * outcome through liveCheckResult, not through the Job.
     */
    private fun launchLiveCheck(): Job {
        // Captured before launching, so a request that finishes after a newer tap has replaced
        // liveCheckResult completes the old deferred and never the new tap's.
        val result = liveCheckResult
        return scope.launch {
        val sentTime = Date()

        // Suspends until the health service answers; handleApduCommand matches the resulting
        // ConnectionState as ActiveState, NotActiveState or ErrorState.
        val liveCheck = healthService.request("krb", false, 5000L)
        // Completion is skipped when the deferred is already complete, so the first outcome stored
        // is the one that stays.
        if (!result.isCompleted) {
            result.complete(liveCheck)
        }

        // Only an active result refreshes the offline authorisation window, which lets later
        // commands with status 1 be answered without waiting for a live check.
        if (liveCheck is ConnectionState.ActiveState) {
            offlineAuthSecurity.setAuthValidityDuration(liveCheck.offline)
        }

        val dateString = "${DateUtils.formatTime(sentTime)} - ${DateUtils.formatDatePart(sentTime, true)}"
        // responseTime counts from processStartTime, the first command of the tap, so it includes
        // the gate work done before the request. A missing mobile number becomes an empty string
        // and a missing appId becomes 0.
        val params = mapOf(
            "mobileNumber" to (preference.getString("mo") ?: ""),
            "appId" to preference.getLong("ap", 0L),
            "liveCheckStatus" to liveCheck.toString(),
            "responseTime" to SystemClock.elapsedRealtime() - processStartTime,
            "responseTimeUnit" to "ms",
            "calledAt" to dateString,
            "calledAtTimeStamp" to sentTime.time
        )
        // Sends event 3-3; TimeUnit.MINUTES.toSeconds(15) passes 900 seconds to the cache config,
        // and its other arguments are passed as they stand.
        eventService.send(
            "3-3",
            params,
            CacheConfigFactory.createDefault(
                TimeUnit.MINUTES.toSeconds(15),
                5, 0L, false, 12, null
            ),
            null
        )
        }
    }

    /**
     * Always returns null, which tells Android that the response comes later through
     * sendResponseApdu. The real work runs in one coroutine per command, so this main-thread
     * callback returns at once.
     */
    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray? {

        // Reset session-local states on new callback cycle
        if (!sessionStarted) {
            // Per-tap reset, run on the calling thread while sessionStarted is still false, before
            // the coroutine below sets it. Example: the first command after a link loss sets
            // processStartTime, clears the card and the key count, swaps in a new liveCheckResult
            // and reloads the replenishment threshold.
            processStartTime = SystemClock.elapsedRealtime()
            currentCard = null
            sukCount = -1
            liveCheckResult = CompletableDeferred()
            sukCountUntilReplenishment = getSukCountUntilReplenishmentUseCase.invoke()
        }

        // A null command sends nothing, but the per-tap reset above has already run.
        if (commandApdu != null) {
            scope.launch {

                if (!sessionStarted) {
                    // Marks the tap as started before any early return, so a gate that stops is
                    // not repeated for later commands of the same tap; those commands go straight
                    // to the currentCard check.
                    sessionStarted = true

                    // Where to handle Obmemex NFC payment
                    if (isObmemexOnlyInAppWorkUseCase.invoke() && !lifecycleService.isInForeground()) return@launch
                    // Each return@launch in the gate ends this coroutine without sending a
                    // response for this command.
                    if (!isObmemexServiceEnabledUseCase.invoke()) return@launch

                    // A pending reverification or wipe stops the payment.
                    if (isVerificationNeeded || isWipeNeeded) {
                        // In the foreground the reverification screen opens directly; otherwise a
                        // notification leads to it.
                        if (lifecycleService.isInForeground()) {
                            sendReverificationError()
                        } else {
                            showNotification(
                                getLocalizedString(StringResources.ap_obmemex_need_reverification_notification_title),
                                getLocalizedString(StringResources.ap_obmemex_need_reverification_notification_body),
                                null,
                                ObmemexNotificationType.NEED_REVERIFICATION,
                                null
                            )
                        }
                        return@launch
                    }

                    // start live check once.
                    log("before liveCheck call line.")
                    // Started before the lock and card checks so the request runs while they
                    // proceed; handleApduCommand later waits at most liveCheckTimeout for it.
                    launchLiveCheck()
                    log("after liveCheck call line.")

                    val context = applicationContext

                    // A locked device ends the gate without a notification, unlike the checks
                    // below.
                    if (deviceLockManager.isDeviceLocked2(context)) return@launch

                    // A screen lock has to be set up.
                    if (!deviceLockManager.isKeyguardSecure(applicationContext)) {
                        // Only the background case posts a notification; in the foreground the tap
                        // simply ends.
                        if (!lifecycleService.isInForeground()) {
                            showNotification(
                                getLocalizedString(StringResources.ap_obmemex_verification_notification_title),
                                getLocalizedString(StringResources.ap_obmemex_user_not_define_lock),
                                null,
                                ObmemexNotificationType.NOT_DEFINED_LOCK,
                                null
                            )
                        }
                        return@launch
                    }

                    // showVerificationNotification opens the re-encrypt screen in the foreground
                    // or posts a notification otherwise.
                    if (!authTokenSecurity.isBiometricReady()) {
                        showVerificationNotification()
                        return@launch
                    }

                    // Both Result casts below are unchecked. A failed key count leaves sukCount at
                    // -1 while currentCard is set, so the tap still goes on without any
                    // replenishment.
                    if (!isAppEnrolledInTSPUseCase.invoke()) return@launch
                    (getObmemexDefaultCardUseCase.start() as Result<ObmemexCard>)
                        .onSuccess {
                            currentCard = it
                            (getAvailableSukCountUseCase.suspendStringLong(
                                it.tokenUniqueReference, System.currentTimeMillis()
                            ) as Result<Int>).onSuccess { sukCount = it }.onFailure { AppLogger.logException(it) }
                        }.onFailure {
                            AppLogger.logException(it)
                        }

                    log("runOnce end and sukCount: $sukCount")
                }

                // Reached by every command once the gate has run; without a card the command is
                // answered with errorResponse.
                val card = currentCard ?: run {
                    AppLogger.logException(Exception("Can't load default card."))
                    sendResponseApdu(errorResponse)
                    return@launch
                }

                // sukCount picks the replenishment path. Example with a threshold of 3: a count of
                // 2 replenishes in the background and goes on, 0 replenishes first and goes on
                // only on success, and 5 or the unloaded -1 match no branch and go straight on. A
                // threshold of 0 makes the range 1..0 empty.
                when (sukCount) {
                    // Few keys left: replenish in the background and go on with the command.
                    in 1..getSukCountLimit() -> {
                        // A child of the command coroutine, so handling this command does not wait
                        // for it; silentCall true keeps a failure from opening screens or posting
                        // notifications.
                        launch {
                            replenishCard(card.tokenUniqueReference, true)
                        }
                    }
                    // No keys left: go on only once they are replenished.
                    0 -> {
                        // Suspends the command until replenishment finishes. False also comes back
                        // at once when another replenishment is already running, and this command
                        // then gets no response.
                        val isSukCharged = replenishCard(card.tokenUniqueReference)
                        log("isSukCharged: $isSukCharged")
                        if (!isSukCharged) return@launch
                        log("suk charged and continue transaction")
                    }
                }

                handleApduCommand(commandApdu, card, languageManager)
            }
        }
        return null
    }

    /**
     * Opens the activity resolved for -1036 with EXTRA_OBMEMEX_REVERIFICATION_ERROR.
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context, and a failed
     * start is only logged.
     */
    private fun sendReverificationError() {
        log("sendReverificationError called.")
        try {
            val nfcIntent = Intent(
                applicationContext,
                appNavigation.resolveClass(-1036)
            )
            nfcIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            nfcIntent.putExtra("EXTRA_OBMEMEX_REVERIFICATION_ERROR", true)
            applicationContext.startActivity(nfcIntent)
        } catch (ex: Exception) {
            log("startActivity sendReverificationError failed. ${ex.message ?: "no message"}")
        }
    }

    /**
     * Same target and flags, with EXTRA_OBMEMEX_NEED_AUTHENTICATION; used when the live check ends
     * in error while the app is in the foreground. Start failures are ignored.
     */
    private fun showAuthActivity() {
        try {
            val nfcIntent = Intent(
                applicationContext,
                appNavigation.resolveClass(-1036)
            )
            nfcIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            nfcIntent.putExtra("EXTRA_OBMEMEX_NEED_AUTHENTICATION", true)
            applicationContext.startActivity(nfcIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Picks between the direct screen and the LOGIN_AND_RE_ENCRYPT_TOKEN notification by
     * foreground state; both paths carry EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN to the same activity.
     */
    private fun showVerificationNotification() {
        if (lifecycleService.isInForeground()) {
            launchLoginActivity()
        } else {
            showNotification(
                getLocalizedString(StringResources.ap_obmemex_verification_notification_title),
                getLocalizedString(StringResources.ap_obmemex_error_verification_needed),
                null,
                ObmemexNotificationType.LOGIN_AND_RE_ENCRYPT_TOKEN,
                null
            )
        }
    }

    private fun launchLoginActivity() {
        try {
            val nfcIntent = Intent(
                applicationContext,
                appNavigation.resolveClass(-1036)
            )
            nfcIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            nfcIntent.putExtra("EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN", true)
            applicationContext.startActivity(nfcIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Sets the given boolean extra plus EXTRA_OBMEMEX_TUR holding the token reference, so the
     * opened screen receives the card to work on.
     */
    private fun launchTokenActivity(extraName: String, tokenUniqueReference: String) {
        try {
            val nfcIntent = Intent(
                applicationContext,
                appNavigation.resolveClass(-1036)
            )
            nfcIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            nfcIntent.putExtra(extraName, true)
            nfcIntent.putExtra("EXTRA_OBMEMEX_TUR", tokenUniqueReference)
            applicationContext.startActivity(nfcIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns true only when the key update succeeds. Failures are logged and, unless silentCall
     * is true, routed by type: a NetworkException asks for re-provisioning before replenishment,
     * and any other error asks for replenishment alone, each as a screen in the foreground or a
     * notification in the background.
     */
    private suspend fun replenishCard(
        tokenUniqueReference: String,
        silentCall: Boolean = false
    ): Boolean {
        if (replenishmentInProgress) return false
        replenishmentInProgress = true
        (replenishmentKeysForCardTokenUseCase.update(tokenUniqueReference) as Result<*>)
            .onSuccess {
                log("Replenishment success.")
                replenishmentInProgress = false
                // onSuccess is inline, so this return leaves replenishCard itself after clearing
                // the flag; the lines after the chain run only on failure.
                return true
            }.onFailure {
                log("Replenishment failed: ${it.message ?: "unknown error"}")
                AppLogger.logInfo("Replenishment failed: ${it.message ?: "unknown error"}")
                if (!silentCall) {
                    when (it) {
                        // activate re-provision (re-enroll) then re-get key for tsp
                        is NetworkException -> {
                            if (lifecycleService.isInForeground()) {
                                launchTokenActivity(
                                    "EXTRA_OBMEMEX_NEED_RE_PROVISION_THEN_REPLENISHMENT",
                                    tokenUniqueReference
                                )
                            } else {
                                showNotification(
                                    getLocalizedString(StringResources.ap_obmemex_replenishment_notification_title),
                                    getLocalizedString(StringResources.ap_obmemex_replenishment_notification_body),
                                    null,
                                    ObmemexNotificationType.NEED_RE_PROVISION_THEN_REPLENISHMENT,
                                    tokenUniqueReference
                                )
                            }
                        }

                        else -> {
                            if (lifecycleService.isInForeground()) {
                                launchTokenActivity(
                                    "EXTRA_OBMEMEX_NEED_REPLENISHMENT",
                                    tokenUniqueReference
                                )
                            } else {
                                showNotification(
                                    getLocalizedString(StringResources.ap_obmemex_replenishment_notification_title),
                                    getLocalizedString(StringResources.ap_obmemex_replenishment_notification_body),
                                    null,
                                    ObmemexNotificationType.NEED_REPLENISHMENT,
                                    tokenUniqueReference
                                )
                            }
                        }
                    }
                }
            }
        // Reached only after a failure, once the screen or notification above has been handled.
        replenishmentInProgress = false
        return false
    }

    /**
     * Runs one command through the card session and, for status 1, waits for authorisation before
     * answering, then shows the outcome and records it. The steps are: transceive, patch the
     * SELECT response, branch on the status code, build the result texts, check offline
     * authorisation or the live check, then notify, store and send analytics.
     */
    private suspend fun handleApduCommand(
        commandApdu: ByteArray,
        defaultCard: ObmemexCard,
        languageManager: LanguageManager,
    ) {
        // ____STEP1: TRANSCEIVE ApduCommand____
        apduSession?.let {
            // Created once per tap; later commands reuse the same CardSession until onDeactivated
            // closes it.
            if (encryptionSession == null) {
                encryptionSession = CardSession(it, defaultCard.tokenUniqueReference)
            }
        }
        // Null when no session exists.
        var responseApdu = encryptionSession?.transceive(commandApdu)

        // ____STEP2: SET EMV TLV PREFERED_NAME____
        if (emvTlvEditor.isSelectCommand(commandApdu) && emvTlvEditor.isSuccessResponse(
                responseApdu
            )
        ) {
            // The preferred-name patch applies only to a successful SELECT response and only with
            // a non-blank name; a null result from setPreferredName keeps the unpatched response.
            val emvAppName = getEmvAppNameUseCase.invoke()
            if (emvAppName.isNotBlank()) {
                responseApdu = emvTlvEditor.setPreferredName(responseApdu, emvAppName) ?: responseApdu
            }
        }

        // Status 3 asks for verification again; any status but 1 only passes the response on.
        val statusCode = encryptionSession?.getStatusCode()
        // A null status, which happens when no session exists, also takes the pass-through branch;
        // status 3 returns without sending any response.
        if (statusCode == 3) {
            showVerificationNotification()
            return
        } else if (statusCode != 1) {
            sendResponseApdu(responseApdu)
            return
        }

        // A positive value is handled below as a payment and zero as a balance result; a null
        // value ends handling without a response, after the texts below are built.
        val resultPrice = encryptionSession?.computeStamp()

        val currentDate = Date()
        val formattedBalance = CurrencyFormatter.getInstance().format(resultPrice)
        // isFa goes in as the second argument of formatDatePart, so the date text follows the
        // current language; the live-check event always passes true there.
        val isFa = languageManager.currentLanguage == "fa"
        val dateText = "${DateUtils.formatTime(currentDate)} - ${DateUtils.formatDatePart(currentDate, isFa)}"
        if (resultPrice == null) return

        // Balance texts, used as they are for a zero or negative amount. The masked PAN is
        // widened: 1234 56** **** 7890 becomes 1234 - 56** - **** - 7890.
        val result = ObmemexResult(
            title = getLocalizedString(StringResources.ap_obmemex_balance_notification_title),
            body = getLocalizedString(StringResources.ap_obmemex_balance_notification_body),
            amount = CurrencyFormatter.getInstance().format(resultPrice).orEmpty(),
            date = dateText,
            maskedPan = defaultCard.maskedPan.replace(" ", " - "),
            bankIconResId = defaultCard.bankIconResId,
            bankNameResId = defaultCard.bankNameResId
        )

        val notificationMessage: String
        val resultMessage: ObmemexResult

        // A positive amount builds the payment notification text and a result with a null title,
        // so showResultNotification later falls back to the payment notification title.
        if (resultPrice > 0) {
            notificationMessage =
                getFormattedString(
                    StringResources.ap_obmemex_payment_result_notification_message,
                    "$formattedBalance ${getLocalizedString(StringResources.ap_general_currency_rial)}"
                )

            resultMessage = ObmemexResult(
                title = null,
                body = getLocalizedString(StringResources.ap_obmemex_payment_result_message),
                amount = CurrencyFormatter.getInstance().format(resultPrice).orEmpty(),
                date = dateText,
                maskedPan = defaultCard.maskedPan.replace(" ", " - "),
                bankIconResId = defaultCard.bankIconResId,
                bankNameResId = defaultCard.bankNameResId
            )
        } else {
            // Zero and negative amounts have no payment text, and the balance result is reused.
            notificationMessage = ""
            resultMessage = result
        }

        log("before offlineAuthSecurity check.")
        // A valid offline authorisation answers at once without consulting the live check.
        if (offlineAuthSecurity.isAuthValid()) {
            sendResponseApdu(responseApdu)
            log("sendResponseApdu and Use offline validation.")
        } else {
            // Wait briefly for a live check still in progress; a timeout counts as an error.
            val liveCheckStatus = if (liveCheckResult.isCompleted) {
                // Already completed, so the stored outcome is read without suspending.
                liveCheckResult.getCompleted()
            } else {
                // Suspends for at most liveCheckTimeout, 4 seconds; the request keeps running in
                // its own coroutine, and a later completion only fills the deferred.
                withTimeoutOrNull(liveCheckTimeout) { liveCheckResult.await() }
                    ?: ConnectionState.ErrorState
            }
            log("after liveCheckStatus check : $liveCheckStatus.")
            when (liveCheckStatus) {
                is ConnectionState.ActiveState -> {
                    sendResponseApdu(responseApdu)
                    log("sendResponseApdu and Use liveCheckStatus Active.")
                }
                // A NotActiveState outcome refuses the command with errorResponse; nothing is
                // shown, stored or sent to analytics.
                ConnectionState.NotActiveState -> {
                    log("Use liveCheckStatus Not active.")
                    sendResponseApdu(errorResponse)
                    return
                }
                // Covers both an error from the live check and the 4-second timeout: the user is
                // sent to authenticate, and the command is refused.
                ConnectionState.ErrorState -> {
                    if (lifecycleService.isInForeground()) {
                        log("Use liveCheckStatus Error show auth.")
                        showAuthActivity()
                    } else {
                        log("Use liveCheckStatus Error show auth notif.")
                        showNotification(
                            getLocalizedString(StringResources.ap_obmemex_verification_notification_title),
                            getLocalizedString(StringResources.ap_obmemex_error_device_unlock_needed),
                            null,
                            ObmemexNotificationType.NEED_DEVICE_CREDENTIAL_AUTHENTICATION,
                            null
                        )
                    }
                    sendResponseApdu(errorResponse)
                    return
                }
            }
        }

        // ____STEP3: HANDLE NOTIFICATION____
        if (resultPrice > 0) {
            // The result screens and the history entry come only after the response was sent, so a
            // refused command never reaches them.
            if (lifecycleService.isInForeground()) {
                openReceiptActivity(resultMessage)
            } else {
                showResultNotification(
                    notificationMessage,
                    ObmemexNotificationType.SHOW_RESULT,
                    resultMessage
                )
            }

            // Store the transaction in the history.
            insertObmemexTransactionUseCase.store(
                ObmemexTransaction(
                    maskedPan = resultMessage.maskedPan,
                    transactionTimestamp = System.currentTimeMillis(),
                    transactionType = ObmemexTranType.NFC.id,
                    amount = resultPrice
                )
            )

        } else if (resultPrice == 0L) {
            // Zero means a balance result: in the foreground the balance screen opens, otherwise a
            // SHOW_BALANCE_RESULT notification is posted. Negative amounts get neither a screen
            // nor a history entry.
            if (lifecycleService.isInForeground()) {
                showBalanceResult(result)
            } else {
                showResultNotification(
                    result.body,
                    ObmemexNotificationType.SHOW_BALANCE_RESULT,
                    result
                )
            }
        }

        // ____STEP4: SEND analytics to server____
        try {
            // Any exception in this step is swallowed so it cannot affect the command already
            // answered. The bank name is resolved in English whatever the UI language, and the
            // last argument is true when the app is in the background.
            AnalyticsEvents.logPaymentDone(
                getStringForLocale(defaultCard.bankNameResId, Locale.ENGLISH),
                defaultCard.bankId.toInt(),
                !lifecycleService.isInForeground()
            )
            val mobile = preference.getString("mo") ?: ""
            val params = mapOf(
                "mobileNumber" to mobile,
                "amount" to resultPrice,
                "dateTime" to dateText,
                "bankName" to getStringForLocale(defaultCard.bankNameResId, Locale.ENGLISH)
            )
            // Event 3-1, with TimeUnit.MINUTES.toSeconds(2) passing 120 seconds to the cache
            // config.
            eventService.send(
                "3-1",
                params,
                CacheConfigFactory.createDefault(TimeUnit.MINUTES.toSeconds(2), 0, 0L, false, 14, null),
                null
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Only reason 0, DEACTIVATION_LINK_LOSS in HostApduService, ends the tap: the sessions are
     * closed and sessionStarted is cleared so the next command starts a new tap. Reason 1,
     * DEACTIVATION_DESELECTED, keeps the sessions and the per-tap state.
     */
    override fun onDeactivated(reason: Int) {
        log("transaction closed. reason: $reason.")
        if (reason != 0) return

        apduSession?.close2()
        encryptionSession?.close()
        // Cleared so the next tap builds a new CardSession with whatever the default card is then.
        encryptionSession = null
        sessionStarted = false
    }

    /**
     * This method is used to start notifications of NFC Service.
     * @param title the title of notification
     * @param message the message on notification content
     * @param obmemexResult the result handed to the receipt screen
     * @param notificationType decides the notification id and the screen it opens
     * @param data the token unique reference handed to the replenishment screens
     */
    private fun showNotification(
        title: String,
        message: String,
        obmemexResult: ObmemexResult?,
        notificationType: ObmemexNotificationType,
        data: String?,
    ) {
        // The type's code serves as both the notification id and the PendingIntent request code,
        // so a new notification of a type replaces the old one, and FLAG_UPDATE_CURRENT refreshes
        // that type's extras without touching other types.
        val id = notificationType.code
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel that already exists only updates its name and description, so calling
        // this on every notification still leaves one channel.
        val channel = NotificationChannel(
            PAYMENT_CHANNEL,
            "Obmemex",
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = "Obmemex Notification" }

        manager.createNotificationChannel(channel)

        // Both are resolved on every call; -1036 is the target for every entrance screen and -999
        // is used only for NEED_REVERIFICATION.
        val entranceActivity = appNavigation.resolveClass(-1036)
        val reverificationActivity = appNavigation.resolveClass(-999)

        // Each type maps to its own target and extras; the two replenishment types add
        // EXTRA_OBMEMEX_TUR only when data is non-null.
        val nfcIntent: Intent =
            when (notificationType) {
                ObmemexNotificationType.SHOW_RESULT -> Intent(
                    applicationContext,
                    ObmemexReceiptActivity::class.java
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("EXTRA_OBMEMEX_PAYMENT_RESULT_MESSAGE", obmemexResult)
                    putExtra("EXTRA_OBMEMEX_RESULT_FROM_NOTIFICATION", true)
                }
                ObmemexNotificationType.LOGIN_AND_RE_ENCRYPT_TOKEN -> Intent(
                    applicationContext,
                    entranceActivity
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("EXTRA_OBMEMEX_NEED_RE_ENCRYPT_TOKEN", true)
                }
                ObmemexNotificationType.NEED_DEVICE_CREDENTIAL_AUTHENTICATION -> Intent(
                    applicationContext,
                    entranceActivity
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("EXTRA_OBMEMEX_NEED_AUTHENTICATION", true)
                }
                ObmemexNotificationType.NOT_DEFINED_LOCK -> Intent(
                    applicationContext,
                    entranceActivity
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                ObmemexNotificationType.NEED_REPLENISHMENT -> Intent(
                    applicationContext,
                    entranceActivity
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("EXTRA_OBMEMEX_NEED_REPLENISHMENT", true)
                    data?.let {
                        putExtra("EXTRA_OBMEMEX_TUR", it)
                    }
                }
                ObmemexNotificationType.NEED_RE_PROVISION_THEN_REPLENISHMENT -> Intent(
                    applicationContext,
                    entranceActivity
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("EXTRA_OBMEMEX_NEED_RE_PROVISION_THEN_REPLENISHMENT", true)
                    data?.let {
                        putExtra("EXTRA_OBMEMEX_TUR", it)
                    }
                }

                ObmemexNotificationType.NEED_REVERIFICATION -> Intent(
                    applicationContext,
                    reverificationActivity
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("EXTRA_OBMEMEX_REVERIFICATION_ERROR", true)
                }
                ObmemexNotificationType.SHOW_BALANCE_RESULT -> Intent()
            }

        // FLAG_IMMUTABLE is required for apps targeting API 31 and above; FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent with the same request code.
        val pendingIntent =
            PendingIntent.getActivity(
                this@ObmemexHostApduService,
                id,
                nfcIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        // On API 33 and above, a false isDeviceSupported returns without posting, after the
        // channel and PendingIntent have already been made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isDeviceSupported(
                applicationContext
            )
        ) return

        // setAutoCancel dismisses the notification when it is tapped, and BigTextStyle shows a
        // long message in full when expanded.
        val notification = NotificationCompat.Builder(this@ObmemexHostApduService, PAYMENT_CHANNEL)
            .setSmallIcon(DrawableIds.ic_ap)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }

    /**
     * Passes 19 to PermissionHelper.hasPermission as it stands; consulted only on API 33 and
     * above.
     */
    private fun isDeviceSupported(context: Context): Boolean {
        return PermissionHelper.hasPermission(context, 19)
    }

    /**
     * This method is used to show NFC transaction result (balance and card info).
     * @param obmemexResult the balance and the card info to show
     */
    private fun showBalanceResult(obmemexResult: ObmemexResult) {
        // Starts the entrance activity with the balance result as
        // EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE; start failures are ignored.
        try {
            val nfcIntent = Intent(
                applicationContext,
                appNavigation.resolveClass(-1036)
            )
            nfcIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            nfcIntent.putExtra("EXTRA_OBMEMEX_BALANCE_RESULT_MESSAGE", obmemexResult)
            applicationContext.startActivity(nfcIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the receipt screen directly with the payment result; the notification path adds
     * EXTRA_OBMEMEX_RESULT_FROM_NOTIFICATION, and this one does not.
     */
    private fun openReceiptActivity(obmemexResult: ObmemexResult) {
        try {
            val nfcIntent = Intent(
                applicationContext,
                ObmemexReceiptActivity::class.java
            )
            nfcIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            nfcIntent.putExtra("EXTRA_OBMEMEX_PAYMENT_RESULT_MESSAGE", obmemexResult)
            applicationContext.startActivity(nfcIntent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Falls back to the payment notification title when the result has none, while the balance
     * result carries its own title; no token data is ever passed.
     */
    private fun showResultNotification(
        notificationMessage: String,
        type: ObmemexNotificationType,
        obmemexResult: ObmemexResult?,
    ) {
        val title = obmemexResult?.title
            ?: getLocalizedString(StringResources.ap_obmemex_payment_result_notification_title)

        showNotification(
            title = title,
            message = notificationMessage,
            obmemexResult = obmemexResult,
            notificationType = type,
            data = null
        )
    }

    /**
     * Each code is the notification id and the PendingIntent request code for its type, so all
     * eight must stay distinct.
     */
    enum class ObmemexNotificationType(val code: Int) {
        SHOW_RESULT(1001),
        LOGIN_AND_RE_ENCRYPT_TOKEN(1002),
        NOT_DEFINED_LOCK(1003),
        NEED_DEVICE_CREDENTIAL_AUTHENTICATION(1004),
        NEED_REPLENISHMENT(1005),
        NEED_RE_PROVISION_THEN_REPLENISHMENT(1006),
        NEED_REVERIFICATION(1007),
        SHOW_BALANCE_RESULT(1008)
    }

    companion object {
        private const val PAYMENT_CHANNEL = "obmemex_payment_channel"

        /**
         * Two-byte status word 69 85, returned to the reader whenever a command is refused.
         */
        private val errorResponse = byteArrayOf(0x69, 0x85.toByte())
        /**
         * Lives in the companion, so it is shared by all instances; it is overwritten at the start
         * of each tap and read through getSukCountLimit as the top of the background-replenishment
         * range.
         */
        private var sukCountUntilReplenishment: Int = 0
        private fun getSukCountLimit(): Int {
            return sukCountUntilReplenishment
        }

        /**
         * Upper bound on how long a command with status 1 waits for a pending live check.
         */
        private val liveCheckTimeout = 4.seconds

        /** Whether the payment page lets the service answer: set between its onStart and onStop. */
        @Volatile
        var paymentPageEnabled: Boolean = false
            private set

        /**
         * Writes the volatile flag; this is the only way to change it from outside, since its
         * setter is private.
         */
        fun setEnabled(enabled: Boolean) {
            paymentPageEnabled = enabled
        }
    }
}
