package ir.welvotra.android.core.otp.viewmodel.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.register.sms.SmsViewModel

/** Makes the SMS code page's view model with the page's arguments. */
class SmsViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val userPasswordKeeper: OtpCache,
    private val argumentWrapper: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SmsViewModel(app, userPasswordKeeper, otpRepository, argumentWrapper) as T
}
