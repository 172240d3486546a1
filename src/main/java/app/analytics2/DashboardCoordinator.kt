/*
 * Runs dashboard work on the injected coroutine scope and, where a caller passes a callback, hands
 * the result to it on the main dispatcher. Most methods forward to one injected collaborator and
 * cast that collaborator's untyped result to ApiResult or PushNotification. Attestation reporting
 * keeps state across calls in the settings store: an "attestation_sent" flag stops repeat sends,
 * and an attempt counter holds back error-level reports. Calling cancel() cancels the shared
 * scope, so methods called afterwards launch nothing.
 */
package app.analytics2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.config5.ConfigStore
import app.core.cache.CacheLoader
import app.event2.EventSender
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.message4.MessageDispatcher
import app.pending.ClearableStore
import app.security.NameResolver
import app.security.SecurityLevel
import app.sync2.SyncRepository
import cache.CacheConfigFactory
import dashboard.service.ServiceRepository
import di.module.SettingsStore
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ip.restriction.ApiVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DashboardCoordinator(
    private val profileRepository: ClearableStore,
    private val scoreRepository: CacheLoader,
    private val dashboardShortcutService: ServiceRepository,
    private val pushNotificationService: SyncRepository,
    private val messageService: MessageDispatcher,
    private val appearanceService: ConfigStore,
    private val attestationChallenge: NameResolver,
    private val eventService: EventSender,
    private val preference: SettingsStore,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Cancelling the shared scope stops every coroutine these methods started. Any exception from
     * cancel, such as the one thrown when the scope has no Job, is logged instead of thrown.
     */
    fun cancel() {
        try {
            coroutineScope.cancel()
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    /**
     * Sends event "4-1" with the device map once, then sets the stored flag so later calls stop at
     * the first check. TEE, software, StrongBox and not-supported results send at once, while an
     * error result sends only once the counter allows it.
     */
    fun sendAttestation() {
        coroutineScope.launch {
            // When the flag was never written, the default false lets the first call go ahead.
            val isAttestationSent = preference.getBoolean("attestation_sent", false)
            if (isAttestationSent) {
                return@launch
            }
            val attestation = attestationChallenge.resolve("debug_attestation_nonce")
            when (attestation.level) {
                SecurityLevel.TeeLevel,
                SecurityLevel.SoftwareLevel,
                SecurityLevel.StrongBoxLevel -> {
                    val deviceInfo = device.DeviceInfo.toDeviceInfoMap(attestation= attestation)
                    eventService.send("4-1", deviceInfo, createImmediateClearCacheConfig(), null)
                    // The flag is written after the send call, so if send throws, the flag stays
                    // false and the next call tries again.
                    preference.putBoolean("attestation_sent", true)
                }

                SecurityLevel.ErrorLevel -> {
                    // counts the failed attempts; the event is only sent once three have been counted
                    val attestationAttemptCount = preference.getInt("attestation_attempt_count", 0)
                    // Example: error results on calls one to three read 0, 1 and 2 and store 1, 2
                    // and 3 without sending. The fourth error call reads 3, sends and sets the
                    // flag.
                    if (attestationAttemptCount < 3) {
                        preference.putInt("attestation_attempt_count", attestationAttemptCount + 1)
                    } else {
                        val deviceInfo = device.DeviceInfo.toDeviceInfoMap(attestation= attestation)
                        eventService.send("4-1", deviceInfo, createImmediateClearCacheConfig(), null)
                        preference.putBoolean("attestation_sent", true)
                    }
                }

                SecurityLevel.NotSupportedLevel ->  {
                    // NOT SUPPORTED
                    val deviceInfo = device.DeviceInfo.toDeviceInfoMap(attestation= attestation)
                    eventService.send("4-1", deviceInfo, createImmediateClearCacheConfig(), null)
                    preference.putBoolean("attestation_sent", true)
                }
            }
        }
    }

    /**
     * The delay is widened to Long for scheduleAfter. A null result calls no callback, and a
     * non-null result of another type throws ClassCastException inside the coroutine.
     */
    fun loadPushNotification(delay: Int, block: (PushNotification) -> Unit) {
        coroutineScope.launch {
            val notificationList = pushNotificationService.scheduleAfter(delay.toLong()) as PushNotification?
            if (notificationList != null) {
                withContext(Dispatchers.Main) {
                    block(notificationList)
                }
            }

        }
    }

    /**
     * Only the first notification reaches the callback, and an empty list calls no callback.
     */
    fun loadPushNotifications(block: (PushNotification) -> Unit) {
        coroutineScope.launch {
            val notificationList = pushNotificationService.pause() as List<PushNotification>
            if (notificationList.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    block(notificationList[0])
                }
            }

        }
    }

    fun clearProfileCache() {
        profileRepository.clear()
    }

    /**
     * If the scope was cancelled while loading, isActive is false and the callback is skipped.
     */
    fun loadProfile(block: (ApiResult<*>) -> Unit) {
        coroutineScope.launch {
            val profile = profileRepository.loadItems() as ApiResult<*>
            if (isActive) {
                withContext(Dispatchers.Main) {
                    block(profile)
                }
            }
        }
    }

    /**
     * Works like loadProfile, with the same cancellation check before the main-thread callback.
     */
    fun loadScore(block: (ApiResult<*>) -> Unit) {
        coroutineScope.launch {
            val score = scoreRepository.fetch() as ApiResult<*>
            if (isActive) {
                withContext(Dispatchers.Main) {
                    block(score)
                }
            }
        }
    }

    /**
     * Returns at once, while dispatch runs later in the scope with the given activity, so nothing
     * is dispatched after cancel().
     */
    fun openLink(
        link: String,
        activity: Activity,
        source: SourceType,
        isFullScreen: Boolean) {
        coroutineScope.launch {
            messageService.dispatch(link, activity, source, isFullScreen)
        }
    }

    fun addDashboardShortcuts(activity: FragmentActivity) {
        coroutineScope.launch {
            dashboardShortcutService.launchService(activity)
        }
    }

    /**
     * Only the version is passed to update; its other four arguments are null.
     */
    fun applyAppearance(version: ApiVersion) {
        coroutineScope.launch {
            appearanceService.update(version, null, null, null, null)
        }
    }

    /**
     * The attestation event's cache config: the factory's defaults (ttl, duplicates, expiry),
     * without keeping the event in the cache once it is sent.
     */
    private fun createImmediateClearCacheConfig() =
        CacheConfigFactory.createDefault(0L, 0, 0L, false, 7, null)
}
