package ir.welvotra.android.core.otp.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.Page

/**
 * The OTP settings: changing the login's type (the choice sheet in change mode, which asks for the
 * current credential first) and the fingerprint login. How the credential is kept under a
 * fingerprint is not in the tree, so the fingerprint row stays hidden and its events are not
 * posted; turning it off is kept.
 */
class SettingsViewModel(
    app: Application,
    private val repository: OtpRepository,
    private val settings: OtpRepository,
    private val argument: ArgumentWrapper
) : AndroidViewModel(app) {
    private val _fingerprintEnrolled = MutableLiveData<Resource<Boolean>>()
    val fingerprintEnrolled: LiveData<Resource<Boolean>> get() = _fingerprintEnrolled
    private val _fingerprintEnabled = MutableLiveData<Resource<Boolean>>()
    val fingerprintEnabled: LiveData<Resource<Boolean>> get() = _fingerprintEnabled
    private val _switchState = MutableLiveData<Resource<Boolean>>()
    val switchState: LiveData<Resource<Boolean>> get() = _switchState
    private val _noEnrolledError = MutableLiveData<Resource<Boolean>>()
    val noEnrolledError: LiveData<Resource<Boolean>> get() = _noEnrolledError
    private val _fingerprintAdded = MutableLiveData<Resource<Boolean>>()
    val fingerprintAdded: LiveData<Resource<Boolean>> get() = _fingerprintAdded
    private val _fingerprintError = MutableLiveData<Resource<Boolean>>()
    val fingerprintError: LiveData<Resource<Boolean>> get() = _fingerprintError
    private val _navigation = MutableLiveData<Resource<NavigationEvent>>()
    val navigation: LiveData<Resource<NavigationEvent>> get() = _navigation

    /** The switch shows what is stored. */
    fun refresh() {
        _switchState.value = Resource(settings.isFingerprintEnabled())
    }

    fun clear() {}

    fun onAuthTypeClick() {
        _navigation.value = Resource(NavigationEvent(argument.copy(changeMode = true), Page.ChooseAuth))
    }

    fun resetFingerprint() {
        settings.setFingerprintEnabled(false)
    }
}

class SettingsViewModelFactory(
    private val app: Application,
    private val repository: OtpRepository,
    private val settings: OtpRepository,
    private val argument: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SettingsViewModel(app, repository, settings, argument) as T
}
