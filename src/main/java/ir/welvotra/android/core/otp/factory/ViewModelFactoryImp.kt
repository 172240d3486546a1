package ir.welvotra.android.core.otp.factory

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ir.welvotra.android.core.otp.activity.MainViewModel
import ir.welvotra.android.core.otp.cache.OtpCache
import ir.welvotra.android.core.otp.common.OtpRepository
import ir.welvotra.android.core.otp.models.Mode
import ir.welvotra.android.core.otp.models.OtpType

/**
 * Makes MainOtpActivity's view model from the screen's extras. The service names no type as
 * OtpType.Unknown, which the view model takes as a missing type.
 */
class ViewModelFactoryImp(
    private val app: Application,
    private val type: OtpType?,
    private val bin: String?,
    private val last4: String?,
    private val forceLogin: Boolean,
    private val otpRepository: OtpRepository,
    private val otpCache: OtpCache,
    private val mode: Mode?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MainViewModel(app, type.takeIf { it != OtpType.Unknown }, bin, last4, forceLogin, otpCache, otpRepository, mode) as T
}
