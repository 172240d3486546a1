/*
 * Chooses, on each invalidate call, at most one recovery action on the service from auth token
 * state, two stored flags and the app lock. Checks run in a fixed order, and earlier cases return
 * first.
 */
package app.core2

import app.applock.Refreshable
import app.auth.state.AuthStateSource
import applock.AppLockManager
import di.module.SettingsStore

class VerificationController(
    private val validator: AuthStateSource,
    private val service: Refreshable,
    private val preference: SettingsStore,
    private val appLockManager: AppLockManager,
) : Invalidatable {
    /**
     * True when any token is expired or missing, so one failing check is enough to block.
     */
    fun isBlocked(): Boolean =
        validator.isTokenExpired() ||
            validator.isPingTokenExpired() ||
            !validator.hasDeviceToken() ||
            !validator.hasAuthToken() ||
            !validator.hasRefreshToken()

    fun needVerification(): Boolean =
        preference.getBoolean("need_verification") ?: false

    fun needUpdateRegistration(): Boolean =
        preference.getBoolean("need_update_registration") ?: false

    override fun invalidate() {
        val needVerification = needVerification()
        val isBlocked = isBlocked()
        val needUpdate = needUpdateRegistration()
        // Without a session token, only an update may run, and only when a ping record exists,
        // auth needs updating and no registration update is pending.
        if (!validator.hasSessionToken()) {
            if (validator.hasPingRecord() && validator.authNeedsUpdate() && !needUpdate) {
                service.update(null)
            }

            return
        }
        if (appLockManager.isLoginRequired()) return
        // Blocked tokens trigger a refresh unless verification is already pending.
        if (isBlocked && !needVerification) {
            service.refresh(false, true, false, null)

            return
        }
        if (validator.hasIdToken() &&
            validator.isNetworkAvailable() &&
            !needVerification &&
            validator.isEnrichmentStale()
        ) {
            service.reset()
        }
    }
}
