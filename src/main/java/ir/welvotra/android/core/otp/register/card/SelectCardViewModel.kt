package ir.welvotra.android.core.otp.register.card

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
 * The select-card page: the card picked (its bin and last four digits) goes with the arguments to
 * the bank's two-part token page, where the card is activated.
 */
class SelectCardViewModel(
    app: Application,
    private val otpRepository: OtpRepository,
    private val localRepository: OtpRepository,
    private val argument: ArgumentWrapper
) : AndroidViewModel(app) {
    private val progressLive = MutableLiveData<Resource<Boolean>>()
    val progress: LiveData<Resource<Boolean>> = progressLive

    private val navigationLive = MutableLiveData<Resource<NavigationEvent>>()
    val navigation: LiveData<Resource<NavigationEvent>> = navigationLive

    fun submitCard(prefix: String, suffix: String) {
        navigationLive.value = Resource(NavigationEvent(argument.copy(bin = prefix, last4 = suffix), Page.TwoPartToken))
    }

    /** Drops what the page was shown last. */
    fun clear() {
        progressLive.value = null
        navigationLive.value = null
    }
}

class SelectCardViewModelFactory(
    private val application: Application,
    private val otpRepository: OtpRepository,
    private val localRepository: OtpRepository,
    private val argument: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SelectCardViewModel(application, otpRepository, localRepository, argument) as T
}
