/*
 * Runs the logout flow for a screen: a warning dialog, a backup-data check, a server logout call
 * and then local cleanup. performLogout drives every step. The dialog helpers suspend it until the
 * user taps a button, and the network helpers supply the backup and server results. When backup
 * data exists and the server logout succeeds, cleanup runs with no second prompt; otherwise the
 * user must confirm again first. Cleanup runs in the same order on every path: cancel timer 8565,
 * clear notifications, wipe data, then cancel timer 8566 and send the logout broadcast.
 */
package com.cyvirel.app.managers.logout

import android.content.Intent
import androidx.annotation.Keep
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import api.request.ApiResult
import api.request.RequestType
import api.request.isApiResponse
import app.api.ApiRequestConfig
import app.api.ApiRequestConfigBuilder
import app.api.buildApiRequest
import app.api.ServiceFactory
import app.backup2.DataSource2
import app.command.TimerScheduler
import app.resources3.StringResourceIds
import app.lifecycle2.ApiResult as Outcome
import com.cyvirel.app.activities.main.MainActivity
import app.dialog2.MessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import sync.state.DataWiper
import sync.state.SyncState

/**
 * doctorNetwork is not stored as a field; only the lazy initializer below captures it.
 */
class DefaultLogoutManager(
    doctorNetwork: ServiceFactory,
    private val dataWiper: DataWiper,
    private val commandService: TimerScheduler,
    private val backupRestoreService: DataSource2
) : LogoutAction {

    /**
     * The service is built on first use, so it is created only once a server logout is requested.
     * The default lazy is synchronized, so concurrent first calls still produce one instance.
     */
    private val logoutServiceLazy: Lazy<LogoutService> = lazy {
        createLogoutService(doctorNetwork)
    }

    /**
     * Returns early, with nothing wiped, whenever the user picks the second button of either
     * dialog. For example, if backup data is present and the server logout fails and the user
     * confirms, the server call is sent once more, its result is not checked, and then cleanup
     * runs.
     */
    override suspend fun performLogout(activity: FragmentActivity) {
        if (!showLogoutWarningDialog(activity)) return // User Cancelled ...

        if (hasBackupData()) {
            if (requestServerLogout()) {
                commandService.cancel(8565L)
                cancelNotifications(activity)
                wipeAppData()
                sendLogoutBroadcast(activity)
                return
            }

            // Reached only when backup data exists but the server logout did not pass
            // isApiResponse, so the user decides whether to wipe anyway.
            if (!showLogoutConfirmDialog(activity)) return // User Cancelled ...
            requestServerLogout()
        } else {
            if (!showLogoutConfirmDialog(activity)) return // User Cancelled ...
            // On the no-backup path the user confirms first, and then both calls run without their
            // results being checked.
            hasBackupData()
            requestServerLogout()
        }

        // This shared cleanup matches the early-return block above step for step.
        commandService.cancel(8565L)
        cancelNotifications(activity)
        wipeAppData()
        sendLogoutBroadcast(activity)
    }

    private suspend fun hasBackupData(): Boolean {
        // A result that is not an Outcome makes this cast throw ClassCastException, which
        // propagates out of performLogout.
        val response = backupRestoreService.fetchData() as Outcome<*>
        return when (response) {
            is Outcome.Success -> true
            is Outcome.Failure<*> -> false
        }
    }

    private suspend fun requestServerLogout(): Boolean {
        val request = buildApiRequest {
            configureApiParams(this)
        }
        // Success means the result passes isApiResponse. The caller uses false to ask the user
        // before wiping.
        // The request service refuses calls on the main thread, where the logout runs.
        return withContext(Dispatchers.IO) { getLogoutService().logout(request) }.isApiResponse()
    }

    /**
     * Cancels every notification this app has posted, not only ones tied to logout.
     */
    private fun cancelNotifications(activity: FragmentActivity) {
        NotificationManagerCompat.from(activity.applicationContext).cancelAll()
    }

    private fun getLogoutService(): LogoutService = logoutServiceLazy.value

    /**
     * Timer 8566 is cancelled before the broadcast goes out. LocalBroadcastManager delivers only
     * to receivers registered in this process.
     */
    private fun sendLogoutBroadcast(activity: FragmentActivity) {
        commandService.cancel(8566L)
        val intent = Intent("ir.welvotra.android.event.LOG_OUT_OCCURRED")
        LocalBroadcastManager.getInstance(activity.applicationContext).sendBroadcast(intent)
    }

    /**
     * The dialog depends on the activity type. A MainActivity gets the same dialog as the warning,
     * and any other activity gets the one built from the ap_logout_error_clear_backup_data
     * strings. The first button resumes with true and the second with false.
     */
    private suspend fun showLogoutConfirmDialog(activity: FragmentActivity): Boolean = suspendCancellableCoroutine { continuation ->
        if (activity is MainActivity) {
            val dialog = MessageDialog.build(
                5,
                activity.getString(StringResourceIds.ap_general_warning_title),
                activity.getString(StringResourceIds.ap_logout_confirm_message),
                activity.getString(StringResourceIds.ap_logout_confirm_button),
                activity.getString(StringResourceIds.ap_logout_cancel_button)
            )

            // The guard stops a second tap from resuming an already resumed continuation, which
            // would throw IllegalStateException.
            dialog.setAction1ViewCallback { _, _ ->
                if (continuation.isCancelled || !continuation.isActive) return@setAction1ViewCallback
                continuation.resume(true)
            }

            dialog.setAction2Callback {
                if (continuation.isCancelled || !continuation.isActive) return@setAction2Callback
                continuation.resume(false)
            }

            dialog.show(activity.supportFragmentManager, "")
        } else {
            val dialog = MessageDialog.build(
                2,
                activity.getString(StringResourceIds.ap_general_error),
                activity.getString(StringResourceIds.ap_logout_error_clear_backup_data_message),
                activity.getString(StringResourceIds.ap_logout_error_clear_backup_data_action_confirm),
                activity.getString(StringResourceIds.ap_logout_error_clear_backup_data_action_cancel)
            )

            dialog.setAction1ViewCallback { _, _ ->
                if (continuation.isCancelled || !continuation.isActive) return@setAction1ViewCallback
                continuation.resume(true)
            }

            dialog.setAction2Callback {
                if (continuation.isCancelled || !continuation.isActive) return@setAction2Callback
                continuation.resume(false)
            }

            dialog.show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Always uses the warning strings, whatever the activity type. Cancelling the caller's
     * coroutine ends the wait with CancellationException.
     */
    private suspend fun showLogoutWarningDialog(activity: FragmentActivity): Boolean = suspendCancellableCoroutine { continuation ->
        val dialog = MessageDialog.build(
            5,
            activity.getString(StringResourceIds.ap_general_warning_title),
            activity.getString(StringResourceIds.ap_logout_confirm_message),
            activity.getString(StringResourceIds.ap_logout_confirm_button),
            activity.getString(StringResourceIds.ap_logout_cancel_button)
        )

        dialog.setAction1ViewCallback { _, _ ->
            if (continuation.isCancelled || !continuation.isActive) return@setAction1ViewCallback
            continuation.resume(true)
        }

        dialog.setAction2Callback {
            if (continuation.isCancelled || !continuation.isActive) return@setAction2Callback
            continuation.resume(false)
        }

        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Every logout path passes SyncState.Complete to the wiper.
     */
    private fun wipeAppData() {
        dataWiper.wipe(SyncState.Complete)
    }

    @Keep
    interface LogoutService {
        suspend fun logout(apiNetworkRequestParams: ApiRequestConfig): ApiResult
    }

    companion object {
        /**
         * Runs as the buildApiRequest block, and the opcode is the only field this block sets.
         */
        private fun configureApiParams(apiParams: ApiRequestConfigBuilder) {
            apiParams.opcode = RequestType.Logout
        }

        private fun createLogoutService(doctorNetwork: ServiceFactory): LogoutService = doctorNetwork.create(LogoutService::class.java)
    }
}
