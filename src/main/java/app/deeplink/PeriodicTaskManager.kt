/*
 * Runs start-up housekeeping for a signed-in session. runPendingChecks reads stored flags and, if
 * the user is logged in and nothing blocks, calls startBackgroundTasks. That method launches
 * config, appearance, event, analytics, push and signature work on the shared coroutine scope.
 * Preference keys carry state between runs: device_identifier_updated and the enc_mobile sync
 * flags change only after the matching call succeeds, so failed work is tried again on a later
 * run.
 */
package app.deeplink

import android.content.Context
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.data.items.ItemRepository
import app.datasource.SuspendDataSource
import app.domain.ApiListener
import app.domain.MessageFilter
import app.dsign3.SuspendRequest
import app.event2.EventSender
import app.json.JsonSource
import app.security.DeviceInfoCollector
import app.security.Playback
import app.sync2.SyncRepository
import api.request.RequestType
import api.request.isApiResponse
import applock.AppLockManager
import applock.LoginAttemptStore
import auth.token.SessionController
import di.module.SettingsStore
import ir.welvotra.android.appayment.card.CardManager2
import ir.welvotra.android.core.manager.PeriodicTaskService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class PeriodicTaskManager(
    private val context: Context,
    private val cardManager: CardManager2,
    doctorNetwork: ServiceFactory,
    private val pushNotificationService: SyncRepository,
    private val preference: SettingsStore,
    private val appLockManager: AppLockManager,
    private val passcodeManager: LoginAttemptStore,
    private val passcodeApiRegistry: MessageFilter,
    private val authTokenRepository: SessionController,
    private val digitalSignatureVerifyService: SuspendRequest,
    private val deviceAnalyzer: Playback,
    private val configService: ConfigListener,
    private val appearanceService: ConfigStore,
    private val eventService: EventSender,
    private val analyticsService: SuspendDataSource,
    private val syncService: ItemRepository,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Holds this manager only weakly; it is handed to passcodeApiRegistry.matches when a passcode
     * check must come before any background work.
     */
    private val listener : ApiListener = WeakListener(this)
    /**
     * Starts true so the first startBackgroundTasks call made by runPendingChecks passes
     * isFirstRun as true; getAndSet(false) then clears it, and a subscription problem sets it back
     * to true.
     */
    private val sessionExpired = AtomicBoolean(true)

    /**
     * Built from the factory only when refreshDeviceIdentifier first needs it.
     */
    private val periodicTaskService: Lazy<PeriodicTaskService> = lazy { createPeriodicTaskService(doctorNetwork) }

    /**
     * The four launches run concurrently with no order between them; only syncEncryptedMobile is
     * ordered, running after configService.refresh finishes in the same coroutine.
     */
    fun startBackgroundTasks(context: Context, isFirstRun: Boolean) {
        coroutineScope.launch {
            configService.refresh(isFirstRun)
            this@PeriodicTaskManager.syncEncryptedMobile()
        }
        coroutineScope.launch {
            appearanceService.refreshFlag(false)
        }
        coroutineScope.launch {
            eventService.flush()
        }
        coroutineScope.launch {
            analyticsService.fetchFirst()
        }
        // Called synchronously before the card and push work below.
        deviceAnalyzer.stop()
        // Both pending checks are independent, so a single call can register and then unregister.
        if (cardManager.hasPendingRegistration()) {
            cardManager.register(context, null)
        }
        if (cardManager.hasPendingUnregistration()) {
            cardManager.unregister(context, null)
        }
        this.startPushRegistration()
        this.refreshDeviceIdentifier()
        // Verification is retried only while this stored flag is true; nothing here clears it.
        val key = "key_need_retry_verification"
        if (preference.getBoolean(key, false)) {
            this.verifyDigitalSignature()
        }
    }

    private fun createPeriodicTaskService(doctorNetwork: ServiceFactory) =
        doctorNetwork.create(PeriodicTaskService::class.java)


    private fun getPeriodicTaskService() =
        periodicTaskService.value

    fun runPendingChecks() {
        // A missing or zero "ap" value means no checks and no background tasks run.
        val ap = preference.getLong("ap") ?: 0L

        if (ap != 0L) {
            // If login is required and either no passcode is available or fingerprint is enabled,
            // control passes to the listener and background tasks are not started.
            if (appLockManager.isLoginRequired()) {
                if (!passcodeManager.available() ||
                    appLockManager.isFingerprintEnabled()
                ) {
                    passcodeApiRegistry.matches(listener)
                    return
                }
            }
            val needVerification = preference.getBoolean("need_verification") ?: false
            val needUpdateRegistration = preference.getBoolean("need_update_registration") ?: false
            val needWipe = preference.getBoolean("need_wipe") ?: false
            val needRelogin = preference.getBoolean("need_relogin") ?: false
            // Any one of these four flags blocks all background tasks.
            if (!(needVerification || needUpdateRegistration || needWipe || needRelogin)) {

                val subscriptionPending =
                    preference.getBoolean("subscription_pending_status") ?: false

                val subscriptionIllegalAccess = preference.getBoolean("subscription_illegal_access_error") ?: false

                // Example: pending is true, so the session is paused and the flag is set to true;
                // getAndSet then returns true, startBackgroundTasks runs as a first run, and the
                // flag is left false.
                if (subscriptionPending || subscriptionIllegalAccess
                ) {
                    authTokenRepository.pauseSession()
                    sessionExpired.set(true)
                }

                this.startBackgroundTasks(context, sessionExpired.getAndSet(false))
            }
        }
    }

    private fun refreshDeviceIdentifier() {
        val key = "device_identifier_updated"
        // Once set after a successful update, the identifier is never sent again.
        if (preference.getBoolean(key, false)) {
            return
        }
        val deviceInfo = DeviceInfoCollector(context, preference, deviceAnalyzer).collectDeviceInfo()
        // "de" carries the encoded device info and "di2" the Android id; the remaining fields are
        // sent empty or zero.
        val request = apiParams {
            opcode = RequestType.UpdateDeviceIdentifier
            requestBody = object : JsonSource {
                override fun toJson(): JSONObject {
                    val payload = JSONObject()
                    payload.put("de", DeviceInfoCollector.encode(deviceInfo))
                    payload.put("di2", deviceInfo.androidId)
                    payload.put("di3", "")
                    payload.put("insi", "")
                    payload.put("sapt", 0)
                    return payload
                }
            }
        }
        // The flag is written only when the result is an API response, so a failed call repeats on
        // the next startBackgroundTasks.
        coroutineScope.launch {
            val result = getPeriodicTaskService().updateDeviceIdentifier(request)
            if (result.isApiResponse()) {
                preference.putBoolean2(key, true)
            }
        }
    }

    private suspend fun syncEncryptedMobile() {
        val trackerKey = "webengage_tracker_id"
        val webengageTrackerId : CharSequence? = preference.getString(trackerKey)
        val needSync = preference.getBoolean("enc_mobile_need_sync", false)
        val needUpdate = preference.getBoolean("enc_mobile_need_update", false)
        // The method returns early only when a non-empty tracker id is stored and neither flag is
        // set; with no tracker id, a sync is always attempted.
        if (webengageTrackerId != null && webengageTrackerId.isNotEmpty()) {
            if (!(needSync || needUpdate)) {
                return
            }
        }
        // Both flags are cleared only when the result is true, so a false result leaves them set
        // for a retry.
        val synced = analyticsService.fetchSecond() as Boolean
        if (synced) {
            preference.putBoolean2("enc_mobile_need_sync", false)
            preference.putBoolean2("enc_mobile_need_update", false)
        }
    }

    private fun startPushRegistration() {
        coroutineScope.launch {
            pushNotificationService.start()
        }
    }

    private fun verifyDigitalSignature() {
        coroutineScope.launch {
            digitalSignatureVerifyService.execute()
        }
    }

    /**
     * The weak reference keeps this listener from holding the manager in memory.
     */
    class WeakListener(periodicTaskManager: PeriodicTaskManager) : ApiListener {

        private val ref = WeakReference(periodicTaskManager)
    }
}
