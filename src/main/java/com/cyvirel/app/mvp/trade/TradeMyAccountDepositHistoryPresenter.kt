package com.cyvirel.app.mvp.trade

import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.managers.pagination.PaginationPage
import com.cyvirel.app.mvp.trade.model.TradeAccountDepositHistoryRequest
import com.cyvirel.app.mvp.trade.model.TradeAccountDepositHistoryResponse
import com.google.gson.Gson
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject

/**
 * Loads the account's deposits a page at a time (GetTradeMyAccountDepositHistory): the first page
 * (page null) starts over, a later one goes on from the server's cursor ("sd") of the page before;
 * an answer with a cursor has more pages.
 */
class TradeMyAccountDepositHistoryPresenter(serviceFactory: ServiceFactory) : BasePresenter<TradeMyAccountDepositHistoryView>() {
    private val apiService: AppApiService = serviceFactory.create(AppApiService::class.java)
    private var serverData: String? = null

    fun loadDeposits(page: PaginationPage?) {
        if (page == null) {
            serverData = null
        }
        val body = JSONObject(Gson().toJson(TradeAccountDepositHistoryRequest(serverData)))
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetTradeMyAccountDepositHistory
        request.requestBody = app.json.JsonSource { body }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val answer = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(),
                    TradeAccountDepositHistoryResponse::class.java)
                serverData = answer.serverData
                if (isViewAttached) {
                    view.showDeposits(answer.depositHistoryList, !answer.serverData.isNullOrEmpty())
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (isViewAttached) {
                    view.onError(apiError?.errorMessage)
                }
            }
        })
    }
}
