package ir.welvotra.android.core.otp.credential.login.pattern

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.andrognito.patternlockview.PatternLockView
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.AuthenticationType
import ir.welvotra.android.core.otp.models.Page
import ir.welvotra.android.core.otp.security.CredentialCache

/**
 * The pattern login page: the pattern drawn (its dots' ids in order, as the register page keeps
 * it) is checked against the registered credential. A pattern shorter than the five dots a
 * registered one has is refused as short; a wrong one is refused and the page stays. Accepted, it
 * opens what the login was for, as the password login does: the page under the lock screen,
 * registering the new credential of a change, the OTP list when no OTP was asked for, else the
 * asked flow. The fingerprint login, the attempt limit and the wipe after it are not in the tree:
 * their events are never posted.
 */
class PatternLoginViewModel(
    app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val arg: ArgumentWrapper,
    private val isLockScreen: Boolean
) : AndroidViewModel(app) {
    private val success = MutableLiveData<Resource<Boolean>>()
    private val navigation = MutableLiveData<Resource<NavigationEvent?>>()
    private val finish = MutableLiveData<Resource<Boolean>>()
    private val arguments = MutableLiveData<Resource<ArgumentWrapper?>>()
    private val fingerprintAuth = MutableLiveData<Resource<Boolean>>()
    private val fingerprintHidden = MutableLiveData<Resource<Boolean>>()
    private val fingerprintError = MutableLiveData<Resource<Boolean>>()
    private val fingerprintInvalidated = MutableLiveData<Resource<Boolean>>()
    private val fingerprintWiped = MutableLiveData<Resource<Boolean>>()
    private val patternError = MutableLiveData<Resource<Boolean>>()
    private val wipeNavigation = MutableLiveData<Resource<Boolean>>()
    private val attempts = MutableLiveData<Resource<Int?>>()

    fun successEvent(): LiveData<Resource<Boolean>> = success
    fun navigationEvent(): LiveData<Resource<NavigationEvent?>> = navigation
    fun finishEvent(): LiveData<Resource<Boolean>> = finish
    fun argumentsEvent(): LiveData<Resource<ArgumentWrapper?>> = arguments
    fun fingerprintAuthEvent(): LiveData<Resource<Boolean>> = fingerprintAuth
    fun fingerprintHiddenEvent(): LiveData<Resource<Boolean>> = fingerprintHidden
    fun fingerprintErrorEvent(): LiveData<Resource<Boolean>> = fingerprintError
    fun fingerprintInvalidatedEvent(): LiveData<Resource<Boolean>> = fingerprintInvalidated
    fun fingerprintWipedEvent(): LiveData<Resource<Boolean>> = fingerprintWiped
    fun patternErrorEvent(): LiveData<Resource<Boolean>> = patternError
    fun wipeNavigationEvent(): LiveData<Resource<Boolean>> = wipeNavigation
    fun attemptsEvent(): LiveData<Resource<Int?>> = attempts

    fun load() {}

    fun start() {}

    fun stop() {}

    fun onPatternCleared() {}

    fun validatePattern(pattern: List<PatternLockView.Dot>) {
        if (pattern.size < 5) {
            patternError.value = Resource(true)
            return
        }
        val credential = pattern.joinToString { it.id.toString() }
        if (!otpRepository.checkCredential(credential)) return
        otpCache.savePassword(credential)
        CredentialCache.update(credential)
        when {
            isLockScreen -> success.value = Resource(true)
            arg.isChangeMode() -> navigation.value = Resource(
                NavigationEvent(arg, if (arg.authenticationType == AuthenticationType.Pattern) Page.RegisterPattern else Page.RegisterPassword)
            )
            arg.otpType == null -> navigation.value = Resource(NavigationEvent(arg, Page.Otps))
            else -> fingerprintAuth.value = Resource(true)
        }
    }
}

class PatternViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val arg: ArgumentWrapper,
    private val isLockScreen: Boolean
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PatternLoginViewModel(app, otpRepository, otpCache, arg, isLockScreen) as T
}
