/*
 * Connects the app's update service to the Bazaar store updater when the Bazaar package is
 * installed. checkUpdate registers a RecordTransactionAction with UpdateBus and reports whether
 * that happened. installUpdate asks UpdateBus for the auto-update state and reports it as an
 * AutoUpdateStatus that is true only for an enabled state. Both methods run inside
 * suspendCancellableCoroutine and check isActive before each resume. A missing package or any
 * thrown error becomes false.
 */
package app.update3

import android.content.Context
import app.autoupdate.AutoUpdateStatus
import app.update6.UpdateService
import com.farsitel.bazaar.updater.AutoUpdateState
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import updatecheck.UpdateBus
import updatecheck.UpdateListener
import updatecheck.UpdateState
import updatecheck.UpdateState.UpdateStateDisabled
import updatecheck.UpdateState.UpdateStateEnabled
import update.mapping.RecordTransactionAction

class BazaarUpdateChecker : UpdateService {
    override suspend fun checkUpdate(context: Context): Boolean {
        return suspendCancellableCoroutine {
            try {
                if (!context.isBazaarInstalled()) {
                    if (it.isActive) {
                        it.resume(false)
                    }
                    // The continuation has already been resumed with false at this point, so
                    // registration is skipped.
                    return@suspendCancellableCoroutine
                }
                UpdateBus.register(RecordTransactionAction(context.applicationContext))
                if (it.isActive) {
                    it.resume(true)
                }
            } catch (ex: Throwable) {
                if (it.isActive) {
                    it.resume(false)
                }
            }
        }
    }

    override suspend fun installUpdate(context: Context): AutoUpdateStatus {
        return suspendCancellableCoroutine {
            try {
                if (!context.isBazaarInstalled()) {
                    if (it.isActive) {
                        it.resume(AutoUpdateStatus(false))
                    }
                    return@suspendCancellableCoroutine
                }
                // The coroutine stays suspended until UpdateBus calls onResult; if it never does,
                // only cancellation ends the wait.
                UpdateBus.requestState(RecordTransactionAction(context.applicationContext), object : UpdateListener {
                    override fun onResult(result: UpdateState) {
                        val status = when (result) {
                            is UpdateStateEnabled -> {
                                // An enabled-state result can still carry a state other than
                                // ENABLED, and that maps to false.
                                AutoUpdateStatus(result.state == AutoUpdateState.ENABLED)
                            }
                            is UpdateStateDisabled -> {
                                AutoUpdateStatus(false)
                            }
                        }

                        if (it.isActive)
                            it.resume(status)
                    }
                })
            } catch (ex: Throwable) {
                if (it.isActive) {
                    it.resume(AutoUpdateStatus(false))
                }
            }
        }
    }

    // Internal check for Bazaar presence in the environment.
    private fun Context.isBazaarInstalled(): Boolean {
        try {
            // getPackageInfo throws when the package is absent, so reaching the return means the
            // package is installed.
            packageManager.getPackageInfo("com.farsitel.bazaar", 0)
            return true;
        } catch (ex: Exception) {
            return false
        }
    }
}
