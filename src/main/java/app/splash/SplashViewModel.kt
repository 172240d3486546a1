/*
 * Runs the splash flow. startAppFlow first runs any needed migration on the IO dispatcher, then
 * posts a delayed main-thread task that logs first-run info and waits for a session status. On a
 * true status, routeOnLaunch checks stored preference flags in a fixed order and publishes one
 * destination class as a one-shot event. A false status publishes an error event instead.
 * cancelPendingStart removes the posted task.
 */
package app.splash

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.DatabaseSpec
import app.ads.AdsApi
import app.analytics2.AnalyticsEvents
import app.config5.ConfigStore
import app.lifecycle3.OneShotEvent
import app.migration.MigrationManager
import auth.token.SessionController
import di.module.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reflection.ClassResolver
import session.SessionSource
import sync.state.DataWiper
import sync.state.SyncState

@StabilityInferred(parameters = 0)
class SplashViewModel(
    private val appConfig: DatabaseSpec,
    private val preference: SettingsStore,
    private val authTokenRepository: SessionController,
    private val appNavigation: ClassResolver,
    private val appearanceService: ConfigStore,
    private val adsService: AdsApi,
    private val healthService: SessionSource,
    private val dataWiper: DataWiper,
    private val migrationManager: MigrationManager
) : ViewModel() {
    /**
     * Bound to the main looper, so the delayed start task runs on the main thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the most recently built start task so that cancelPendingStart can remove it; each
     * startAppFlow call replaces it.
     */
    private var pendingRunnable: Runnable? = null

    private val mutableLoading = MutableStateFlow(SplashScreenState())
    val loading: StateFlow<SplashScreenState> = mutableLoading.asStateFlow()

    /**
     * Starts with a null class until a route is chosen.
     */
    private val mutableDestination = MutableStateFlow<OneShotEvent<Class<*>?>>(OneShotEvent(null))
    val destination: StateFlow<OneShotEvent<Class<*>?>> = mutableDestination.asStateFlow()

    private val mutableError = MutableStateFlow(OneShotEvent(false))
    val error: StateFlow<OneShotEvent<Boolean>> = mutableError.asStateFlow()

    fun cancelPendingStart() {
        // Removes only the most recently stored task and does nothing if none was built yet.
        pendingRunnable?.let { mainHandler.removeCallbacks(it) }
    }

    fun startAppFlow(intent: Intent?) {
        viewModelScope.launch {
            // Pending migrations run before the splash delay starts.
            withContext(Dispatchers.IO) {
                if (migrationManager.needsMigration()) {
                    // Loading is shown only when a migration actually runs.
                    mutableLoading.update { it.withLoading(true) }
                    migrationManager.migrate()
                }
            }
            pendingRunnable = Runnable {
                reportAppStart()
                // Routing happens inside this callback, so no destination or error is published
                // until the session source reports a status.
                healthService.setListener { status ->
                    if (status) {
                        if (hasApFlag()) {
                            routeOnLaunch(intent)
                        } else {
                            showDestination1006()
                        }
                    } else {
                        mutableError.value = OneShotEvent(true)
                    }
                }
            }
            // The 1600 ms count begins only after the migration block returns, e.g. a 300 ms
            // migration means nothing routes before about 1900 ms.
            pendingRunnable?.let { mainHandler.postDelayed(it, SPLASH_DELAY) }
        }
    }

    internal fun routeOnLaunch(intent: Intent?) {
        // The first matching check wins, in this order: verification, wipe, registration update,
        // notification, then boarding.
        if (needsVerification() && !authTokenRepository.isLoggedIn()) {
            showDestination1004()
            return
        }
        if (needsWipe()) {
            // A wipe publishes no destination from here.
            dataWiper.wipe(SyncState.Complete)
            return
        }
        if (needsRegistrationUpdate() && authTokenRepository.isLoggedIn()) {
            showDestination1005()
            return
        }
        // Ad cache clearing is launched without being awaited, and routing continues at once.
        viewModelScope.launch(Dispatchers.IO) { adsService.clearCache() }
        // Missing extras give null and a missing key gives -1, and both are treated as no
        // notification; an id of 0 still counts.
        val notificationId = intent?.extras?.getInt(NOTIFICATION_OBJECT_ID, -1)
        if (notificationId != null && notificationId >= 0) {
            showNotificationDestination()
            return
        }
        routeAfterBoarding()
    }

    internal fun routeAfterBoarding() {
        // With isOptionC off, -1034 is chosen whatever boardingSeen holds; only when it is on does
        // boardingSeen select -1001.
        if (!appearanceService.getFlags().isOptionC) {
            mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1034))
        } else if (appearanceService.current().boardingSeen) {
            mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1001))
        } else {
            mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1034))
        }
    }

    private fun showNotificationDestination() {
        mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1037))
    }

    internal fun showDestination1004() {
        mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1004))
    }

    private fun showDestination1006() {
        mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1006))
    }

    private fun showDestination1005() {
        mutableDestination.value = OneShotEvent(appNavigation.resolveClass(-1005))
    }

    internal fun reportAppStart() {
        // Logs only while the stored count is still 0, i.e. before any incrementRunningCount call.
        if (getRunningCount() == 0) {
            AnalyticsEvents.logAppInfo(appConfig.timeout.toString(), appConfig.version)
        }
    }

    internal fun incrementRunningCount() {
        // Reads and then writes in two separate steps, e.g. a stored 2 becomes 3.
        preference.putInt2(PREF_RUNNING_COUNT, getRunningCount() + 1)
    }

    private fun getRunningCount(): Int = preference.getInt(PREF_RUNNING_COUNT, 0)

    /**
     * A missing value reads as false, here and in the next two flags.
     */
    private fun needsVerification(): Boolean = preference.getBoolean(PREF_NEED_VERIFICATION) ?: false

    private fun needsRegistrationUpdate(): Boolean = preference.getBoolean(PREF_NEED_UPDATE_REGISTRATION) ?: false

    private fun needsWipe(): Boolean = preference.getBoolean(PREF_NEED_WIPE) ?: false

    /**
     * A missing value or 0 means unset; any other value, negative included, sets the flag.
     */
    private fun hasApFlag(): Boolean = (preference.getLong(PREF_AP) ?: 0L) != 0L

    companion object {
        private const val PREF_RUNNING_COUNT = "count_of_running"
        private const val PREF_NEED_VERIFICATION = "need_verification"
        private const val PREF_NEED_UPDATE_REGISTRATION = "need_update_registration"
        private const val PREF_NEED_WIPE = "need_wipe"
        private const val PREF_AP = "ap"
        private const val NOTIFICATION_OBJECT_ID = "notification-object-id"
        /**
         * Delay in milliseconds before the posted start task runs.
         */
        private const val SPLASH_DELAY = 1600L
    }
}
