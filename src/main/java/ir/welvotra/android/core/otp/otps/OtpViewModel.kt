package ir.welvotra.android.core.otp.otps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import ir.welvotra.android.appayment.card.CardDao
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.NavigationEvent
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.common.Resource
import ir.welvotra.android.core.otp.models.Page
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The OTP list: loads every registered OTP (with the app's saved card of the same bin and last
 * four), deletes one, and opens the settings or the banks to add a card.
 */
class OtpViewModel(
    app: Application,
    private val otpRepository: OtpRepository,
    private val cardRepository: CardDao,
    private val wrapper: ArgumentWrapper
) : AndroidViewModel(app) {
    private val _loading = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>> get() = _loading
    private val _otpChanged = MutableLiveData<Resource<OtpWrapper?>>()
    val otpChanged: LiveData<Resource<OtpWrapper?>> get() = _otpChanged
    private val _otpsLoaded = MutableLiveData<Resource<List<OtpWrapper>>>()
    val otpsLoaded: LiveData<Resource<List<OtpWrapper>>> get() = _otpsLoaded
    private val _otpDeleted = MutableLiveData<Resource<OtpWrapper?>>()
    val otpDeleted: LiveData<Resource<OtpWrapper?>> get() = _otpDeleted
    private val _navigation = MutableLiveData<Resource<NavigationEvent?>>()
    val navigation: LiveData<Resource<NavigationEvent?>> get() = _navigation

    init {
        loadOtps()
    }

    fun loadOtps() {
        _loading.value = Resource(true)
        viewModelScope.launch(Dispatchers.IO) {
            val cards = runCatching { cardRepository.getAll() }.getOrNull().orEmpty()
            val otps = otpRepository.getAllOtpTracks().map { track ->
                OtpWrapper(track, cards.firstOrNull { it.bin == track.bin && it.lastFour == track.last4 && track.last4 != null })
            }
            _otpsLoaded.postValue(Resource(otps))
            _loading.postValue(Resource(false))
        }
    }

    fun deleteOtp(otp: OtpWrapper) {
        viewModelScope.launch(Dispatchers.IO) {
            otpRepository.deleteOtpTrack(otp.track)
            _otpDeleted.postValue(Resource(otp))
        }
    }

    /** No code is made here (see OtpWrapper): the row is drawn again. */
    fun refreshOtp(otp: OtpWrapper) {
        _otpChanged.value = Resource(otp)
    }

    fun openSettings() {
        _navigation.value = Resource(NavigationEvent(wrapper, Page.Settings))
    }

    fun addCard() {
        _navigation.value = Resource(NavigationEvent(wrapper, Page.Banks))
    }
}

class OtpViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val cardRepository: CardDao,
    private val wrapper: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        OtpViewModel(app, otpRepository, cardRepository, wrapper) as T
}
