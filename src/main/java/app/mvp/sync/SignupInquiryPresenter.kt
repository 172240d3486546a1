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
import com.cyvirel.app.mvp.wallet.register.RegistrationInfo
import ir.welvotra.android.api.AppApiService
import javax.inject.Inject

/**
 * Presenter type of the rotated-QR page: loads the merchant's sign-up state and QR.
 */
abstract class BaseSignupPresenter(lang: LanguageManager) : Presenter(lang) {
    abstract fun loadRegistrationInfo()
}

/**
 * Asks the server for the wallet sign-up state (GetWalletSignupState) and shows the QR of a signed-up
 * merchant, or the sign-up offer otherwise. With the expiration check on, a QR saved earlier that is
 * still valid for longer than the expiration time is shown without asking the server.
 */
class SignupInquiryPresenter @Inject constructor(
    serviceFactory: ServiceFactory,
    languageManager: LanguageManager
) : BaseSignupPresenter(languageManager) {

    private val apiService: AppApiService by lazy { serviceFactory.create(AppApiService::class.java) }

    private var checkExpiration = false
    private var expirationTime = 0L

    private val registrationView: RegistrationView?
        get() = view as? RegistrationView

    fun setQrShown(checkExpiration: Boolean) {
        this.checkExpiration = checkExpiration
    }

    /** Milliseconds a saved QR must still be valid for to be shown again. */
    fun setExpirationTime(expirationTime: Long) {
        this.expirationTime = expirationTime
    }

    override fun loadRegistrationInfo() {
        savedInfo()?.let {
            registrationView?.showRegistrationInfo(it)
            return
        }
        registrationView?.onRegistrationDone()

        val builder = ApiRequestConfigBuilder()
        builder.opcode = RequestType.GetWalletSignupState
        apiService.call(builder.build()).newHandle(object : BaseRequestInterceptor() {
            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                registrationView?.showRegistrationMessage(apiError?.message)
            }

            override fun onErrorEvent(apiResponse: ApiResponse) {
                if (!isViewAttached) return
                val info = JsonConverters.fromJson(apiResponse.errorJson, RegistrationInfo::class.java)
                if (info != null && info.signUpStatus == true) {
                    // validTime is in seconds; it is saved as an absolute expiry in milliseconds.
                    val validUntil = System.currentTimeMillis() + (info.validTime ?: 0L) * 1000
                    WalletPreferences.saveWalletData(
                        info.signUpStatus, info.titleText, info.codeTitle, info.qrData, info.merchantCode,
                        validUntil, info.merchantName, info.isImageInReview, info.guild,
                        info.merchantImageUrl, info.shareText
                    )
                    registrationView?.showRegistrationInfo(info)
                } else {
                    WalletPreferences.setQrStatus(false)
                    registrationView?.showRegistrationError(info?.descriptionText ?: info?.detailText)
                }
            }
        })
    }

    /**
     * The QR saved by an earlier inquiry, when the expiration check is on and it stays valid for
     * longer than the expiration time; else null.
     */
    private fun savedInfo(): RegistrationInfo? {
        if (!checkExpiration || WalletPreferences.qrStatus != true) return null
        val validUntil = WalletPreferences.qrValidTime ?: return null
        if (validUntil - System.currentTimeMillis() <= expirationTime) return null
        val qrData = WalletPreferences.qrData
        if (qrData.isEmpty()) return null
        return RegistrationInfo(
            qrData = qrData,
            codeTitle = WalletPreferences.qrCodeTitle,
            merchantCode = WalletPreferences.merchantCode,
            titleText = WalletPreferences.qrTitle,
            merchantName = WalletPreferences.merchantName,
            signUpStatus = true,
            guilds = null,
            merchantImageUrl = WalletPreferences.merchantImageUrl,
            shareText = WalletPreferences.neshanShareText
        )
    }
}
