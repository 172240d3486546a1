package ir.welvotra.android.core.otp.viewmodel.token

import android.app.Application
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
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType

/**
 * The token-code page of a customer-based bank: the OTP type picked (PIN1 or PIN2) and the code
 * typed. How the bank activates the card from the code (and what is stored then) is not in the
 * tree: activate sends nothing, and no navigation, track or result is posted.
 */
class TokenViewModel(
    app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val argumentWrapper: ArgumentWrapper
) : AndroidViewModel(app) {
    private val navigation = MutableLiveData<Resource<NavigationEvent>>()
    private val loading = MutableLiveData<Resource<Boolean>>()
    private val page = MutableLiveData<Resource<OtpTrack>>()
    private val argument = MutableLiveData<Resource<ArgumentWrapper>>()
    var otpType: OtpType? = argumentWrapper.otpType
        private set

    fun navigationResult(): LiveData<Resource<NavigationEvent>> = navigation
    fun loading(): LiveData<Resource<Boolean>> = loading
    fun pageResult(): LiveData<Resource<OtpTrack>> = page
    fun argumentResult(): LiveData<Resource<ArgumentWrapper>> = argument

    fun setOtpType(type: OtpType) {
        otpType = type
    }

    fun refresh() {
        loading.value = Resource(false)
    }

    fun activate(code: String) {}
}

class TokenViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val argumentWrapper: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TokenViewModel(app, otpRepository, otpCache, argumentWrapper) as T
}
