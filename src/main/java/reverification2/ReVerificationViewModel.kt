/*
 * Drives the re-verification step of registration by sending a verification through the repository
 * in Enrichment or Ussd mode on an IO coroutine, with a loader shown around the call. A success
 * calls resetVerification, which clears verification state, refreshes config, appearance and
 * backup data in parallel, then clears the profile store and navigates to start. A failure goes to
 * the overridable handleResultError, which maps errors to a retry dialog, a data wipe or a reset.
 */
package reverification2

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.backup2.DataSource2
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.lifecycle2.ApiResult
import app.pending.ClearableStore
import app.registration3.BaseRegistrationViewModel
import app.reverification.ReverificationContract
import di.module.SettingsStore
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.registration.reverification.data.entity.InquiryReVerificationErrorResponse
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import reflection.ClassResolver
import org.json.JSONObject
import sync.state.DataWiper
import sync.state.SyncState

abstract class ReVerificationViewModel(
    appContext: Context,
    val repository: ReverificationContract,
    private val handle: SavedStateHandle,
    private val preference: SettingsStore,
    private val dataWiper: DataWiper,
    appNavigation: ClassResolver,
    private val configService: ConfigListener,
    private val appearanceService: ConfigStore,
    private val profileRepository: ClearableStore,
    private val backupRestoreService : DataSource2,
    private val sharedState: SharedState
) : BaseRegistrationViewModel(
    appContext,
    appNavigation,
    appearanceService
) {

    /**
     * Serializes the JSON object back to a string so the shared Json mapper can bind it to the
     * error entity.
     */
    fun parseVerificationError(error: JSONObject): InquiryReVerificationErrorResponse {
        val result = Json.fromString(
            error.toString(),
            InquiryReVerificationErrorResponse::class.java
        )
        return result as InquiryReVerificationErrorResponse
    }

    /**
     * Returns true when the error was dealt with here and false otherwise, so overrides can fall
     * back to their own handling; a null error, an unlisted status code, or 1102 without extra
     * data all reach the final false.
     */
    open fun handleResultError(apiError: ApiError?): Boolean {
        when (apiError) {
            is TransportError, is ValueWrapper -> {
                showErrorDialog(
                    message = apiError.message,
                    retryAction = "action_retry_on_reverification"
                )
                return true
            }
            is BusinessError -> {
                when (apiError.statusCode) {
                    1104 -> {
                        // Status 1104 wipes stored data with the Complete state and counts as
                        // handled.
                        dataWiper.wipe(SyncState.Complete)
                        return true
                    }
                    1102 -> {
                        // For 1102 the error counts as handled only when extra data is present;
                        // without it the let block is skipped and the method returns false.
                        apiError.failureExtraData?.let {
                            val error = parseVerificationError(it)
                            // A missing errorCode defaults to 0, so only an explicit errorCode of
                            // 1 resets verification; any other code is still reported as handled.
                            val errorNo = error.errorCode ?: 0
                           if (errorNo==1) {
                               resetVerification()
                            }
                            return true
                        }
                    }
                }

            }

        }

        return false
    }

    fun resetVerification() {
        // These preference calls and the repository dismiss and clear run synchronously on the
        // caller's thread before the refresh coroutine starts.
        preference.matchesBoolean("need_verification", false)
        preference.hasKey("key_password_use_biometric")
        preference.hasKey("password_for_biometric")
        repository.dismiss()
        repository.clearState()
        viewModelScope.launch {
            // supervisorScope keeps one failing refresh from cancelling the other two, and the
            // scope waits for every child before it completes.
            supervisorScope {

            // Refresh config, appearance and backup data in parallel; failures are ignored
            val configJob = async(Dispatchers.IO) {
                configService.refresh(true)
            }

            val appearanceJob = async(Dispatchers.IO) {
                appearanceService.refreshFlag(true)
            }

            val backupRestoreJob = async(Dispatchers.IO) {
                val result = backupRestoreService.fetchData()
                // Backup data is refreshed only after a successful fetch; any other result leaves
                // it untouched.
                if (result is ApiResult.Success<*>) {
                    backupRestoreService.refreshData()
                }
            }

            try {
                configJob.await()
            } catch (e: Exception) {
            }

            try {
                appearanceJob.await()
            } catch (e: Exception) {
            }

            try {
                backupRestoreJob.await()
            } catch (e: Exception) {
            }

            // Runs only after all three refreshes have finished or failed, so navigation to start
            // never precedes them.
            profileRepository.clear()
            navigateToStart()
            }
        }
    }

    fun requestEnrichmentVerification(nationalCode: String?) {

        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val result = repository.submitVerification(
                VerificationModeForSendToServer.Enrichment,
                nationalCode
            )
            // Loading is hidden before branching, so both outcomes run with the loader closed.
            hideLoading()
            when (result) {
                is ApiResult.Success<*> -> {
                    resetVerification()
                }

                is ApiResult.Failure<*> -> {
                    // The handled flag returned by handleResultError is discarded here.
                    handleResultError(result.error as ApiError?)
                }
            }
        }

    }

    fun requestUssdVerification(content: String?) {

        // Same flow as the enrichment request, differing only in the Ussd mode and the content
        // sent.
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            val result = repository.submitVerification(
                VerificationModeForSendToServer.Ussd,
                content
            )
            hideLoading()
            when (result) {
                is ApiResult.Success<*> -> {
                    resetVerification()
                }

                is ApiResult.Failure<*> -> {
                    handleResultError(result.error as ApiError?)
                }
            }
        }

    }

}
