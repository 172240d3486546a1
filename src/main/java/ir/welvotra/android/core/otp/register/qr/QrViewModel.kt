package ir.welvotra.android.core.otp.register.qr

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

/**
 * The QR page of the Neshaan flow: the activation token scanned or typed. How the token activates
 * the OTP (and what is stored then) is not in the tree: submitToken sends nothing, and no
 * progress, error, navigation, track or result is posted.
 */
class QrViewModel(
    app: Application,
    private val otpConfig: OtpRepository,
    private val otpRepository: OtpRepository,
    private val argument: ArgumentWrapper
) : AndroidViewModel(app) {
    private val progress = MutableLiveData<Resource<Boolean>>()
    private val error = MutableLiveData<Resource<Boolean>>()
    private val navigation = MutableLiveData<Resource<NavigationEvent>>()
    private val otpTrack = MutableLiveData<Resource<OtpTrack>>()
    private val argumentResult = MutableLiveData<Resource<ArgumentWrapper>>()

    fun progressEvent(): LiveData<Resource<Boolean>> = progress
    fun errorEvent(): LiveData<Resource<Boolean>> = error
    fun navigationEvent(): LiveData<Resource<NavigationEvent>> = navigation
    fun otpTrackEvent(): LiveData<Resource<OtpTrack>> = otpTrack
    fun argumentEvent(): LiveData<Resource<ArgumentWrapper>> = argumentResult

    fun submitToken(token: String) {}

    fun onCancel() {}
}

class QrViewModelFactory(
    private val app: Application,
    private val otpConfig: OtpRepository,
    private val otpRepository: OtpRepository,
    private val argument: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        QrViewModel(app, otpConfig, otpRepository, argument) as T
}
