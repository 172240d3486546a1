/*
 * Shared base for the registration pages' view models: it exposes one-shot page and progress
 * events, reads country and configuration from the repository, and turns a register response or an
 * API error into saved state, navigation or a dialog. handleRegisterResponse is the main path. It
 * picks which values to save from the stored verify-mobile response's pass-code mode. Only when
 * every save succeeds does it clear temporary data, possibly enable biometrics, and then restore a
 * backup or go to the start. restoreBackup runs between showLoading and hideLoading and falls back
 * to discarding the backup and showing a failure dialog.
 */
package tr.com.telriro.android.registration

import android.os.Build
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dorlerio.aspardproject.app.R
import feature.registration.android.app.main.data.repository.LanguageRepository
import ir.welvotra.android.core.ui.dialog.AppDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lifecycle3.OneShotEvent as ConsumableEvent
import android.content.Context as AppContext
import shared.app.android.core.domain.AppStore
import reflection.ClassResolver as AppNavigation
import api.request.ApiError
import api.request.NoConnectivityError as ConnectionError
import api.request.TransportError as NetworkError
import api.request.BusinessError as ServerError
import shared.app.android.core.util.biometric.BiometricUtil
import tr.com.telriro.android.registration.common.BaseViewModel
import tr.com.telriro.android.registration.data.entity.respons.RegisterResponse
import tr.com.telriro.android.registration.data.entity.respons.RegistrationConfig
import tr.com.telriro.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.vo.CountryData
import feature.registration.android.app.main.data.repository.isValid
import tr.com.telriro.android.registration.vo.Page

abstract class RegistrationBaseViewModel(
    val repository: LanguageRepository,
    appContext: AppContext,
    appNavigation: AppNavigation,
    appStore: AppStore? = null
) : BaseViewModel(appContext, appNavigation, appStore) {
    /**
     * Each push wraps the page in a new ConsumableEvent, and the mutable holder stays private
     * behind the read-only pageLiveData.
     */
    private val mutablePage: MutableLiveData<ConsumableEvent<Page>> = MutableLiveData()
    val pageLiveData: LiveData<ConsumableEvent<Page>>
        get() = mutablePage

    private val mutableProgress: MutableLiveData<ConsumableEvent<Boolean>> = MutableLiveData()
    val progressLiveData: LiveData<ConsumableEvent<Boolean>>
        get() = mutableProgress

    /**
     * Read from the repository on every access, so countryCode follows whatever LiveData the
     * repository returns at that moment.
     */
    val countryLiveData: LiveData<CountryData>
        get() = repository.countryData()

    val registrationConfig: RegistrationConfig? get() = repository.registrationConfig()

    /**
     * Empty when there is no configuration or its availableRegions is null.
     */
    val allowedOptions: List<String>
        get() = registrationConfig?.availableRegions ?: emptyList()

    /**
     * Null until the country LiveData holds a value.
     */
    val countryCode: String? get() = countryLiveData.value?.code

    /**
     * Earlier registration and verification state is reset before the progress event is emitted,
     * so a new run does not see old data.
     */
    fun startProgress() {
        repository.resetRegistration()
        repository.resetVerification()
        mutableProgress.value = ConsumableEvent(true)
    }

    fun restoreBackup() {
        // The loading calls, the restore and the navigation all run in order on the main
        // dispatcher inside one coroutine.
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()
            val restoreBackup = appStore?.restore()
            hideLoading()
            // Success needs a non-null result whose first element is true; a null appStore, a null
            // result or false all take the failure branch.
            if (restoreBackup != null && restoreBackup.first) {
                this@RegistrationBaseViewModel.navigateToStart()
            } else {
                repository.discardBackup()
                showRestoreFailedDialog()
            }
        }
    }

    /**
     * The button carries the action key action_restart_registration_flow, the same one
     * showErrorDialog uses.
     */
    fun showUnknownErrorDialog() {
        showDialog(
            appContext.getString(R.string.sp_general_unknown_error),
            appContext.getString(R.string.sp_general_please_try_again),
            appContext.getString(R.string.sp_general_retry),
            "action_restart_registration_flow",
            null,
            AppDialog.IconType.Warning
        )
    }

    /**
     * Shown after a failed backup restore; its button carries action_go_home.
     */
    fun showRestoreFailedDialog() {
        showDialog(
            appContext.getString(R.string.sp_general_error),
            appContext.getString(R.string.sp_register_verification_restore_faild),
            appContext.getString(R.string.sp_general_ok),
            "action_go_home",
            null,
            AppDialog.IconType.Warning
        )
    }

    /** Loads the page's data again; the pages that hold data of their own override it. */
    open fun refresh() {
    }

    /** Tries the page's step again; the pages that have one override it. */
    open fun retry() {
    }

    /** Sets the page up when its view is made; the pages that hold state of their own override it. */
    open fun initialize() {
    }

    /** The registration graph's page this page goes back to (the number page for the later pages). */
    var backDestination: Int? = null
        /**
         * Subclasses cannot assign it directly and must go through setBackDestination.
         */
        private set

    fun setBackDestination(destinationId: Int) {
        backDestination = destinationId
    }

    /** An e-mail is optional: none, or a well-formed address. */
    fun isEmailValid(email: String?): Boolean =
        email.isNullOrBlank() || Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Sets value directly, so it must be called on the main thread; every call emits a new event,
     * even for the same page.
     */
    fun pushPage(page: Page) {
        mutablePage.value = ConsumableEvent(page)
    }

    /**
     * A null message falls back to the invalid-token text.
     */
    fun showErrorDialog(errorMessage: String?) {
        showDialog(
            appContext.getString(R.string.sp_general_error),
            errorMessage ?: appContext.getString(R.string.sp_register_invalid_token),
            appContext.getString(R.string.sp_general_ok),
            "action_restart_registration_flow",
            null,
            AppDialog.IconType.Warning
        )
    }

    /**
     * Returns false only when the passcode has expired after all saves succeeded; every other
     * path, the error dialogs included, returns true.
     */
    fun handleRegisterResponse(registerResponse: RegisterResponse): Boolean {
        // Without a stored verify-mobile response there is no pass-code mode to choose from, so
        // the unknown-error dialog is shown.
        val verifyMobileResponse = repository.verifyMobileResponse()
        if (verifyMobileResponse != null) {
            // Non-short-circuit: every save runs regardless of earlier results
            val status = when (verifyMobileResponse.passCodeMode) {
                // REGISTER and LOGIN also mark the device as registered, NONE saves only the
                // response and the app id, and any other mode counts as a failed save.
                VerifyMobileResponse.PassCodeMode.REGISTER,
                VerifyMobileResponse.PassCodeMode.LOGIN -> {
                    val saveDevices =
                        repository.saveDeviceRegistered(true) and
                            repository.saveRegisterResponse(registerResponse) and
                            repository.saveAppId(registerResponse.appId)
                    saveDevices
                }
                VerifyMobileResponse.PassCodeMode.NONE -> {
                    val saveDeviceData =
                        repository.saveRegisterResponse(registerResponse) and
                            repository.saveAppId(registerResponse.appId)
                    saveDeviceData
                }
                else -> false
            }

            // For example, with REGISTER and saveAppId returning false, status is false even
            // though the other two saves ran, so the unknown-error dialog follows.
            if (status) {
                repository.completeRegistration()

                repository.clearVerificationData()
                repository.clearTemporaryMobile()
                repository.clearTemporaryCountry()
                repository.saveEncryptedMobile(registerResponse.encMobile)
                // Last-login details are saved only when present and when isValid holds for them.
                registerResponse.lastLogin?.let { lastLogin ->
                    lastLogin.lastLogin.let {
                        if (it.isValid) {
                            repository.saveLastLoginDetails(it)
                        }
                    }
                }

                // Biometrics are enabled only on API 23 and up, when BiometricUtil.isAvailable
                // reports true and a pass code is in use (mode is not NONE).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    BiometricUtil.isAvailable(appContext) &&
                    verifyMobileResponse.passCodeMode != VerifyMobileResponse.PassCodeMode.NONE
                ) {
                    repository.enableBiometric()
                }

                // An expired passcode stops here: the saved registration data stays, any backup is
                // discarded, and no navigation happens. A null flag counts as not expired.
                if (registerResponse.passcodeExpired == true) {
                    if (registerResponse.hasBackup == true) {
                        repository.discardBackup()
                    }
                    return false
                }
                // On success restoreBackup navigates by itself, so navigateToStart is called
                // directly only when there is no backup.
                if (registerResponse.hasBackup == true) {
                    restoreBackup()
                } else {
                    this@RegistrationBaseViewModel.navigateToStart()
                }
            } else {
                showUnknownErrorDialog()
            }
        } else {
            showUnknownErrorDialog()
        }
        return true
    }

    /**
     * Connection and transport errors get a retry dialog, server errors choose a dialog by status
     * code, and anything else, null included, gets a generic dismiss dialog.
     */
    fun handleError(error: ApiError?) {
        when (error) {
            is ConnectionError,
            is NetworkError -> showRetryDialog(error?.errorMessage, "action_retry_register")
            is ServerError -> {
                // Status 1401 reuses showErrorDialog, whose button carries the restart-flow
                // action.
                if (error.statusCode == 1401) {
                    return showErrorDialog(error.message)
                }

                // Status 1410 differs from the fallback below only in its default text, the
                // invalid-passcode message.
                if (error.statusCode == 1410) {
                    return showDialog(
                        appContext.getString(R.string.sp_general_error),
                        error.message
                            ?: appContext.getString(R.string.sp_passcode_invalid_passcode),
                        appContext.getString(R.string.sp_general_dismiss),
                        "action_dismiss",
                        null,
                        AppDialog.IconType.Warning
                    )
                }

                showDialog(
                    appContext.getString(R.string.sp_general_error),
                    error.message
                        ?: appContext.getString(R.string.sp_general_error_fetch_data),
                    appContext.getString(R.string.sp_general_dismiss),
                    "action_dismiss",
                    null,
                    AppDialog.IconType.Warning
                )
            }
            else -> {
                // A null error lands here too, so errorMessage is read through a safe call and the
                // fetch-data text is used instead.
                showDialog(
                    appContext.getString(R.string.sp_general_error),
                    error?.errorMessage
                        ?: appContext.getString(R.string.sp_general_error_fetch_data),
                    appContext.getString(R.string.sp_general_dismiss),
                    "action_dismiss",
                    null,
                    AppDialog.IconType.Warning
                )
            }
        }
    }
}
