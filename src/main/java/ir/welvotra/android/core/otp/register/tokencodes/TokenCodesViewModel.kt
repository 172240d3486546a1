package ir.welvotra.android.core.otp.register.tokencodes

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
import ir.welvotra.android.core.otp.models.OtpTrack
import ir.welvotra.android.core.otp.models.OtpType

/**
 * The two-part token page of a card-based bank: the OTP type picked (PIN1 or PIN2) and the two
 * parts typed. How the bank activates the card from them (and what is stored then) is not in the
 * tree: submit sends nothing, and no navigation, track or next page is posted.
 */
class TokenCodesViewModel(
    app: Application,
    private val otpRepository: OtpRepository,
    private val tokenRepository: OtpRepository,
    private val argumentWrapper: ArgumentWrapper
) : AndroidViewModel(app) {
    private val loading = MutableLiveData<Resource<Boolean>>()
    private val navigation = MutableLiveData<Resource<NavigationEvent>>()
    private val otpTrack = MutableLiveData<Resource<OtpTrack>>()
    private val nextPage = MutableLiveData<Resource<ArgumentWrapper>>()
    var otpType: OtpType? = argumentWrapper.otpType
        private set

    fun loading(): LiveData<Resource<Boolean>> = loading
    fun navigation(): LiveData<Resource<NavigationEvent>> = navigation
    fun otpTrack(): LiveData<Resource<OtpTrack>> = otpTrack
    fun nextPage(): LiveData<Resource<ArgumentWrapper>> = nextPage

    fun setOtpType(type: OtpType) {
        otpType = type
    }

    fun reset() {
        loading.value = Resource(false)
    }

    fun submit(part1: String, part2: String) {}
}

class TokenCodesViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val tokenRepository: OtpRepository,
    private val argumentWrapper: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TokenCodesViewModel(app, otpRepository, tokenRepository, argumentWrapper) as T
}
