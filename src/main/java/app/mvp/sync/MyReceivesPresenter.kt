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
import com.cyvirel.app.mvp.micropayment.MyReceivesRequestExtraData
import com.cyvirel.app.mvp.micropayment.MyReceivesResponse
import ir.welvotra.android.api.AppApiService
import javax.inject.Inject

/**
 * Presenter type of the "my receives" page: loads the received micro-payments of one filter.
 */
abstract class BaseMyReceivesPresenter(lang: LanguageManager) : Presenter(lang) {
    /** The filters of the first response that carried any; null before that. */
    abstract val items: List<FilterItem>?

    abstract fun setItemSelected(filterId: Int, isSwipe: Boolean)
}

/**
 * Loads the receives of the chosen filter (GetMicroPaymentMyReceives). A swipe load keeps the list on
 * screen and reports a failure as a toast; a full load shows the loading view and, on failure, the
 * retry view.
 */
class MyReceivesPresenter @Inject constructor(
    serviceFactory: ServiceFactory,
    languageManager: LanguageManager
) : BaseMyReceivesPresenter(languageManager) {

    private val apiService: AppApiService by lazy { serviceFactory.create(AppApiService::class.java) }

    override var items: List<FilterItem>? = null
        private set

    private val receivesView: MyReceivesView?
        get() = view as? MyReceivesView

    override fun setItemSelected(filterId: Int, isSwipe: Boolean) {
        receivesView?.setLoading(isSwipe)

        val builder = ApiRequestConfigBuilder()
        builder.opcode = RequestType.GetMicroPaymentMyReceives
        builder.requestBody = MyReceivesRequestExtraData(filterId)
        apiService.call(builder.build()).newHandle(object : BaseRequestInterceptor() {
            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                receivesView?.showEmptyReceives()
                if (isSwipe) {
                    receivesView?.showReceivesError(apiError?.message.orEmpty())
                } else {
                    receivesView?.showReceivesMessage(apiError?.message)
                }
            }

            override fun onErrorEvent(apiResponse: ApiResponse) {
                if (!isViewAttached) return
                val response = JsonConverters.fromJson(apiResponse.errorJson, MyReceivesResponse::class.java)
                if (items == null) items = response?.filters
                receivesView?.showEmptyReceives()
                receivesView?.showReceivesPage(0, response)
            }
        })
    }
}
