/*
 * Asks the server for the wallet signup state and routes the reply to WalletRegisterView. refresh
 * shows progress, builds a GetWalletSignupState request and handles two callbacks. onErrorEvent
 * parses errorJson into RegistrationInfo. When signUpStatus is true, it saves the wallet data and
 * sets an analytics property. Otherwise, it clears the QR status, stores the guilds as items and
 * shows a dialog. onViewEvent shows the error message. Both callbacks do nothing once the view is
 * detached.
 */
package app.registration2

import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.base.LanguageManager
import analytics.tracking.AnalyticsDispatcher
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.wallet2.WalletPreferences
import com.cyvirel.app.mvp.wallet.register.RegistrationInfo
import ir.welvotra.android.api.AppApiService

class RegistrationPresenter(doctorNetwork: ServiceFactory, languageManager: LanguageManager) : RegistrationPresenterBase(languageManager) {

    /**
     * The API service is created on first use, which is normally the first refresh, not when the
     * presenter is built.
     */
    private val apiServiceLazy: Lazy<AppApiService>

    private var items: ArrayList<Any?>? = null

    init {
        apiServiceLazy = lazy { doctorNetwork.create(AppApiService::class.java) }
    }
    private val apiService: AppApiService
        get() = apiServiceLazy.value

    /**
     * A null info still opens the dialog, with all three texts null.
     */
    fun processRegistrationInfo(info: RegistrationInfo?) {
        val notReiterationInfo = NotReiterationInfo(info?.titleText, info?.detailText, info?.descriptionText)
        (view as WalletRegisterView?)?.showDialog(notReiterationInfo)
    }

    fun setItems(items: ArrayList<Any?>?) {
        this.items = items
    }

    override fun refresh() {
        (view as WalletRegisterView?)?.showProgress()

        // The only parameter set on the request is the opcode from applyRegisterParams.
        val request = apiParams { applyRegisterParams(this) }
        apiService
            .call(request)
            .enqueue(object : BaseRequestInterceptor() {
                override fun onErrorEvent(response: ApiResponse) {
                    if (isViewAttached) {
                        // onFailure runs for every attached error event, before the branch on
                        // signUpStatus.
                        val info = JsonConverters.fromJson(response.errorJson, RegistrationInfo::class.java)
                        (view as WalletRegisterView?)?.onFailure()
                        if (info != null && info.signUpStatus == true) {
                            var time = info.validTime
                            // validTime is in seconds and is converted to an absolute time in
                            // milliseconds. For example, 300 gives now plus 300000. A null
                            // validTime gives now.
                            var tempTime = when {
                                time == null -> System.currentTimeMillis()
                                else -> System.currentTimeMillis() + time * 1000
                            }
                            WalletPreferences.saveWalletData(info.signUpStatus, info.titleText, info.codeTitle, info.qrData, info.merchantCode, tempTime, info.merchantName, info.isImageInReview, info.guild, info.merchantImageUrl, info.shareText)
                            if (info.signUpStatus != null)
                                AnalyticsDispatcher.setUserProperty("NeshanRegister", info.signUpStatus!!)
                            (view as WalletRegisterView?)?.showProgress2()
                        } else {
                            WalletPreferences.setQrStatus(false)
                            // The guilds become the list that getItems returns.
                            setItems(info?.guilds as ArrayList<Any?>?)
                            processRegistrationInfo(info)
                        }
                        (view as WalletRegisterView?)?.hideProgress()
                    }
                }

                override fun onViewEvent(error: ApiError?) {
                    if (isViewAttached) {
                        (view as WalletRegisterView?)?.hideProgress()
                        (view as WalletRegisterView?)?.showMessage(error?.message)
                    }
                }
            })
    }

    override fun getItems(): ArrayList<Any?>? {
        return items
    }

    companion object {
        private fun applyRegisterParams(builder: ApiRequestConfigBuilder) {
            builder.opcode = RequestType.GetWalletSignupState
        }
    }
}
