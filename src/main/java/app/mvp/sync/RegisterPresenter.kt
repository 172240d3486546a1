package app.mvp.sync

import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.base.LanguageManager
import app.resources11.Presenter
import app.wallet2.WalletPreferences
import com.cyvirel.app.mvp.micropayment.SignuUpInfo
import com.cyvirel.app.mvp.wallet.register.RegistrationInfo
import ir.welvotra.android.api.AppApiService
import javax.inject.Inject

/**
 * Presenter type of the merchant's own QR page.
 */
abstract class BaseRegisterPresenter(lang: LanguageManager) : Presenter(lang) {
    abstract fun start()
}

/**
 * Shows the merchant's QR: the one saved by the last sign-up inquiry right away, then asks the server
 * (GetWalletSignupState) again when there is none or it has expired. A merchant that is not signed up
 * gets the sign-up offer.
 */
class RegisterPresenter @Inject constructor(
    serviceFactory: ServiceFactory,
    languageManager: LanguageManager
) : BaseRegisterPresenter(languageManager) {

    private val apiService: AppApiService by lazy { serviceFactory.create(AppApiService::class.java) }

    private val signupView: SignupView?
        get() = view as? SignupView

    override fun start() {
        val saved = WalletPreferences.qrData
        if (WalletPreferences.qrStatus == true && saved.isNotEmpty()) {
            signupView?.hideSignupForm()
            signupView?.showSignupInfo(
                SignuUpInfo(
                    qrData = saved,
                    codeTitle = WalletPreferences.qrCodeTitle,
                    merchantCode = WalletPreferences.merchantCode,
                    titleText = WalletPreferences.qrTitle,
                    signUpStatus = true
                )
            )
            signupView?.setSubmitEnabled(true)
            val validUntil = WalletPreferences.qrValidTime ?: 0L
            if (validUntil > System.currentTimeMillis()) return
        }
        requestRegistration(false)
    }

    /**
     * refresh is a reload the user asked for while the QR is on screen: the page stays as it is until
     * the answer comes, and a failure is only a toast.
     */
    fun requestRegistration(refresh: Boolean) {
        if (!refresh) signupView?.onSignupSuccess()

        val builder = ApiRequestConfigBuilder()
        builder.opcode = RequestType.GetWalletSignupState
        apiService.call(builder.build()).newHandle(object : BaseRequestInterceptor() {
            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                signupView?.showSignupForm()
                if (refresh) {
                    signupView?.showSignupError(apiError?.message.orEmpty())
                } else {
                    signupView?.setSubmitEnabled(false)
                    signupView?.showSignupMessage(apiError?.message)
                }
            }

            override fun onErrorEvent(apiResponse: ApiResponse) {
                if (!isViewAttached) return
                signupView?.showSignupForm()
                val info = JsonConverters.fromJson(apiResponse.errorJson, RegistrationInfo::class.java)
                val signup = JsonConverters.fromJson(apiResponse.errorJson, SignuUpInfo::class.java)
                if (info != null && signup != null && info.signUpStatus == true) {
                    // validTime is in seconds; it is saved as an absolute expiry in milliseconds.
                    val validUntil = System.currentTimeMillis() + (info.validTime ?: 0L) * 1000
                    WalletPreferences.saveWalletData(
                        info.signUpStatus, info.titleText, info.codeTitle, info.qrData, info.merchantCode,
                        validUntil, info.merchantName, info.isImageInReview, info.guild,
                        info.merchantImageUrl, info.shareText
                    )
                    signupView?.hideSignupForm()
                    signupView?.showSignupInfo(signup)
                    signupView?.setSubmitEnabled(true)
                } else {
                    WalletPreferences.setQrStatus(false)
                    signupView?.setSubmitEnabled(false)
                    signupView?.resetSignup()
                    signupView?.setPhoneHint(signup?.dismissDialogMessage ?: signup?.detailText)
                }
            }
        })
    }
}
