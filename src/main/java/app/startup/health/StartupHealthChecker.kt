/*
 * Decides at startup whether the app may continue, combining registration, cipher, persisted-data
 * and re-login checks. setListener runs isHealthy. It may light-logout a registered user and test
 * health again, then either navigates to registration or shows an exit dialog, logging through
 * SentryReporter. The listener gets true on one path only. request just forwards to the
 * EventSender.
 */
package app.startup.health

import app.callbacks.BooleanCheck
import app.callbacks.BooleanCondition
import app.callbacks.BooleanPredicate
import app.callbacks.CipherHealthCheckUseCase
import app.callbacks.EventSender
import app.callbacks.VoidAction
import app.callbacks.VoidCallback
import app.callbacks.VoidTask
import app.telemetry.LogLevel2
import app.telemetry.SentryReporter
import connection.ConnectionState
import session.SessionSource

/**
 * Each check is invoked again at every call site, for example checkRegisteredUseCase runs inside
 * isHealthy and again in setListener.
 */
public class StartupHealthChecker(
    private val checkCipherHealthUseCase: CipherHealthCheckUseCase,
    private val checkNeedReLoginUseCase: BooleanCondition,
    private val checkPersistedDataHealthUseCase: BooleanCheck,
    private val checkRegisteredUseCase: BooleanPredicate,
    private val lightLogoutUserUseCase: VoidAction,
    private val navigateToRegistrationUseCase: VoidTask,
    private val showExitDialogUseCase: VoidCallback,
    private val checkLiveStatUseCase: EventSender
) : SessionSource {

    /**
     * Registered users need both the cipher and the persisted-data checks to pass, while
     * unregistered users need only the cipher check. Both checks run before && is evaluated, so a
     * failing cipher check still runs the persistence check.
     */
    public fun isHealthy(): Boolean {
        val remoteIsRegistered = checkRegisteredUseCase()
        return if (remoteIsRegistered) {
            val cipherHealthAccess = checkCipherHealthUseCase()
            val persistenceHealthAccess = checkPersistedDataHealthUseCase()
            cipherHealthAccess && persistenceHealthAccess
        } else {
            checkCipherHealthUseCase()
        }
    }

    override suspend fun request(
        entryPoint: String,
        shouldProcess: Boolean,
        onFailureMessage: Long?
    ): ConnectionState {
        // Passes all three arguments unchanged and casts whatever send returns to ConnectionState.
        val resumeSuccess = checkLiveStatUseCase.send(entryPoint, shouldProcess, onFailureMessage) as ConnectionState
        return resumeSuccess
    }

    public override fun setListener(callback: SessionSource.Listener) {
        if (isHealthy()) {
            // Healthy but flagged for re-login: registration is queried again to choose between a
            // light logout and going straight to registration.
            if (checkNeedReLoginUseCase()) {
                val registered = checkRegisteredUseCase()
                if (registered) {
                    val level = LogLevel2.InfoLevel
                    val msg = "Light-Logout occurred, application is healthy and logged in, need re-login."
                    SentryReporter.captureMessageWithExtras(msg, level, emptyMap())
                    lightLogoutUserUseCase()
                    // After the light logout, health is tested again, and the result picks
                    // registration or the exit dialog.
                    val healthy = isHealthy()
                    if (healthy) {
                        val msg2 = "Application goes healthy after light-logout, move to registration."
                        SentryReporter.captureMessageWithExtras(msg2, level, emptyMap())
                        navigateToRegistrationUseCase()
                        callback.notifyChanged(false)
                    } else {
                        val msg3 = "Health check failed. application unrecoverable."
                        SentryReporter.captureMessageWithExtras(msg3, LogLevel2.ErrorLevel, emptyMap())
                        showExitDialogUseCase()
                        callback.notifyChanged(false)
                    }
                } else {
                    navigateToRegistrationUseCase()
                    callback.notifyChanged(false)
                }
            } else {
                // This is the only branch that reports true to the listener.
                callback.notifyChanged(true)
            }
        } else {
            // unhealthy
            val registered = checkRegisteredUseCase()
            if (registered) {
                val level = LogLevel2.InfoLevel
                val msg = "Light-Logout occurred, application is not healthy and logged in."
                SentryReporter.captureMessageWithExtras(msg, level, emptyMap())
                lightLogoutUserUseCase()
                val healthy = isHealthy()
                if (healthy) {
                    val msg2 = "Application goes healthy after light-logout, move to registration."
                    SentryReporter.captureMessageWithExtras(msg2, level, emptyMap())
                    navigateToRegistrationUseCase()
                    callback.notifyChanged(false)
                } else {
                    val msg3 = "Health check failed. application unrecoverable."
                    // This failure is reported with a fixed fingerprint instead of a log level,
                    // unlike the other unrecoverable paths.
                    val fingerprint = arrayListOf("health", "healthCheck", "notHealthy")
                    SentryReporter.captureWithFingerprint(msg3, fingerprint, emptyMap())
                    showExitDialogUseCase()
                    callback.notifyChanged(false)
                }
            } else {
                val msg = "Health check failed. application unrecoverable."
                SentryReporter.captureMessageWithExtras(msg, LogLevel2.ErrorLevel, emptyMap())
                showExitDialogUseCase()
                callback.notifyChanged(false)
            }
        }
    }
}
