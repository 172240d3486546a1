/*
 * Pulls the app's start-up configuration from the remote source and spreads it across the settings
 * store and the services that depend on it. An atomic flag guards run so that only one pull runs
 * at a time. On failure run falls back to syncService.sync(); on success it hands the DTO to
 * applyConfig and then cancels a scheduled timer. applyConfig stamps the call time first, writes
 * each field, starts subscription, feature-flag and sync work, and ends by publishing the IP
 * restriction to the listener registry.
 */
package app.config3

import app.DatabaseSpec
import app.appearance.AppearanceRepository
import app.command.TimerScheduler
import app.config4.ListenerRegistry
import app.config4.SessionState
import app.data.items.ItemRepository
import app.featureflags.FeatureFlagSource
import app.lifecycle.Logger2
import app.lifecycle2.ApiResult
import app.logging.AppLogger
import app.security.GlobalFlag
import app.security.Playback
import app.subscription2.SubscriptionRepository
import appconfig.toSubscription
import di.module.SettingsStore
import ip.restriction.IpRestrictedConfig
import ir.welvotra.android.core.config.impl.data.remote.dto.ConfigDto
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ConfigUpdaterImpl(
    private val appConfig: DatabaseSpec,
    private val preference: SettingsStore,
    private val syncService: ItemRepository,
    private val deviceAnalyzer: Playback,
    private val commandService: TimerScheduler,
    private val featureService: FeatureFlagSource,
    private val subscriptionService: SubscriptionRepository,
    private val configRemoteDataSource: AppearanceRepository,
    private val configObserverRepository: ListenerRegistry,
) : SessionState {

    /**
     * run's compare-and-set raises this flag, and every normal exit from run clears it.
     */
    private val running = AtomicBoolean(false)

    override fun isActive(): Boolean {
            return preference.getLong("ap", 0) > 0
        }

    override suspend fun run() {

        if (!running.compareAndSet(false, true)) {
            return
        }
        Logger2.debug("Config-TAG", "Launching AppStartInfo...")

        // The configured timeout goes to the remote call; the result is handled as an untyped
        // ApiResult, and on success its value is cast to ConfigDto.
        when (val result = configRemoteDataSource.fetchCount(appConfig.timeout) as ApiResult<*>) {
            is ApiResult.Failure<*> -> {
                Logger2.debug("Config-TAG", "Error in get AppStartInfo: ${result.error}")
                // This branch returns early, so the timer cancel at the end of run is skipped on
                // failure.
                syncService.sync()
                running.set(false)
                return
            }

            is ApiResult.Success<*> -> {
                Logger2.debug("Config-TAG", result.value.toString())
                val dto = result.value as ConfigDto
                // An exception while applying is logged rather than thrown, so the flag is still
                // cleared and the timer still cancelled; fields written before the exception keep
                // their new values.
                try {
                    applyConfig(dto)
                } catch (e: Exception) {
                    Logger2.logException(e)
                    AppLogger.logException(e)
                }
            }
        }
        running.set(false)
        commandService.cancel(8585L)
    }

    override fun getStartTime(): Long {
            // The stored interval is in seconds, so the default of 90 becomes 90,000 ms.
            val idleTime = preference.getInt("config_call_interval", 90)
            return TimeUnit.SECONDS.toMillis(idleTime.toLong())
        }

    override fun getEndTime(): Long = preference.getLong("config_last_call_time", 0L)

    override fun isRunning(): Boolean = running.get()

    suspend fun applyConfig(dto: ConfigDto) {

        // The time is stamped before any other write, so getEndTime moves forward even if a later
        // step throws.
        preference.putLong("config_last_call_time", System.currentTimeMillis())

        preference.putInt("config_call_interval", dto.callInterval)

        val syncVersion = dto.syncVersions
        syncService.findByKey(syncVersion)

        preference.putLong("tran_inquiry_wait_time", dto.inquiryWaitTime.toLong())

        preference.putInt("sync_card_period", dto.syncCardTime)

        preference.putString("tr_chanel", dto.paymentChannel)

        preference.putBoolean("show_mobile_operator", dto.getMobOperator)

        val policyDto = dto.backupPolicy
        preference.putInt("backupInterval", policyDto.backupInterval)

        preference.putBoolean("backupEnabled", policyDto.isBackupEnabled)


        // A subscription in the DTO is saved directly. When it is absent, or when the let block
        // yields null, the subscription is fetched instead.
        dto.subscription?.let {

            val subscription = it.toSubscription()
            subscriptionService.saveSubscription(subscription)

        } ?: subscriptionService.fetchSubscription()

        featureService.fetchFlags(dto.featureList.featuresName)

        // Both subscription error flags are reset on every apply that gets this far.
        preference.putBoolean("subscription_pending_status", false)
        preference.putBoolean("subscription_illegal_access_error", false)

        preference.putBoolean("isApsanCreditActive", dto.creditEnabled)


        preference.putInt("dynamicPinTime", dto.getDynamicPinTime)

        preference.putBoolean("isWebEngageEnabled", dto.analytic.webEngageEnabled)
        preference.putBoolean("isFireBaseAnalyticsEnabled", dto.analytic.firebaseEnabled)
        preference.putBoolean("is_appMetrica_enabled", dto.analytic.appMetricaEnabled)
        preference.putBoolean("is_clarity_enabled", dto.analytic.clarityEnabled)

        preference.putInt(
            "webengage_tracker_id_interval",
            dto.analytic.webEngageTrackerIdInterval
        )

        preference.putBoolean("rotate_qr_enabled_on_main_page", dto.qrRotateEnabled)

        preference.putLong("rotate_qr_interval", dto.signupInquiryInterval)


        // The changed flag is raised only when the new list differs from the stored one, and it is
        // never cleared here; a null hubBins leaves both keys as they are.
        dto.hubBins?.let { hubBin ->

            val sHubBin = preference.getString("prefShaparakHubBins", "")

            if (hubBin != sHubBin) {

                preference.putString("prefShaparakHubBins", hubBin)

                preference.putBoolean("prefShaparakHubBinsChanged", true)

            }

        }

        // When access mode is off, deviceAnalyzer.start() is also called.
        GlobalFlag.getInstance().setEnabled(dto.accessMode)

        if (!dto.accessMode)
            deviceAnalyzer.start()


        preference.putLong("clear_session_bg_time", dto.sessionExpirationTime)

        preference.putLong("appearance_call_interval", dto.appearanceInterval)

        preference.putLong("widget_call_interval", dto.widgetCallInterval)

        preference.putBoolean("enc_mobile_need_sync", dto.syncEncryptedMobile)

        // Listeners see the new restriction only after every setting above has been written.
        configObserverRepository.setHandler(IpRestrictedConfig(dto.ipRestricted))

    }


}
