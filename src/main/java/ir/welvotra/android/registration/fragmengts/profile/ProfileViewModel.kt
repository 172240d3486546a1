/*
 * Drives a registration profile form: it seeds form state from the mobile-verification response
 * cached in the repository, validates name, email and national ID against that response's national
 * ID mode and the selected country, and submits the profile. Each piece of state is a private
 * MutableLiveData exposed as read-only LiveData for the screen to observe. submitProfile validates
 * on an IO coroutine, calls the repository, then switches to the main thread to pass the result to
 * onRegisterResponse or handleRegisterError. onNationalIdChanged and validateInputs return early
 * when no cached response or no country is available.
 */
package ir.welvotra.android.registration.fragmengts.profile

import android.content.Context
import android.util.Patterns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ir.welvotra.android.registration.RegistrationBaseViewModel
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse
import ir.welvotra.android.registration.vo.CountryData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mj.ApiError
import mj.ServerError

import of.AdsService

import reflection.ClassResolver as AppNavigation

import result.Result2

import st.NavDestinations
import app.resources3.StringResourceIds as StringResources

import vt.RegistrationRepository

/**
 * Dependencies go to the base view model, whose repository, context and countryData members the
 * methods below rely on.
 */
class ProfileViewModel(
    appContext: Context,
    repository: RegistrationRepository,
    appNavigation: AppNavigation,
    adsService: AdsService
) : RegistrationBaseViewModel(repository, appContext, appNavigation, adsService) {

    /**
     * True when the typed ID passes the country rule, and also when an empty ID may be skipped.
     */
    private val _nationalIdValid = MutableLiveData<Boolean>()
    val nationalIdValid: LiveData<Boolean> = _nationalIdValid

    /**
     * Holds a string resource ID, not text: the complete-later label while a skippable ID is
     * empty, the confirm label otherwise.
     */
    private val _actionLabel = MutableLiveData<Int>()
    val actionLabel: LiveData<Int> = _actionLabel

    private val _nameError = MutableLiveData<Boolean>()
    val nameError: LiveData<Boolean> = _nameError

    /**
     * Carries the message text itself; null means no email error.
     */
    private val _emailError = MutableLiveData<String?>()
    val emailError: LiveData<String?> = _emailError

    private val _nationalIdError = MutableLiveData<Boolean>()
    val nationalIdError: LiveData<Boolean> = _nationalIdError

    private val _profileVerified = MutableLiveData<Boolean>()
    val profileVerified: LiveData<Boolean> = _profileVerified

    private val _nationalIdEditable = MutableLiveData<Boolean>()
    val nationalIdEditable: LiveData<Boolean> = _nationalIdEditable

    private val _descriptionText = MutableLiveData<String?>()
    val descriptionText: LiveData<String?> = _descriptionText

    fun navigateToMobileFragment() {
        navigate(NavDestinations.mobileFragment)
    }

    /**
     * Runs only when the repository already holds a verify response; otherwise every LiveData
     * stays unset. Example: unverified and skippable gives an editable ID, valid true and the
     * complete-later label.
     */
    init {
        repository.getVerifyMobileResponse()?.let { resp ->
            // Show message and basic flags
            showMessage(resp.message)
            _profileVerified.value = resp.profileVerified

            if (!resp.profileVerified) {
                _nationalIdEditable.value = true
                _descriptionText.value = appContext.getString(StringResources.ap_register_profile_desc)
                if (resp.isSkippable) {
                    _nationalIdValid.value = true
                    _actionLabel.value = StringResources.ap_register_profile_complete_later
                } else {
                    _nationalIdValid.value = false
                    _actionLabel.value = StringResources.ap_general_confirm
                }
            } else {
                // Show for editing depending on flag
                if (resp.nationalIdEditable) {
                    _nationalIdEditable.value = true
                    _descriptionText.value = appContext.getString(StringResources.ap_register_profile_desc)
                } else {
                    _nationalIdEditable.value = false
                    _descriptionText.value = null
                }
            }
        }
    }

    /**
     * After the base class declines, this method returns true on every path, so every error ends
     * in a dialog from here.
     */
    override fun handleRegisterError(error: ApiError?): Boolean {
        // Let base handle specific cases first
        if (super.handleRegisterError(error)) return true

        // Special handling for national ID mismatch: show a dialog
        if (error is ServerError && error.code == 1403) {
            val title = context.getString(StringResources.ap_general_error)
            val message = error.message
                ?: context.getString(StringResources.ap_register_profile_mismatch_error)

            val buttonLabel = context.getString(StringResources.ap_register_profile_national_code_edit_action)
            showDialog(
                title,
                message,
                buttonLabel,
                "action_dismiss",
                null,
                2
            )
            return true
        }

        // Fallback default generic error dialog
        val title = context.getString(StringResources.ap_general_error)

        // The server's message wins; the generic text is used when the error or its message is
        // null.
        val message = error?.message
            ?: context.getString(StringResources.ap_general_error_1200)

        val buttonLabel = context.getString(StringResources.ap_general_close)

        showDialog(
            title,
            message,
            buttonLabel,
            "action_dismiss",
            null,
            2
        )
        return true
    }

    /**
     * Iranian IDs need exactly 10 characters of any kind, since digits are not checked; other
     * countries accept any non-empty value. Example: "12345" is invalid for Iran and valid
     * elsewhere.
     */
    private fun isNationalIdValid(country: CountryData, nationalId: String?): Boolean {
        return if (country.isIranian) {
            nationalId != null && nationalId.length == 10
        } else {
            nationalId != null && nationalId.isNotEmpty()
        }
    }

    /**
     * Has no effect once the profile is verified, or before both a cached response and a country
     * exist.
     */
    fun onNationalIdChanged(nationalId: String) {
        val resp = repository.getVerifyMobileResponse() ?: return
        val country = countryData.value ?: return
        if (resp.profileVerified) {
            return
        }
        val valid = isNationalIdValid(country, nationalId)
        when (resp.nationalIdMode) {
            VerifyMobileResponse.NationalIdMode.NONE,
            VerifyMobileResponse.NationalIdMode.OPTIONAL -> {
                // Clearing the field in NONE or OPTIONAL mode marks the input acceptable and shows
                // complete-later; typing anything switches to confirm with the real validity.
                if (nationalId.isBlank()) {
                    _nationalIdValid.value = true
                    _actionLabel.value = StringResources.ap_register_profile_complete_later
                } else {
                    _nationalIdValid.value = valid
                    _actionLabel.value = StringResources.ap_general_confirm
                }
            }
            // FORCE mode updates only validity and leaves the label unchanged; any other mode
            // changes nothing here.
            VerifyMobileResponse.NationalIdMode.FORCE -> {
                _nationalIdValid.value = valid
            }

            else -> {}
        }
        // Only show visibility when valid
        if (valid) {
            // For a non-Iranian country the ID must also be exactly 10 characters before
            // setVisibility(true) is called; no path here calls it with false.
            if (country.isIranian) setVisibility(true) else if (nationalId.length == 10) setVisibility(true)
        }
    }

    /**
     * Called from the IO coroutine, so every update uses postValue. It returns false at the first
     * failing check, and returns false with no error flag when no country is selected.
     */
    private fun validateInputs(
        resp: VerifyMobileResponse,
        name: String?,
        email: String?,
        nationalId: String?
    ): Boolean {
        if (resp.profileVerified) {
            _nameError.postValue(false)
            _emailError.postValue(null)
            _nationalIdError.postValue(false)
            // In OPTIONAL mode a verified profile's ID is checked only when something was entered.
            if (resp.nationalIdMode == VerifyMobileResponse.NationalIdMode.OPTIONAL
                && nationalId.isNullOrBlank().not()
            ) {
                val country = countryData.value ?: return false
                if (isNationalIdValid(country, nationalId).not()) {
                    _nationalIdError.postValue(true)
                    return false
                }
            }
            if (resp.nationalIdMode == VerifyMobileResponse.NationalIdMode.FORCE) {
                val country = countryData.value ?: return false
                if (isNationalIdValid(country, nationalId).not()) {
                    _nationalIdError.postValue(true)
                    return false
                }
            }
            //must have name
            if (name.isNullOrBlank()) {
                _nameError.postValue(true)
                return false
            }
            //email must be valid if present
            if (email != null && isValidEmail(email).not()) {
                _emailError.postValue(context.getString(StringResources.ap_register_profile_email_error))
                return false
            }

        } else {
            // A national ID that is not forced may be left empty
            _nationalIdError.postValue(false)
            // Example: unverified, OPTIONAL mode, ID "" returns true at once, even if the name is
            // blank.
            if ((resp.nationalIdMode == VerifyMobileResponse.NationalIdMode.OPTIONAL ||
                        resp.nationalIdMode == VerifyMobileResponse.NationalIdMode.NONE) &&
                (nationalId.isNullOrBlank())
            ) {
                // An unverified profile in OPTIONAL or NONE mode with an empty ID is accepted
                // without checking the name or email.
                return true
            }
            // FORCE mode, or a non-empty ID in any mode, must pass the country rule.
            val country = countryData.value ?: return false
            if (isNationalIdValid(country, nationalId).not()) {
                _nationalIdError.postValue(true)
                return false
            }
        }
        return true
    }

    private fun isValidEmail(email: String): Boolean {
        // Treating blank as valid lets an empty email field through while still rejecting
        // malformed addresses.
        return email.isBlank() || android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun submitProfile(name: String?, email: String?, nationalId: String?) {
        // Validation and the network call run off the main thread.
        viewModelScope.launch(Dispatchers.IO) {

            val resp = repository.getVerifyMobileResponse() ?: return@launch

            if (!validateInputs(resp, name, email, nationalId)) {
                return@launch
            }

            // The progress indicator is hidden before the result is dispatched.
            showProgress()
            val result = repository.registerProfile(name, email, nationalId)
            hideProgress()
            // Result handling, including dialogs from handleRegisterError, runs back on the main
            // thread.
            withContext(Dispatchers.Main) {
                when (result) {
                    is Result2.Success -> onRegisterResponse(result.value)
                    is Result2.Failure -> handleRegisterError(result.value)
                }
            }
        }
    }

    companion object
}
