/*
 * Holds the form state for choosing a passcode during registration. An email and two passcode
 * entries feed mediators that work out whether the passcodes match and whether the next button is
 * enabled. Email error text is handled separately by validateEmail and updateEmail. On submit, the
 * repository's confirmPassCode runs on the main dispatcher with loading shown around it. On
 * success the passcode is stored before handleRegisterResponse runs; on failure the error goes to
 * handleError.
 */
package tr.com.telriro.android.registration.fragments.passcode

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Context as AppContext
import shared.app.android.core.domain.AppStore as BackupRestoreManager
import reflection.ClassResolver as AppNavigation
import common.app.core.base.passcode.PasscodeManager
import app.lifecycle2.ApiResult as Result
import api.request.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dorlerio.aspardproject.app.R
import feature.registration.android.app.main.data.repository.LanguageRepository as RegistrationRepository
import tr.com.telriro.android.registration.RegistrationBaseViewModel

class DefinePassCodeViewModel(
    registrationRepository: RegistrationRepository,
    context: AppContext,
    appNavigation: AppNavigation,
    backupRestoreManager: BackupRestoreManager?,
    private val passcodeManager: PasscodeManager
) : RegistrationBaseViewModel(registrationRepository, context, appNavigation, backupRestoreManager) {

    // Email validation
    private val emailErrorData = MutableLiveData<String?>()
    val emailError: LiveData<String?> = emailErrorData
    private val emailData = MutableLiveData<String>()
    
    // Passcode states
    private val passcode = MutableLiveData<String>()
    private val passcodeRepeat = MutableLiveData<String>()
    /**
     * This stays unset until both entries are six characters long, and later entries of any other
     * length keep the last result.
     */
    val passcodeMatch = MediatorLiveData<Boolean>()
    
    // Button state
    val nextEnabled = MediatorLiveData<Boolean>()
    
    /**
     * Each match callback acts only once the other entry has a value, so the first field typed
     * produces no match result.
     */
    init {
        // Set up mediator for passcode match validation
        passcodeMatch.addSource(passcode) { firstPass ->
            passcodeRepeat.value?.let { secondPass ->
                if (firstPass != null && secondPass != null) {
                    matchPasscodes(firstPass, secondPass)
                }
            }
        }
        
        passcodeMatch.addSource(passcodeRepeat) { secondPass ->
            passcode.value?.let { firstPass ->
                if (firstPass != null && secondPass != null) {
                    matchPasscodes(firstPass, secondPass)
                }
            }
        }
        
        // Set up mediator for button enabled state
        nextEnabled.addSource(passcode) { updateNextButtonState() }
        nextEnabled.addSource(passcodeRepeat) { updateNextButtonState() }
        // Each of the three sources recomputes the whole button state, so the order of edits does
        // not matter.
        nextEnabled.addSource(emailData) { updateNextButtonState() }
    }
    
    private fun updateNextButtonState() {
        // Missing values become empty strings, which fail the email pattern and the length check.
        // This keeps the button disabled until all three fields are set.
        val pass1 = passcode.value ?: ""
        val pass2 = passcodeRepeat.value ?: ""
        val email = emailData.value ?: ""
        
        // Enable button only if email is valid AND both passcodes match AND both have 6 digits
        nextEnabled.value = isValidEmail(email) && 
                           pass1 == pass2 && 
                           pass1.length == 6 && 
                           pass2.length == 6
    }
    
    private fun matchPasscodes(pass1: String, pass2: String) {
        // For example, "12345" against "123456" leaves passcodeMatch unchanged, while "123456"
        // against "123457" sets it to false.
        if (pass1.length == 6 && pass2.length == 6) {
            passcodeMatch.value = pass1 == pass2
        }
    }
    
    fun onNextButtonClicked(email: String, passcode: String) {
        viewModelScope.launch(Dispatchers.Main) {
            showLoading()
            
            // This uses the passcode passed in by the caller, not the stored entries, and
            // nextEnabled is not checked here.
            val result = repository.confirmPassCode(email, passcode)
            
            hideLoading()
            
            when (result) {
                is Result.Success -> {
                    // Save the passcode 
                    passcodeManager.savePasscode(passcode)
                    
                    handleRegisterResponse(result.data)
                }
                is Result.Failure<*> -> handleError(result.error as ApiError?)
            }
        }
    }
    
    private fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    
    fun validateEmail(email: String) {
        // Blank input clears the error, so an empty field shows no message. Only non-blank text
        // that fails the pattern sets one.
        if (email.isBlank() || isValidEmail(email)) {
            emailErrorData.value = null
        } else {
            emailErrorData.postValue(appContext.getString(R.string.sp_passcode_invalid_email_format))
        }
    }
    
    fun updateEmail(email: String) {
        // This can only clear an error; setting one is left to validateEmail.
        if (isValidEmail(email)) {
            emailErrorData.value = null
        }
        emailData.value = email
    }
    
    fun updatePasscode(passcodeValue: String, isRepeat: Boolean) {
        // isRepeat selects the confirmation entry, and either assignment triggers the match and
        // button mediators.
        if (isRepeat) {
            passcodeRepeat.value = passcodeValue
        } else {
            passcode.value = passcodeValue
        }
    }
}
