package com.cyvirel.app.mvp.trade

import android.os.Bundle
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.managers.pagination.PaginationPage
import com.cyvirel.app.mvp.trade.model.TradeOrderRequest
import com.cyvirel.app.mvp.trade.model.TradeOrderResponse
import com.google.gson.Gson
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject

/**
 * The order history: loaded a page at a time (GetTradeOrderHistory); a reset starts over, a later
 * page goes on from the server's cursor "indexOrderId". onlySuccess asks for executed orders only.
 */
class TradeMyOrderDetailPresenter(serviceFactory: ServiceFactory) : BasePresenter<TradeOrderDetailView>(),
    TradeOrderListPresenter {
    private val apiService: AppApiService = serviceFactory.create(AppApiService::class.java)
    private var indexOrderId = ""

    fun restoreState(state: Bundle?) {
        indexOrderId = state?.getString(INDEX_KEY) ?: ""
    }

    fun saveState(state: Bundle) {
        state.putString(INDEX_KEY, indexOrderId)
    }

    override fun refreshOrders(onlySuccess: Boolean, page: PaginationPage?, reset: Boolean) {
        if (reset) {
            indexOrderId = ""
        }
        val body = JSONObject(Gson().toJson(TradeOrderRequest(indexOrderId, onlySuccess)))
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetTradeOrderHistory
        request.requestBody = app.json.JsonSource { body }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val answer = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(), TradeOrderResponse::class.java)
                indexOrderId = answer.indexOrderId
                if (isViewAttached) {
                    view.onOrdersLoaded(answer.tradeOrderEntities, !answer.isLastPage)
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (isViewAttached) {
                    view.showError(apiError?.errorMessage)
                }
            }
        })
    }

    companion object {
        private const val INDEX_KEY = "orderIndexId"
    }
}
