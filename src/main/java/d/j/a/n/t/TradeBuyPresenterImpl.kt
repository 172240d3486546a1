package d.j.a.n.t

import api.request.ApiError
import api.request.ApiResponse
import api.request.BusinessError
import api.request.RequestType
import api.request.TransportError
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ServiceFactory
import com.cyvirel.app.App
import com.cyvirel.app.mvp.trade.model.TradeBuyInfoRequest
import com.cyvirel.app.mvp.trade.model.TradeBuyInfoResponse
import com.cyvirel.app.mvp.trade.model.TradeBuyRequest
import com.cyvirel.app.mvp.trade.model.TradeBuyResponse
import com.cyvirel.app.mvp.trade.model.TradeEditRequest
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The order form's presenter: the buy info (GetTradeBuyInfo) gives the balance, the day's price
 * range, the suggested price, the allowed counts and the commission brackets; a new order goes as
 * MakeTradeOrder, an edited one (edit mode, the order handed over) as EditTradeOrder. A refusal
 * that names the balance left ("remainBalance" in its failure data) is a balance too low for the
 * order; a send with no answer has an unknown outcome.
 */
class TradeBuyPresenterImpl(
    private val editMode: Boolean,
    private val editedOrder: TradeOrderEntity?,
    private val serviceFactory: ServiceFactory? = null
) : TradeBuyPresenter() {
    var buyInfoResponse: TradeBuyInfoResponse? = null

    private fun apiService(): AppApiService =
        (serviceFactory ?: App.getComponent().getServiceFactory()).create(AppApiService::class.java)

    override fun lowerBound(): Int = buyInfoResponse?.lowerBound ?: 0

    override fun loadServerData(serverData: String?) {
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetTradeBuyInfo
        val body = TradeBuyInfoRequest(serverData)
        request.requestBody = app.json.JsonSource { JSONObject(Gson().toJson(body)) }
        apiService().call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val info = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(), TradeBuyInfoResponse::class.java)
                buyInfoResponse = info
                if (!isViewAttached) return
                view.setBalance(info.remainBalance)
                view.showTitle(info.desc)
                view.showAmountDescription(info.priceDesc)
                view.showPurchaseDescription(info.purchaseDescription ?: "")
                view.onStockRangeLoaded(info.limitLowerBoundCount, info.limitUpperBoundCount)
                view.showPriceRange(info.lowerBound, info.upperBoundPrice, info.suggestionPrice)
                if (editMode && editedOrder != null) {
                    view.fillEditedOrder(editedOrder)
                } else {
                    view.setSuggestedPriceValue(info.suggestionPrice)
                }
                view.showContent()
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (isViewAttached) {
                    view.showRetryDialog(apiError?.errorMessage ?: context.getString(R.string.ap_general_error))
                }
            }
        })
    }

    override fun calculateCommission(price: BigDecimal): BigDecimal {
        // the bracket is the first whose amount covers the price; above them all, the last one
        val brackets = buyInfoResponse?.commissionPercents?.sortedBy { it.maxVal } ?: return BigDecimal.ZERO
        val bracket = brackets.firstOrNull { BigDecimal.valueOf(it.maxVal) >= price } ?: brackets.lastOrNull()
            ?: return BigDecimal.ZERO
        return price.multiply(BigDecimal.valueOf(bracket.commissionPercent)).divide(BigDecimal(100))
    }

    override fun formatCommission(commission: BigDecimal): String =
        commission.setScale(0, RoundingMode.CEILING).toPlainString()

    override fun submitOrder(stockPrice: Long, totalPrice: Long, quantity: Long) {
        val request = ApiRequestConfigBuilder()
        val order = editedOrder
        val body: Any = if (editMode && order != null) {
            request.opcode = RequestType.EditTradeOrder
            TradeEditRequest(stockPrice, totalPrice, quantity, order.orderId)
        } else {
            request.opcode = RequestType.MakeTradeOrder
            TradeBuyRequest(stockPrice, totalPrice, quantity)
        }
        request.requestBody = app.json.JsonSource { JSONObject(Gson().toJson(body)) }
        apiService().call(request.build()).enqueue(object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val result = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(), TradeBuyResponse::class.java)
                if (!isViewAttached) return
                val message = apiResponse.description
                if (editMode && order != null) {
                    view.showEditSuccess(message, result)
                } else {
                    view.showBuySuccess(message, result)
                }
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                val failure = (apiError as? BusinessError)?.failureExtraData
                when {
                    apiError is TransportError -> view.showUnknownError(apiError.errorMessage)
                    failure != null && failure.has("remainBalance") ->
                        view.showBalanceNotEnough(apiError?.errorMessage, failure.optLong("remainBalance"))
                    else -> view.showErrorDialog(apiError?.errorMessage ?: context.getString(R.string.ap_general_error))
                }
            }
        })
    }
}
