package com.cyvirel.app.mvp.trade

import android.os.Bundle
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import app.core.main.mvp.BasePresenter
import com.cyvirel.app.App
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse
import com.google.gson.Gson
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject

/**
 * Loads the trading account (GetTradeMyAccount: balances and the last receives and deposits) for
 * the account page; the history page, which loads its lists itself, asks nothing of it. It keeps
 * nothing across recreation (the page saves the account it shows).
 */
class TradeMyAccountPresenter(private val serviceFactory: ServiceFactory? = null) : BasePresenter<TradeMyAccountView>() {
    fun restoreState(state: Bundle) {
    }

    fun saveState(state: Bundle) {
    }

    fun loadAccount() {
        refreshAccount(true)
    }

    /** With notify the page also tells its host of the account it got. */
    fun refreshAccount(notify: Boolean) {
        val apiService = (serviceFactory ?: App.getComponent().getServiceFactory()).create(AppApiService::class.java)
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetTradeMyAccount
        request.requestBody = app.json.JsonSource { JSONObject() }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val account = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(), TradeAccountResponse::class.java)
                if (isViewAttached) {
                    view.onAccountLoaded(account, notify)
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (isViewAttached) {
                    view.onError(apiError?.errorMessage ?: context.getString(com.dorlerio.aspardproject.app.R.string.ap_general_error))
                }
            }
        })
    }
}
