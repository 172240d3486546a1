package ir.welvotra.android.core.otp.credential.register

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.ArgumentWrapper
import ir.welvotra.android.core.otp.common.OtpRepository

class RegisterCredentialViewModelFactory(
    private val app: Application,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val argumentWrapper: ArgumentWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegisterCredentialViewModel(app, otpCache, otpRepository, argumentWrapper) as T
}
