package ir.welvotra.android.core.otp.credential.login

import android.app.Application
import android.widget.EditText
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.security.CredentialCache

/**
 * The password login page: the password entered is checked against the registered credential.
 * Accepted, it opens what the login was for: the page under the lock screen, registering the new
 * credential of a change, the OTP list when no OTP was asked for, else the asked flow. A wrong one
 * is refused and the page stays. The fingerprint login, the attempt limit and the wipe after it are
 * not in the tree: their events are never posted.
 */
class PasswordViewModel(
    app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val arg: ArgumentWrapper,
    private val isLockScreen: Boolean
) : AndroidViewModel(app) {

    private val back = MutableLiveData<Resource<Boolean>>()
    private val navigation = MutableLiveData<Resource<NavigationEvent?>>()
    private val finish = MutableLiveData<Resource<Boolean>>()
    private val submit = MutableLiveData<Resource<ArgumentWrapper?>>()
    private val credentials = MutableLiveData<Resource<Boolean>>()
    private val hideFingerprint = MutableLiveData<Resource<Boolean>>()
    private val fingerprintError = MutableLiveData<Resource<Boolean?>>()
    private val invalidated = MutableLiveData<Resource<Boolean?>>()
    private val wiped = MutableLiveData<Resource<Boolean?>>()
    private val wipeMessage = MutableLiveData<Resource<Boolean>>()
    private val firstPassword = MutableLiveData<Resource<Boolean>>()
    private val attempts = MutableLiveData<Resource<Int?>>()

    fun backEvent(): LiveData<Resource<Boolean>> = back
    fun navigationEvent(): LiveData<Resource<NavigationEvent?>> = navigation
    fun finishEvent(): LiveData<Resource<Boolean>> = finish
    fun submitEvent(): LiveData<Resource<ArgumentWrapper?>> = submit
    fun credentialsEvent(): LiveData<Resource<Boolean>> = credentials
    fun hideFingerprintEvent(): LiveData<Resource<Boolean>> = hideFingerprint
    fun fingerprintErrorEvent(): LiveData<Resource<Boolean?>> = fingerprintError
    fun invalidatedEvent(): LiveData<Resource<Boolean?>> = invalidated
    fun wipedEvent(): LiveData<Resource<Boolean?>> = wiped
    fun wipeMessageEvent(): LiveData<Resource<Boolean>> = wipeMessage
    fun firstPasswordEvent(): LiveData<Resource<Boolean>> = firstPassword
    fun attemptsEvent(): LiveData<Resource<Int?>> = attempts

    fun init() {}

    fun start() {}

    fun stop() {}

    fun onCheckBoxAction() {}

    fun submitPassword(input: EditText) {
        val password = input.text?.toString().orEmpty()
        if (password.isEmpty()) {
            firstPassword.value = Resource(true)
            return
        }
        if (!otpRepository.checkCredential(password)) return
        otpCache.savePassword(password)
        CredentialCache.update(password)
        when {
            isLockScreen -> back.value = Resource(true)
            arg.isChangeMode() -> navigation.value = Resource(
                NavigationEvent(arg, if (arg.authenticationType == AuthenticationType.Pattern) Page.RegisterPattern else Page.RegisterPassword)
            )
            arg.otpType == null -> navigation.value = Resource(NavigationEvent(arg, Page.Otps))
            else -> credentials.value = Resource(true)
        }
    }
}

class PasswordViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val arg: ArgumentWrapper,
    private val isLockScreen: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PasswordViewModel(app, otpRepository, otpCache, arg, isLockScreen) as T
}
