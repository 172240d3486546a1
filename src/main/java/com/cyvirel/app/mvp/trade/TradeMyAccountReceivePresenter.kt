package com.cyvirel.app.mvp.trade

import android.os.Bundle
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import api.request.TransportError
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.managers.pagination.PaginationPage
import com.cyvirel.app.mvp.trade.model.TradeAccountDeleteReceiveHistoryRequest
import com.cyvirel.app.mvp.trade.model.TradeAccountDeleteReceiveHistoryResponse
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveHistoryRequest
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveHistoryResponse
import com.google.gson.Gson
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject

/**
 * The account's receive requests: loaded a page at a time (GetTradeMyAccountReceiveHistory; the
 * first page, page null, starts over, a later one goes on from the server's cursor "sd"; an answer
 * without a cursor is the last page) and deleted one at a time (DeleteTradeMyAccountReceiveHistory).
 * A deletion that got no answer has an unknown outcome and leaves a pending change, so the page
 * can have its host reload.
 */
class TradeMyAccountReceivePresenter(serviceFactory: ServiceFactory) : BasePresenter<TradeMyAccountReceiveView>() {
    private val apiService: AppApiService = serviceFactory.create(AppApiService::class.java)
    private var serverData: String? = null
    private var pendingChange = false

    fun restoreState(state: Bundle?) {
        if (state != null) {
            serverData = state.getString(SERVER_DATA_KEY)
            pendingChange = state.getBoolean(PENDING_CHANGE_KEY)
        }
    }

    fun saveState(state: Bundle) {
        state.putString(SERVER_DATA_KEY, serverData)
        state.putBoolean(PENDING_CHANGE_KEY, pendingChange)
    }

    fun hasPendingChange(): Boolean = pendingChange

    fun clearPendingChange() {
        pendingChange = false
    }

    fun loadPage(page: PaginationPage?) {
        if (page == null) {
            serverData = null
        }
        val body = JSONObject(Gson().toJson(TradeAccountReceiveHistoryRequest(serverData)))
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetTradeMyAccountReceiveHistory
        request.requestBody = app.json.JsonSource { body }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val answer = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(),
                    TradeAccountReceiveHistoryResponse::class.java)
                serverData = answer.serverData
                if (isViewAttached) {
                    view.onDataLoaded(answer.receiveHistoryList, answer.serverData.isNullOrEmpty())
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (isViewAttached) {
                    view.onLoadError(apiError?.errorMessage)
                }
            }
        })
    }

    fun deleteAccountReceive(accountReceive: TradeAccountReceiveBalanceModel) {
        val body = JSONObject(Gson().toJson(TradeAccountDeleteReceiveHistoryRequest(accountReceive.id)))
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.DeleteTradeMyAccountReceiveHistory
        request.requestBody = app.json.JsonSource { body }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val answer = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(),
                    TradeAccountDeleteReceiveHistoryResponse::class.java)
                if (!isViewAttached) return
                view.showDeleteSuccessDialog(answer.itemStatus, answer.accountInfo, apiResponse.description) {
                    if (isViewAttached) {
                        view.updateAccountReceive(answer.itemStatus, answer.accountInfo)
                        view.onAccountReceiveUpdated(answer.itemStatus, answer.accountInfo)
                    }
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (apiError is TransportError) pendingChange = true
                if (!isViewAttached) return
                if (apiError is TransportError) {
                    view.showStatusUnknownDialog(apiError.errorMessage)
                } else {
                    view.showDeleteRetryDialog(apiError?.errorMessage, accountReceive)
                }
            }
        })
    }

    companion object {
        private const val SERVER_DATA_KEY = "receiveServerData"
        private const val PENDING_CHANGE_KEY = "receivePendingChange"
    }
}
