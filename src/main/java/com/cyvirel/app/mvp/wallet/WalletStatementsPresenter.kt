/*
 * Loads wallet statements and pushes the result to a WalletListView. showContext starts
 * loadStatements, which shows loading and enqueues the request without blocking. Each callback
 * first checks that the view is still attached, then hides loading. onErrorEvent parses errorJson
 * into statementsResponse, then shows desc as the title and items as the list. A failure while
 * parsing or showing lands in showCount with a generic error string id.
 */
package com.cyvirel.app.mvp.wallet

import android.content.Context
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.BaseRequestInterceptor
import app.api.JsonConverters
import app.api.ServiceFactory
import app.api.buildApiRequest as apiParams
import app.base.LanguageManager
import app.resources3.StringResourceIds
import com.cyvirel.app.mvp.wallet.model.WalletStatementsListRequest
import com.cyvirel.app.mvp.wallet.model.WalletStatementsResponse
import ir.welvotra.android.api.AppApiService

class WalletStatementsPresenter(
    doctorNetwork: ServiceFactory,
    lang: LanguageManager
) : WalletSettingBasePresenter(lang) {

    /**
     * Lazy, so the service is created on the first loadStatements call.
     */
    private val apiService: AppApiService by lazy { createApiService(doctorNetwork) }
    /**
     * Holds the last parsed response; if parsing throws, the earlier value is kept.
     */
    var statementsResponse: WalletStatementsResponse? = null

    private fun createApiService(serviceFactory: ServiceFactory): AppApiService =
        serviceFactory.create(AppApiService::class.java)

    fun loadStatements() {
        val request = apiParams {
            opcode = RequestType.GetWalletStatements
            requestBody = WalletStatementsListRequest()
        }
        // If the view is not a WalletListView, no loading is shown, but the request is still sent.
        val view = getView() as? WalletListView
        view?.showLoading()
        apiService.call(request).enqueue(object : BaseRequestInterceptor() {

            override fun onViewEvent(apiError: ApiError?) {
                // Callbacks can arrive after the view has detached, so their results are dropped
                // then.
                if (!isViewAttached()) return
                val view = getView() as? WalletListView
                view?.hideLoading()
                view?.showMessage(apiError?.message)
            }

            override fun onErrorEvent(response: ApiResponse) {
                if (!isViewAttached()) return
                val view = getView() as? WalletListView
                view?.hideLoading()
                try {
                    statementsResponse = JsonConverters.fromJson(
                        response.errorJson,
                        WalletStatementsResponse::class.java
                    )

                    // A null parse result returns with loading hidden and nothing else shown.
                    val jsOnBean = statementsResponse ?: return
                    if (jsOnBean.desc.isNullOrEmpty() == false) {
                        val view = getView() as? WalletListView
                        view?.showTitle(jsOnBean.desc)
                    }
                    val listJsonBean = jsOnBean.items
                    if (listJsonBean != null) {
                        val view = getView() as? WalletListView
                        view?.showItems(listJsonBean)
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or from the view calls ends here.
                    val view = getView() as? WalletListView
                    view?.showCount(StringResourceIds.ap_general_error_retrieve_server_data)
                }

            }
        })
    }

    /**
     * The context is not used, and each call starts a new request.
     */
    override fun showContext(ctx: Context) {
        loadStatements()
    }
}
