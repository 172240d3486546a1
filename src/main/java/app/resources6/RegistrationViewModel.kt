/*
 * Handles the result of a registration call. On a response it checks success and verification
 * through the repository, then stores the returned account data. It then refreshes config and
 * clears the ads cache on the IO dispatcher. Finally it either restores a backup or navigates to
 * the start screen. Errors become dialogs through the base class's showDialog, and each dialog
 * carries an action identifier and a numeric last argument.
 */
package app.resources6

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.ads.AdsApi
import app.backup2.DataSource2
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.lifecycle2.ApiResult
import app.lifecycle3.OneShotEvent
import app.registration3.BaseRegistrationViewModel
import app.registration4.RegistrationViewModel2
import app.telemetry.SentryUserTracker
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reflection.ClassResolver

abstract class RegistrationViewModel internal constructor(
    val repository: RegistrationViewModel2,
    appContext: Context,
    appNavigation: ClassResolver,
    private val adsService: AdsApi,
    private val configService: ConfigListener,
    appearanceService: ConfigStore,
    private val backupRestoreService: DataSource2,
) : BaseRegistrationViewModel(appContext, appNavigation, appearanceService) {
    private val mutableStatus = MutableLiveData<Any>()
    val status: LiveData<Any> get() = mutableStatus
    /**
     * Reads straight from repository.statusLiveData, so it reflects repository state rather than
     * anything this class posts.
     */
    val registerStatus get() = repository.statusLiveData
    /**
     * Only clearState posts to this, and it always posts true.
     */
    private val mutableLoading = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> get() = mutableLoading

    /**
     * Returns true when a dialog was shown here. Transport and ValueWrapper errors get a retry
     * dialog, and a BusinessError with status 1401 gets the timeout dialog. Any other business
     * code, a null error and other error types return false, which leaves them to the caller.
     */
    open fun handleRetryEvent(error: ApiError?): Boolean {
        return when (error) {
            is TransportError,
            is ValueWrapper -> {
                // Retry
                showErrorDialog(
                    message = error.message,
                    retryAction = "action_retry_register",
                )
                true
            }

            is BusinessError -> {
                when (error.statusCode) {
                    1401 -> {
                        showTimeoutError(error.message)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            else -> {
                false
            }
        }
    }

    fun onRegisterResponse(registerResponse: RegisterResponse) {
        // onSubmit runs before the check, so it also happens for failed or unverified responses.
        repository.onSubmit()
        // If either check fails, the restart dialog is shown and the method returns before any
        // account data is stored.
        if (
            repository.isSuccessful(registerResponse).not() ||
            repository.isVerified().not()
        ) {
            // an unexpected error
            val title = appContext.getString(StringResources.ap_general_error_unknown)
            var message =
                appContext.getString(StringResources.ap_general_retry_description)
            val negative = appContext.getString(StringResources.ap_general_retry)
            showDialog(
                title = title,
                body = message,
                action1Text = negative,
                action = "action_restart_registration_flow",
                null,
                9,
            )
            return
        }
        // These repository calls run in this order, on the caller's thread, before the coroutine
        // starts. A null hasPassword is passed to setLoading as false.
        repository.onStart()
        repository.onResume()
        repository.setTimeout(registerResponse.appId)
        repository.setLoading(registerResponse.hasPassword ?: false)
        repository.resetFlow()
        repository.onCleared()
        repository.onCancel()
        repository.setPhone(registerResponse.encMobile)
        repository.handleResponse(registerResponse.appearanceConfig)
        // The tracked user id is appId, the same value given to setTimeout.
        SentryUserTracker.instance.setUserId(registerResponse.appId)
        repository.clearErrors()
        viewModelScope.launch {
            // The refresh runs only when fetchConfig is exactly true; null counts as false. The
            // refresh and the ads cache clear each finish before the next step, so navigation
            // waits for both.
            if (registerResponse.fetchConfig == true) {
                withContext(Dispatchers.IO) {
                    configService.refresh(true)
                }
            }
            withContext(Dispatchers.IO) {
                adsService.clearCache()
            }
            // A null or false hasBackup goes straight to the start screen.
            if (registerResponse.hasBackup == true) {
                restoreBackup()
            } else {
                navigateToStart()
            }
        }
    }

    /**
     * Loading is shown before the refresh and hidden in both handled outcomes. A failure shows an
     * error dialog whose action goes home instead of to the start screen.
     */
    private suspend fun restoreBackup() {
        showLoading()
        val restored = backupRestoreService.refreshData()
        when (restored) {
            is ApiResult.Failure<*> -> {
                hideLoading()
                showRegistrationError()
            }

            is ApiResult.Success<*> -> {
                hideLoading()
                navigateToStart()
            }
        }
    }

    /**
     * postValue lets this run from any thread, and the value reaches observers on the main thread.
     */
    fun clearState() {
        repository.onRetry()
        repository.onPause()
        mutableLoading.postValue(OneShotEvent(true))
    }

    /**
     * A null message falls back to the mobile-timeout string, while an empty string is kept as is.
     * The dialog restarts the registration flow like the unknown-error dialog, but passes 2
     * instead of 9 as the last argument.
     */
    fun showTimeoutError(message: String?) {
        val title = appContext.getString(StringResources.ap_general_error)
        var description = message
        if (description == null) {
            description = appContext.getString(StringResources.ap_register_mobile_timeout_error)
        }
        val negative = appContext.getString(StringResources.ap_general_ok)

        showDialog(
            title = title,
            body = description,
            action1Text = negative,
            action = "action_restart_registration_flow",
            null,
            2,
        )
    }

    /**
     * Called only when restoring the backup fails.
     */
    private fun showRegistrationError() {
        val title = appContext.getString(StringResources.ap_general_error)
        val description = appContext.getString(StringResources.ap_register_profile_backup_error_desc)
        val negative = appContext.getString(StringResources.ap_general_ok)

        showDialog(
            title = title,
            body = description,
            action1Text = negative,
            action = "action_go_home",
            null,
            2,
        )
    }
}
