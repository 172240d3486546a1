/*
 * Drives the update-registration screen. A single observer receives one-shot events that wrap a
 * resource, toggles the loading indicator by the resource's status and routes the outcome.
 * Successful data goes to handleUpdateResponse, which asks the repository whether the response was
 * accepted. If it was, the stored update flag is cleared and the screen navigates to start;
 * otherwise an error dialog is shown. Errors are split by type into a retry dialog, a data wipe or
 * a generic close-only dialog.
 */
package app.update

import android.content.Context
import androidx.lifecycle.Observer
import api.request.ApiError
import api.request.BusinessError
import api.request.TransportError
import api.request.ValueWrapper
import app.config5.ConfigStore
import app.lifecycle3.OneShotEvent
import app.lifecycle3.Resource2
import app.lifecycle3.Status2
import app.resources6.StringResources
import app.update2.UpdateCallback
import di.module.SettingsStore
import app.registration3.BaseRegistrationViewModel
import ir.welvotra.android.registration.update.data.entity.UpdateResponse
import reflection.ClassResolver
import sync.state.DataWiper
import sync.state.SyncState

abstract class UpdateRegistrationViewModel(
    appContext: Context,
    private val repository: UpdateCallback,
    private val preference: SettingsStore,
    private val dataWiper: DataWiper,
    appNavigation: ClassResolver,
    appearanceService: ConfigStore,
) : BaseRegistrationViewModel(appContext, appNavigation, appearanceService) {

    /**
     * The observer is built on the first getObserver call, so every caller shares one Observer
     * instance.
     */
    private val observerLazy = lazy {
        createObserver()
    }

    fun getObserver(): Observer<OneShotEvent<Resource2<UpdateResponse>>> =
        observerLazy.value

    private fun createObserver() =
        Observer<OneShotEvent<Resource2<UpdateResponse>>> {
            handleUpdateResult(it)
        }

    private fun handleUpdateResult(event: OneShotEvent<Resource2<UpdateResponse>>?) {
        // Nothing happens when the event is null or consume() yields null.
        event?.consume()?.also { resource ->
            when (resource.status) {
                Status2.Success -> {
                    hideLoading()
                    resource.data?.also { data ->
                        handleUpdateResponse(data)
                    }
                }
                Status2.Error -> {
                    hideLoading()
                    handleError(resource.error as ApiError?)
                }
                else -> {
                    // Any status other than Success or Error shows the loading indicator.
                    showLoading()
                }
            }
        }
    }

    override fun onCleared() {
        // The repository is disposed before the base class clears its own state.
        repository.dispose()
        super.onCleared()
    }

    fun handleError(error: ApiError?) {
        if(error is TransportError || error is ValueWrapper) {
            showErrorDialog(error.message, "action_retry_on_update_registration")
        } else if(error is BusinessError && error.statusCode == 1104) {
            dataWiper.wipe(SyncState.Complete)
        } else {
            showDialog(
                title = appContext.getString(StringResources.ap_general_error),
                body = error?.message
                    ?: appContext.getString(StringResources.ap_general_error_1200),
                action1Text = appContext.getString(StringResources.ap_general_close),
                action = "action_dismiss",
                null,
                2
            )
        }
    }

    fun handleUpdateResponse(data: UpdateResponse) {
        if (repository.handleUpdateResponse(data)) {
            // The flag is cleared first, ahead of the repository's skipped and finished callbacks
            // and the navigation.
            preference.putBoolean("need_update_registration", false)
            repository.onUpdateSkipped()
            repository.onUpdateFinished()
            navigateToStart()
        } else {
            showDialog(
                title = appContext.getString(StringResources.ap_general_error_unknown),
                body = appContext.getString(StringResources.ap_general_retry_description),
                action1Text = appContext.getString(StringResources.ap_general_ok),
                action = "action_dismiss",
                null,
                9
            )
        }
    }
}
