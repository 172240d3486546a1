/*
 * Registers a user credential, either a typed password or a drawn lock pattern, and reports each
 * step to the screen through LiveData streams wrapped in Resource. A password goes through
 * submitPasswords, which checks both fields and posts an error string id when they fail. A pattern
 * needs two calls to onPatternEntered, one to set it and one to confirm it, with state and
 * pendingPattern carried between them. An accepted credential is put into CredentialCache and
 * passed to saveCredential, which stores it on an IO coroutine. openNextPage chooses where to
 * navigate from the ArgumentWrapper flags.
 */
package ir.welvotra.android.core.otp.credential.register

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.andrognito.patternlockview.PatternLockView
import com.dorlerio.aspardproject.app.R
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.security.CredentialCache
import ir.welvotra.android.core.otp.security.CredentialHelper
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Each public LiveData is a read-only view of a private MutableLiveData. Every write uses
 * postValue, so the same fields can be set from the IO coroutine in saveCredential.
 */
class RegisterCredentialViewModel(
    app: Application,
    private val userPasswordKeeper: OtpCache,
    private val otpRepository: OtpRepository,
    private val argumentWrapper: ArgumentWrapper
) : AndroidViewModel(app) {

    private val _patternSet = MutableLiveData<Resource<Boolean>>()
    val patternSet: LiveData<Resource<Boolean>>
        get() = _patternSet

    private val _message = MutableLiveData<Resource<Int>>()
    val message: LiveData<Resource<Int>>
        get() = _message

    private val _confirmPattern = MutableLiveData<Resource<Boolean>>()
    val confirmPattern: LiveData<Resource<Boolean>>
                get() = _confirmPattern

    private val _patternMismatch = MutableLiveData<Resource<Boolean>>()
    val patternMismatch: LiveData<Resource<Boolean>>
                get() = _patternMismatch

    private val _patternReset = MutableLiveData<Resource<Boolean>>()
    val patternReset: LiveData<Resource<Boolean>>
                get() = _patternReset

    private val _inputCleared = MutableLiveData<Resource<Boolean>>()
    val inputCleared: LiveData<Resource<Boolean>>
                get() = _inputCleared

    private val _credentialSaved = MutableLiveData<Resource<Boolean>>()
    val credentialSaved: LiveData<Resource<Boolean>>
                get() = _credentialSaved

    private val _navigate = MutableLiveData<Resource<NavigationEvent>>()
    val navigate: LiveData<Resource<NavigationEvent>>
                get() = _navigate

    private val _errorCode = MutableLiveData<Resource<Int>>()
    val errorCode: LiveData<Resource<Int>>
                get() = _errorCode

    private val _passwordValid = MutableLiveData<Resource<Boolean>>()
    val passwordValid: LiveData<Resource<Boolean>>
                get() = _passwordValid

    /**
     * Starts in SetPattern with no pending pattern. A first pattern of five or more dots moves to
     * ConfirmPattern, and a mismatched second pattern moves back; a confirmed match leaves the
     * state at ConfirmPattern.
     */
    private var state = State.SetPattern
    private var pendingPattern: String? = null

    /**
     * Posts nothing when shouldOpenNextPage is false; otherwise the settings flag picks Settings
     * over Banks.
     */
    fun openNextPage() {
        if (argumentWrapper.shouldOpenNextPage()) {
            if (argumentWrapper.isFromSettings()) {
                _navigate.postValue(Resource(NavigationEvent(argumentWrapper, Page.Settings)))
            } else {
                _navigate.postValue(Resource(NavigationEvent(argumentWrapper, Page.Banks)))
            }
        }
    }

    private fun isComplexPassword(password: String): Boolean {
        // Needs a digit, a lowercase letter, an uppercase letter, one of @#$%+=_*?, no whitespace
        // and at least seven characters. For example, "Abc1234@" matches: it has eight characters,
        // digits 1234, lowercase b and c, uppercase A and the symbol @.
        val PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%+=_*?])(?=\\S+$).{7,}$"
        val pattern = Pattern.compile(PASSWORD_PATTERN)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }

    /**
     * On failure only errorCode is posted, by validatePasswords. On success the authentication
     * type is set to Password before the save starts.
     */
    fun submitPasswords(pass1: String, pass2: String) {
        if (validatePasswords(pass1, pass2)) {
            otpRepository.setAuthenticationType(AuthenticationType.Password)
            _patternSet.postValue(Resource(true))
            _passwordValid.postValue(Resource(true))
            CredentialCache.update(pass1)
            saveCredential(pass1)
        }
    }

    /**
     * In SetPattern, fewer than five dots posts patternMismatch and keeps the state, so the user
     * draws the first pattern again.
     */
    fun onPatternEntered(pattern: List<PatternLockView.Dot>) {
        if (state == State.SetPattern) {
            if (isPatternLongEnough(pattern)) {
                state = State.ConfirmPattern
                // The pattern is kept as the id values joined with ", ", so three dots with
                // values 0, 1 and 2 give "0, 1, 2". Comparing these strings means the dots must
                // match in order.
                pendingPattern = pattern.joinToString { it.id.toString() }
                _patternSet.postValue(Resource(true))
                _message.postValue(Resource(R.string.otp_repeat_pattern_message))
                _confirmPattern.postValue(Resource(true))
            } else {
                _patternMismatch.postValue(Resource(true))
            }
        } else if (state == State.ConfirmPattern) {
            // Joined the same way as the first pattern, so a reordered set of the same dots counts
            // as a mismatch and restarts from SetPattern.
            val secondPattern = pattern.joinToString { it.id.toString() }
            if (secondPattern != pendingPattern) {
                state = State.SetPattern
                pendingPattern = null
                _patternReset.postValue(Resource(true))
                _message.postValue(Resource(R.string.otp_pls_enter_pattern))
            } else {
                otpRepository.setAuthenticationType(AuthenticationType.Pattern)
                _confirmPattern.postValue(Resource(true))
                // pendingPattern is non-null here, because it is assigned on every move into
                // ConfirmPattern and cleared only when the state goes back to SetPattern.
                CredentialCache.update(pendingPattern!!)
                saveCredential(pendingPattern!!)
            }
        }
    }

    /**
     * The checks run in order, so the first failing rule picks the message. For example, "abc"
     * with an empty retype gives the retype-empty error, not the complexity error.
     */
    private fun validatePasswords(pass1: String, pass2: String): Boolean {
        var valid = true
        val requiredErrorMsg: Int?

        if (pass1.isEmpty() && pass2.isEmpty()){
            requiredErrorMsg = R.string.otp_password_error_both_pass_empty
            valid = false
        } else if (pass1.isEmpty()) {
            requiredErrorMsg = R.string.otp_password_error_first_pass_empty
            valid = false
        } else if (pass2.isEmpty()) {
            requiredErrorMsg = R.string.otp_password_error_retype_pass_empty
            valid = false
        } else if (pass1 != pass2) {
            requiredErrorMsg = R.string.otp_password_error_mismatch
            valid = false
        } else if (pass1.length < 8 || !isComplexPassword(pass1)) {
            requiredErrorMsg = R.string.otp_password_err_complexity
            valid = false
        } else {
            requiredErrorMsg = null
        }

        if (requiredErrorMsg != null) {
            _errorCode.postValue(Resource(requiredErrorMsg));
        }

        return valid
    }

    private fun isPatternLongEnough(pattern: List<PatternLockView.Dot>): Boolean {
        return pattern.size >= 5
    }

    private fun startOtpIntent() {
        val intent = CredentialHelper.createPair(appContext)
        otpRepository.savePair(intent)
    }

    private fun sendOtpCode(password: String) {
        val request = CredentialHelper.encode(password, appContext)
        otpRepository.saveEncodedCredential(request)
    }

    private fun saveCredential(credential: String) {
        // inputCleared is set to true first and to false at the end. The early return leaves it
        // true and posts no credentialSaved.
        viewModelScope.launch (Dispatchers.IO){
            _inputCleared.postValue(Resource(true))

            // When coming from settings with navigation on, a password must already be saved; the
            // stored credential is then reset instead of a new pair being created.
            if (argumentWrapper.shouldOpenNextPage() && argumentWrapper.isFromSettings()) {
                if (userPasswordKeeper.readPassword() == null) {
                    return@launch
                }

                otpRepository.resetCredential()
            } else {
                startOtpIntent()
            }

            // The encoded form is stored after the reset or new pair, and only then is the raw
            // credential saved to userPasswordKeeper.
            sendOtpCode(credential)
            userPasswordKeeper.savePassword(credential)

            _inputCleared.postValue(Resource(false))
            _credentialSaved.postValue(Resource(true))
        }
    }

    private val appContext: Application
        get() = getApplication()

    private enum class State {
        SetPattern, ConfirmPattern
    }
}
