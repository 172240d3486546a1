/*
 * Drives the shared final steps of a registration flow, turning verify-mobile and register
 * responses into page changes, stored state, dialogs or navigation. Subclasses and views observe
 * pageState and completionState, whose values are wrapped in Event objects and posted with
 * postValue. After a mobile verification, either the Profile page is posted or a register call
 * runs on the IO dispatcher, and its result is routed back on Main to onRegisterResponse or
 * handleRegisterError. A stored register response leads to repository writes, an ad load, then
 * either a profile backup restore or navigation to start.
 */
package ir.welvotra.android.registration

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import reflection.ClassResolver as AppNavigation
import dg.ProfileBackupManager
import eu.CallbackHolder
import ir.welvotra.android.registration.common.BaseViewModel
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.vo.CountryData
import ir.welvotra.android.registration.vo.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mj.ApiError
import mj.NetworkError
import mj.ServerError
import mj.TimeoutError
import of.AdsService
import result.Result2
import com.dorlerio.aspardproject.app.R
import app.lifecycle3.OneShotEvent as Event
import vt.RegistrationRepository
import xk.Analytics

/**
 * Abstract, so concrete steps extend it and may override the two open error handlers.
 */
abstract class RegistrationBaseViewModel(
    val repository: RegistrationRepository,
    appContext: Context,
    appNavigation: AppNavigation,
    private val adsService: AdsService
) : BaseViewModel(appContext, repository, appNavigation) {

    private val mutablePageState = MutableLiveData<Event<Page>>()
    val pageState = mutablePageState as LiveData<Event<Page>>

    private val mutableCompletionState = MutableLiveData<Event<Boolean>>()
    val completionState = mutableCompletionState as LiveData<Event<Boolean>>

    /**
     * postValue lets callers on any thread post a page; if several are posted before the main
     * thread runs, LiveData delivers only the latest.
     */
    fun postPage(page: Page) {
        mutablePageState.postValue(Event(page))
    }

    /**
     * Returns true only when a dialog was shown; false, including for a null error, leaves
     * handling to the caller or an override. For example, ServerError with code 1401 shows the
     * restart dialog, while ServerError with code 500 returns false.
     */
    open fun handleRegisterError(error: ApiError?): Boolean {
        if (error is NetworkError || error is TimeoutError) {
            showErrorDialog(error.errorMessage, "action_retry_register")
            return true
        } else if (error is ServerError && error.errorCode == 1401) {
            // the registration session has expired
            showRestartDialog(error.errorMessage)
            return true
        }
        return false
    }

    fun onRegisterResponse(registerResponse: RegisterResponse) {
        // The writes below run only when the repository reports the response was saved; otherwise
        // the else branch offers a restart of the flow.
        if (repository.saveRegisterResponse(registerResponse)) {
            repository.clearSession()
            repository.saveUserId(registerResponse.userId)
            // A null registeredBefore is stored as false.
            repository.setRegisteredBefore(registerResponse.registeredBefore ?: false)
            repository.setRegistered()
            repository.clearVerificationData()
            repository.clearActivationData()
            repository.saveSettings(registerResponse.settings)
            repository.saveFeatures(registerResponse.features)
            Analytics.setUserId(registerResponse.userId)
            if (registerResponse.shouldNotify == true) {
                CallbackHolder.instance()?.notifyRegistered()
            }
            repository.onRegistrationFinished()
            // Inside one coroutine the ad load finishes on IO before the navigation below runs on
            // the scope's dispatcher.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    adsService.loadAds()
                }
                // A null hasProfileBackup is treated like false and goes straight to start.
                if (registerResponse.hasProfileBackup == true) {
                    openProfileBackup()
                } else {
                    navigateToStart()
                }
            }
        } else {
            val title = appContext.getString(R.string.ap_general_error_unknown)
            val desc = appContext.getString(R.string.ap_general_retry_description)
            val buttonTitle = appContext.getString(R.string.ap_general_retry)
            showDialog(title, desc, buttonTitle, "action_restart_registration_flow", null, 9)
        }
    }

    /**
     * Same error cases as handleRegisterError, but a network or timeout error offers a retry of
     * mobile verification instead of registration.
     */
    open fun handleVerifyError(error: ApiError?, fromActivationCode: Boolean): Boolean {
        if (error is NetworkError || error is TimeoutError) {
            showErrorDialog(error.errorMessage, "action_retry_on_verify_mobile")
            return true
        } else if (error is ServerError && error.errorCode == 1401) {
            // the registration session has expired
            showRestartDialog(error.errorMessage)
            return true
        }
        return false
    }

    fun onVerifyMobileResponse(response: VerifyMobileResponse) {
        // Defaults a missing mode in place, so later readers of this response object see NONE
        // rather than null.
        if (response.nationalIdMode == null) {
            response.nationalIdMode = VerifyMobileResponse.NationalIdMode.NONE
        }

        // If either flag is set the user fills in the Profile page first; otherwise registration
        // runs right away with all three arguments null.
        if (response.isProfileNeeded || response.isNationalIdNeeded) {
            postPage(Page.Profile)
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                showProgress()
                val result = repository.register(null, null, null)
                hideProgress()
                // Results are handled on Main; a result that is neither Success nor Failure is
                // ignored.
                withContext(Dispatchers.Main) {
                    if (result is Result2.Success) {
                        onRegisterResponse(result.value)
                    } else if (result is Result2.Failure) {
                        handleRegisterError(result.error)
                    }
                }
            }
        }
    }

    /**
     * Clears stored registration data and marks the flow done before observers are told through
     * completionState.
     */
    fun completeFlow() {
        repository.clearRegistrationData()
        repository.markFlowCompleted()
        mutableCompletionState.postValue(Event(true))
    }

    /**
     * Progress is shown on onStart and hidden on both onError and onComplete; an error shows a
     * dialog whose action is action_go_home, and success navigates to start.
     */
    private fun openProfileBackup() {
        ProfileBackupManager(appContext, true)
            .restoreBackup(object : ProfileBackupManager.BackupListener {
                override fun onError(error: String?) {
                    hideProgress()
                    showBackupErrorDialog()
                }

                override fun onComplete() {
                    hideProgress()
                    navigateToStart()
                }

                override fun onStart() {
                    showProgress()
                }
            })
    }

    /**
     * A null message falls back to the mobile timeout text.
     */
    fun showRestartDialog(message: String?) {
        val title = appContext.getString(R.string.ap_general_error)
        val desc = message
            ?: appContext.getString(R.string.ap_register_mobile_timeout_error)
        val buttonTitle = appContext.getString(R.string.ap_general_ok)
        showDialog(title, desc, buttonTitle, "action_restart_registration_flow", null, 2)
    }

    private fun showBackupErrorDialog() {
        val title = appContext.getString(R.string.ap_general_error)
        val desc = appContext.getString(R.string.ap_register_profile_backup_error_desc)
        val buttonTitle = appContext.getString(R.string.ap_general_ok)
        showDialog(title, desc, buttonTitle, "action_go_home", null, 2)
    }

    /**
     * Null when the country LiveData has no value yet.
     */
    fun getSelectedCountryCode(): String? = repository.getCountryLiveData().value?.countryCode

    fun getCountryData(): LiveData<CountryData> = repository.getCountryLiveData()

    fun getConfig2(): RegistrationConfig? = repository.getConfig()
}
