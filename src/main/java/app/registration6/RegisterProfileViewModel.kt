/*
 * Drives the profile step of registration. At construction it reads the repository's verify-mobile
 * response to decide whether a description shows and whether the bottom button reads as
 * complete-later or confirm. As the national ID is typed, it updates that button. On submit it
 * validates name, email and national ID according to the response's national-ID mode, sends
 * activation on the IO dispatcher, then returns to the main thread. There a success goes to
 * onRegisterResponse and a failure goes to handleRetryEvent. Errors and button state reach the
 * view through the LiveData pairs below.
 */
package app.registration6

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdsApi
import app.backup2.DataSource2
import app.config5.ConfigListener
import app.config5.ConfigStore
import app.lifecycle2.ApiResult
import app.registration4.RegistrationViewModel2
import app.resources6.RegistrationViewModel
import app.resources6.ResourceIds
import app.resources6.StringResources
import api.request.ApiError
import api.request.BusinessError
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.vo.CountryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reflection.ClassResolver

internal class RegisterProfileViewModel(
    appContext: Context,
    repository: RegistrationViewModel2,
    appNavigation: ClassResolver,
    adsService: AdsApi,
    configService: ConfigListener,
    appearanceService: ConfigStore,
    backupRestoreService: DataSource2
) : RegistrationViewModel(repository, appContext, appNavigation, adsService, configService, appearanceService, backupRestoreService) {

    companion object

    /** The country chosen on the mobile-number page (the repository's status). */
    @Suppress("UNCHECKED_CAST")
    private val selectedCountry get() = registerStatus as LiveData<CountryData?>

    private val _completeLaterVisible = MutableLiveData<Boolean>()
    val completeLaterVisible: LiveData<Boolean> = _completeLaterVisible

    /**
     * Holds a string resource id from StringResources, not resolved text.
     */
    private val _completeLaterText = MutableLiveData<Int>()
    val completeLaterText: LiveData<Int> = _completeLaterText

    private val _nameError = MutableLiveData<Boolean>()
    val nameError: LiveData<Boolean> = _nameError

    /**
     * A non-null message means the email failed validation; null clears the error.
     */
    private val _emailError = MutableLiveData<String?>()
    val emailError: LiveData<String?> = _emailError

    private val _nationalIdError = MutableLiveData<Boolean>()
    val nationalIdError: LiveData<Boolean> = _nationalIdError

    /**
     * Mirrors the response's isNeedProfile flag.
     */
    private val _verified = MutableLiveData<Boolean>()
    val verified: LiveData<Boolean> = _verified

    private val _descriptionVisible = MutableLiveData<Boolean>()
    val descriptionVisible: LiveData<Boolean> = _descriptionVisible

    private val _descriptionText = MutableLiveData<String?>()
    val descriptionText: LiveData<String?> = _descriptionText

    /**
     * Uses setValue, so the view model must be built on the main thread. If verifyResponse is
     * null, every LiveData stays unset. For example, isNeedProfile false with isOptional true
     * shows the description and a visible complete-later button.
     */
    init {
        repository.verifyResponse?.let {
            postInfoText(it.nationalIdDesc)
            _verified.value = it.isNeedProfile
            if (!it.isNeedProfile) {
                _descriptionVisible.value = true
                _descriptionText.value = appContext.getString(StringResources.ap_register_profile_desc)
                if (it.isOptional) {
                    _completeLaterVisible.value = true
                    _completeLaterText.value = StringResources.ap_register_profile_complete_later
                } else {
                    _completeLaterVisible.value = false
                    _completeLaterText.value = StringResources.ap_general_confirm
                }
            } else {
                if (it.isNationalIdNeeded) {
                    _descriptionVisible.value = true
                    _descriptionText.value = appContext.getString(StringResources.ap_register_profile_desc)
                } else {
                    _descriptionVisible.value = false
                    _descriptionText.value = null
                }
            }
        }
    }

    /**
     * The base class gets the first chance. Otherwise a BusinessError with status 1403 gets a
     * dialog offering to edit the national code, and every other error gets a generic close
     * dialog. Every path returns true, so callers treat the error as handled.
     */
    override fun handleRetryEvent(throwable: ApiError?): Boolean {
        if (super.handleRetryEvent(throwable)) {
            return true
        }
        if (throwable is BusinessError) {
            // Profile data mismatch: offer to edit the national code
            if (throwable.statusCode == 1403) {
                showDialog(appContext.getString(StringResources.ap_general_error),
                        throwable.message
                                ?: appContext.getString(StringResources.ap_register_profile_mismatch_error),
                        appContext.getString(StringResources.ap_register_profile_national_code_edit_action),
                        "action_dismiss",
                        null,
                        2)
                return true
            }
        }
        showDialog(appContext.getString(StringResources.ap_general_error),
                throwable?.message ?: appContext.getString(StringResources.ap_general_error_1200),
                appContext.getString(StringResources.ap_general_close),
                "action_dismiss",
                null,
                2)
        return true
    }

    /**
     * A blank email counts as valid, which makes the field optional. Only non-blank input is
     * matched against the platform email pattern.
     */
    fun isValidEmail(email: String): Boolean {
        return email.isBlank() || Patterns.EMAIL_ADDRESS.matcher(email)
                .matches()
    }

    /**
     * Checks length only, with no digit or checksum test. For an Iranian country "123" fails and
     * any 10 characters pass. For other countries any non-empty string passes.
     */
    fun isNationalIdValid(country: CountryData, nationalId: String?): Boolean {
        if (country.isIran) {
            return nationalId != null && nationalId.length == 10
        }
        return nationalId != null && nationalId.isNotEmpty()
    }

    /**
     * Validation runs on the IO dispatcher, which is why validateProfile posts its errors with
     * postValue. If there is no verify response, nothing happens and no loading is shown.
     */
    fun submitProfile(name: String?, email: String?, nationalId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.verifyResponse ?: return@launch
            if (!validateProfile(response, name, email, nationalId)) {
                return@launch
            }
            showLoading()
            // The result's value is cast unchecked: to RegisterResponse on success and to ApiError
            // on failure.
            val result = repository.sendActivation(name, email, nationalId)
            hideLoading()
            // Switches to the main thread before handing off, since the handlers update UI state.
            withContext(Dispatchers.Main) {
                when (result) {
                    is ApiResult.Success<*> -> {
                        onRegisterResponse(result.value as RegisterResponse)
                    }
                    is ApiResult.Failure<*> -> {
                        handleRetryEvent(result.value as ApiError?)
                    }
                }
            }
        }
    }

    fun navigateToMobile() {
        popBackStack(ResourceIds.mobileFragment)
    }

    /**
     * Reads selectedCountry.value and sets LiveData directly, so call it on the main thread. When
     * a profile is needed it returns early and leaves the button state set in init.
     */
    fun onNationalIdChanged(nationalId: String) {
        val response = repository.verifyResponse ?: return
        val country = selectedCountry.value ?: return
        if (response.isNeedProfile) {
            return
        }
        val valid = isNationalIdValid(country, nationalId)
        // FORCE only toggles visibility and keeps the current text. NONE and OPTIONAL offer
        // complete-later while the field is blank, and a confirm button once typing starts that is
        // visible only while the ID is valid.
        when (response.nationalIdMode) {
            VerifyMobileResponse.NationalIdMode.FORCE -> {
                _completeLaterVisible.value = valid
            }
            VerifyMobileResponse.NationalIdMode.NONE,
            VerifyMobileResponse.NationalIdMode.OPTIONAL -> {
                if (nationalId.isBlank()) {
                    _completeLaterVisible.value = true
                    _completeLaterText.value = StringResources.ap_register_profile_complete_later
                } else {
                    _completeLaterVisible.value = valid
                    _completeLaterText.value = StringResources.ap_general_confirm
                }
            }
            else -> {}
        }
        // An Iranian ID is valid only at 10 characters, so the flag is set exactly when a valid ID
        // has 10 characters. For a non-Iranian country "12345" is valid but sets nothing, while
        // "1234567890" sets it.
        if (valid) {
            if (country.isIran) {
                setBooleanFlag(true)
            } else if (nationalId.length == 10) {
                setBooleanFlag(true)
            }
        }
    }

    /**
     * Clears the error flags, then checks fields in order and stops at the first failure, so at
     * most one new error is posted per call. A missing country returns false without raising any
     * error flag.
     */
    fun validateProfile(
            response: VerifyMobileResponse,
            name: String?,
            email: String?,
            nationalId: String?): Boolean {
        if (response.isNeedProfile) {
            _nameError.postValue(false)
            _emailError.postValue(null)
            _nationalIdError.postValue(false)
            // In OPTIONAL mode a blank national ID is skipped and only a non-blank one must be
            // valid. FORCE requires a valid one. NONE checks no national ID on this branch.
            if (response.nationalIdMode == VerifyMobileResponse.NationalIdMode.OPTIONAL) {
                if (!nationalId.isNullOrBlank()) {
                    val country = selectedCountry.value ?: return false
                    if (!isNationalIdValid(country, nationalId)) {
                        _nationalIdError.postValue(true)
                        return false
                    }
                }
            }
            if (response.nationalIdMode == VerifyMobileResponse.NationalIdMode.FORCE) {
                val country = selectedCountry.value ?: return false
                if (!isNationalIdValid(country, nationalId)) {
                    _nationalIdError.postValue(true)
                    return false
                }
            }
            if (name.isNullOrBlank()) {
                _nameError.postValue(true)
                return false
            }
            // A null email skips the check entirely, and a blank one passes isValidEmail.
            if (email != null && !isValidEmail(email)) {
                _emailError.postValue(appContext.getString(StringResources.ap_register_profile_email_error))
                return false
            }
        } else {
            // When no profile is needed, only the national ID is checked, and a blank one is
            // accepted unless it is forced.
            _nationalIdError.postValue(false)
            if ((response.nationalIdMode == VerifyMobileResponse.NationalIdMode.OPTIONAL ||
                        response.nationalIdMode == VerifyMobileResponse.NationalIdMode.NONE) &&
                nationalId.isNullOrBlank()) {
                return true
            }
            // Reached in FORCE mode, and in NONE or OPTIONAL when an ID was entered. A missing
            // country fails without posting an error.
            val country = selectedCountry.value ?: return false
            if (!isNationalIdValid(country, nationalId)) {
                _nationalIdError.postValue(true)
                return false
            }
        }
        return true
    }
}
