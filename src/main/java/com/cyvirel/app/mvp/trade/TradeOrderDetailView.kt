package com.cyvirel.app.mvp.trade

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.trade.model.TradeOrderEntity

/** The order history page as its presenter sees it: a page of orders, or an error. */
interface TradeOrderDetailView : MvpView {
    fun onOrdersLoaded(tradeOrderEntities: ArrayList<TradeOrderEntity>, hasMore: Boolean)

    fun showError(error: String?)
}
