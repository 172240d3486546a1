/*
 * Shared base for registration-update view models that turns repository update results into
 * progress, navigation or dialogs. The lazily built observer unwraps each Resource event. Loading
 * shows progress, Success passes the data to handleUpdateResponse, and Error passes the ApiError
 * to handleError. Subclasses attach and detach this one observer instance to their own LiveData.
 * The repository is disposed when the view model is cleared.
 */
package ir.welvotra.android.registration.update

import android.content.Context
import androidx.lifecycle.Observer
import reflection.ClassResolver as AppNavigation
import ir.welvotra.android.registration.common.BaseViewModel
import ir.welvotra.android.registration.update.data.entity.UpdateResponse
import registrationrepository.BitmapConverter
import apierrors.ApiError
import apierrors.NetworkError
import apierrors.ServerError
import apierrors.TimeoutError
import com.dorlerio.aspardproject.app.R
import app.lifecycle3.OneShotEvent as Event
import common.Resource
import common.Status
import sync.state.DataWiper
import di.module.SettingsStore as PreferenceStore

internal abstract class UpdateBaseViewModel(
    appContext: Context,
    private val repository: BitmapConverter,
    private val preference: PreferenceStore,
    private val dataWiper: DataWiper,
    appNavigation: AppNavigation
) : BaseViewModel(appContext, repository, appNavigation) {


    /**
     * When the repository reports that an update is needed, it resets the
     * "need_update_registration" flag, clears registration data and the local cache, then
     * navigates to the start. Otherwise it shows an unknown-error dialog with a dismiss action.
     */
    fun handleUpdateResponse(response: UpdateResponse) {
        if (repository.needsUpdate(response)) {
            preference.putBoolean("need_update_registration", false)
            repository.clearRegistrationData()
            repository.clearLocalCache()
            navigateToStart()
        } else {
            showDialog(
                title = appContext.getString(R.string.ap_general_error_unknown),
                message = appContext.getString(R.string.ap_general_retry_description),
                positiveText = appContext.getString(R.string.ap_general_ok),
                positiveAction = "action_dismiss",
                null,
                9
            )
        }
    }

    /**
     * Releases repository resources before the base class clears.
     */
    override fun onCleared() {
        repository.dispose()
        super.onCleared()
    }

    /**
     * Network and timeout errors offer a retry action. Server code 1104 wipes data and shows no
     * dialog, and any other server error falls back to a generic message when it has none.
     */
    fun handleError(error: ApiError?) {
        when (error) {
            is NetworkError, is TimeoutError -> {
                showErrorDialog(
                    message = error.message,
                    action = "action_retry_on_update_registration"
                )
            }
            is ServerError -> {
                when (error.code) {
                    1104 -> dataWiper.wipe()
                    else -> {
                        showDialog(
                            title = appContext.getString(R.string.ap_general_error),
                            message = error.message ?: appContext.getString(R.string.ap_general_error_1200),
                            positiveText = appContext.getString(R.string.ap_general_close),
                            positiveAction = "action_dismiss",
                            null,
                            2
                        )
                    }
                }
            }
            else -> {
                showDialog(
                    title = appContext.getString(R.string.ap_general_error),
                    message = error?.message ?: appContext.getString(R.string.ap_general_error_1200),
                    positiveText = appContext.getString(R.string.ap_general_close),
                    positiveAction = "action_dismiss",
                    null,
                    2
                )
            }
        }
    }

    /**
     * Lazy so that subclasses always get the same Observer instance, which removeObserver needs to
     * detach what observeForever attached.
     */
    val observer by lazy {
        Observer<Event<Resource<UpdateResponse, ApiError>>> { event ->
            event?.getContentIfNotHandled()?.let { resource ->
                when (resource.status) {
                    // Progress is hidden before the result is handled, so any dialog or navigation
                    // follows the spinner.
                    Status.Success -> {
                        hideProgress()
                        resource.data?.let(::handleUpdateResponse)
                    }
                    Status.Error -> {
                        hideProgress()
                        handleError(resource.error)
                    }
                    // Loading only shows progress, and the later Success or Error hides it.
                    Status.Loading -> {
                        showProgress()
                    }
                }
            }
        }
    }

}
