package ir.welvotra.android.core.otp.credential.register.successdialog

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

/**
 * The sheet after a credential is registered: Continue hands the flow back to the screen's view
 * model. The fingerprint login it offers is not in the tree (how the credential is kept under a
 * fingerprint), so the box stays disabled and no fingerprint event is posted.
 */
class SuccessfulRegisterViewModel(
    app: Application,
    private val repository: OtpRepository,
    private val config: OtpRepository,
    private val arg: ArgumentWrapper
) : AndroidViewModel(app) {
    private val fingerprintEnabled = MutableLiveData<Resource<Boolean>>()
    val fingerprintEnabledLive: LiveData<Resource<Boolean>> get() = fingerprintEnabled
    private val fingerprintChecked = MutableLiveData<Resource<Boolean>>()
    val fingerprintCheckedLive: LiveData<Resource<Boolean>> get() = fingerprintChecked
    private val fingerprintAdded = MutableLiveData<Resource<Boolean>>()
    val fingerprintAddedLive: LiveData<Resource<Boolean>> get() = fingerprintAdded
    private val navigation = MutableLiveData<Resource<NavigationEvent>>()
    val navigationLive: LiveData<Resource<NavigationEvent>> get() = navigation
    private val mainViewModelResult = MutableLiveData<Resource<Boolean>>()
    val mainViewModelResultLive: LiveData<Resource<Boolean>> get() = mainViewModelResult
    private val lockout = MutableLiveData<Resource<Boolean>>()
    val lockoutLive: LiveData<Resource<Boolean>> get() = lockout

    fun onViewLoaded() {
        fingerprintChecked.value = Resource(false)
    }

    fun onContinueClicked() {
        mainViewModelResult.value = Resource(true)
    }

    fun onFingerprintActive() {}

    fun onFingerprintReset() {}
}

class SuccessfulRegisterViewModelFactory(
    private val app: Application,
    private val repository: OtpRepository,
    private val config: OtpRepository,
    private val arg: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SuccessfulRegisterViewModel(app, repository, config, arg) as T
}
