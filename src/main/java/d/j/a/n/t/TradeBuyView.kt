package d.j.a.n.t

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.trade.model.TradeBuyResponse
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity

/** The trading buy/edit order form (TradeBuyEditMainFragment). */
interface TradeBuyView : MvpView {
    /** The order costs more than the trading account holds; remainBalance is what it holds, if known. */
    fun showBalanceNotEnough(message: String?, remainBalance: Long?)

    /** The allowed share counts of an order, as the buy info gives them. */
    fun onStockRangeLoaded(min: Int, max: Int)

    fun onStockRangeUpdated(min: Int, max: Int)

    fun showTitle(title: String?)

    fun showErrorDialog(message: String?)

    /** The buy info could not be had: retry or leave. */
    fun showRetryDialog(message: String?)

    fun setBalance(remainingBalance: Long)

    fun showAmountDescription(description: String?)

    fun showPurchaseDescription(purchaseDescription: String)

    /** The price bar runs from floor to ceil; current is the price it starts at (null: floor). */
    fun showPriceRange(floor: Int, ceil: Int, current: Int?)

    fun showBuySuccess(message: String?, result: TradeBuyResponse?)

    fun fillEditedOrder(editedTradeOrderEntity: TradeOrderEntity)

    fun showEditSuccess(message: String?, result: TradeBuyResponse?)

    /** The order was sent but no answer came: its outcome is unknown. */
    fun showUnknownError(message: String?)

    /** The buy info is in: the form is shown. */
    fun showContent()

    fun setSuggestedPriceValue(value: Int)
}
