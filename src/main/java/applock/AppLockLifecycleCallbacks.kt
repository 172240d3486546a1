/*
 * Routes app-wide lifecycle events to the lock state. Going to the background is forwarded to
 * AppLockActivity screens. App creation, or a return to an AppLockExempt screen, clears the cached
 * passcode and calls isEnabled when login is required.
 */
package applock

import android.app.Activity
import android.content.Context
import app.AppLifecycleListener
import app.locator.ServiceLocator

class AppLockLifecycleCallbacks(
    context: Context
) : AppLifecycleListener {

    private val appLockManager: AppLockManager
    private val passcodeController: LoginAttemptStore

    init {
        // Dependencies come from ServiceLocator at construction, so the locator must already be
        // set up when this is created.
        val dependencies = ServiceLocator.get(context, AppLockDependencies::class.java)
        appLockManager = dependencies.appLockManager
        passcodeController = dependencies.passcodeController
    }

    override fun onBackground(activity: Activity) {
        if (activity is AppLockActivity) {
            activity.onEnterBackground()
        }
    }

    override fun onForegroundReturned(activity: Activity, backgroundDurationMillis: Long) {
        if (activity.javaClass.isAnnotationPresent(AppLockExempt::class.java)) {
            clearAndRelock()
        } else if (
            appLockManager.isLoginRequired()
            && appLockManager.isFingerprintEnabled()
        ) {
            // A non-exempt screen only drops the cached passcode, and only when login is required
            // and fingerprint is enabled.
            passcodeController.clear()
        }
    }

    override fun onCreate(context: Context) {
        clearAndRelock()
    }

    fun clearAndRelock() {
        passcodeController.clear()
        if (appLockManager.isLoginRequired()) {
            appLockManager.isEnabled()
        }
    }

    interface AppLockDependencies {
        val appLockManager: AppLockManager
        val passcodeController: LoginAttemptStore
    }
}
