package ir.welvotra.android.core.otp.banklist

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.core.otp.banks.BanksViewModel
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.OtpRepository

/** Makes the banks page's view model with the page's arguments. */
internal class BanksViewModelFactory(
    private val app: Application,
    private val userPasswordKeeper: OtpCache,
    private val otpRepository: OtpRepository,
    private val argumentWrapper: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BanksViewModel(app, userPasswordKeeper, otpRepository, argumentWrapper) as T
}
