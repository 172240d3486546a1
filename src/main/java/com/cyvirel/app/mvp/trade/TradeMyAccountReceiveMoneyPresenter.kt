package com.cyvirel.app.mvp.trade

import android.os.Bundle
import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import api.request.TransportError
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyAccountNumberModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyDateModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneyResponseModel
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveMoneySubmitRequest
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject

/**
 * The receive-money flow: loads the receivable dates and the accounts (GetTradeMyAccountReceiveMoney),
 * shows the date page (disabled when the server says so), then the account page for the picked
 * date, and sends the date, account, mobile and description (SubmitTradeMyAccountReceiveMoney). A
 * failed load offers a retry; a send that got no answer has an unknown outcome.
 */
class TradeMyAccountReceiveMoneyPresenter(serviceFactory: ServiceFactory) : ReceiveMoneyBasePresenter() {
    private val apiService: AppApiService = serviceFactory.create(AppApiService::class.java)
    private var receiveData: TradeAccountReceiveMoneyResponseModel? = null
    private var selectedDate: TradeAccountReceiveMoneyDateModel? = null

    override fun loadInitialData() {
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetTradeMyAccountReceiveMoney
        request.requestBody = app.json.JsonSource { JSONObject() }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val data = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(),
                    TradeAccountReceiveMoneyResponseModel::class.java)
                receiveData = data
                if (isViewAttached) {
                    view.replaceFragment(TradeMyAccountReceiveMoneyDateFragment.newInstance(data.receiveDates, data.disableMode),
                        false, false)
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (isViewAttached) {
                    view.showRetryDialog(apiError?.errorMessage ?: context.getString(R.string.ap_general_error))
                }
            }
        })
    }

    override fun restoreState(state: Bundle) {
        receiveData = state.getParcelable(RECEIVE_DATA_KEY)
        selectedDate = state.getParcelable(SELECTED_DATE_KEY)
    }

    override fun saveState(state: Bundle) {
        state.putParcelable(RECEIVE_DATA_KEY, receiveData)
        state.putParcelable(SELECTED_DATE_KEY, selectedDate)
    }

    override fun onDateSelected(date: TradeAccountReceiveMoneyDateModel, amount: String?) {
        selectedDate = date
        view?.replaceFragment(TradeMyAccountReceiveMoneyInfoFragment.newInstance(receiveData?.accountNumbers ?: emptyList(), date),
            true, true)
    }

    override fun onAccountSelected(account: TradeAccountReceiveMoneyAccountNumberModel, tel: String, desc: String?) {
        val date = selectedDate ?: return
        val submit = TradeAccountReceiveMoneySubmitRequest(date.id, account.id, tel, desc)
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.SubmitTradeMyAccountReceiveMoney
        request.requestBody = app.json.JsonSource { JSONObject(Gson().toJson(submit)) }
        apiService.call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                if (isViewAttached) {
                    view.showSuccessDialog(apiResponse.errorJson?.optString("desc")?.takeIf { it.isNotEmpty() })
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                if (apiError is TransportError) {
                    view.showUnknownRequestDialog(null)
                } else {
                    view.showErrorDialog(apiError?.errorMessage ?: context.getString(R.string.ap_general_error))
                }
            }
        })
    }

    companion object {
        private const val RECEIVE_DATA_KEY = "receiveData"
        private const val SELECTED_DATE_KEY = "selectedDate"
    }
}
