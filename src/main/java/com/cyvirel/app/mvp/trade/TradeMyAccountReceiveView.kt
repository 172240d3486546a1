package com.cyvirel.app.mvp.trade

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.trade.model.TradeAccountReceiveBalanceModel
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse

/**
 * The account's receive history list as its presenter sees it: its pages, and the outcome of
 * deleting a request.
 */
interface TradeMyAccountReceiveView : MvpView {
    fun onDataLoaded(trades: List<TradeAccountReceiveBalanceModel>?, isLastPage: Boolean)

    fun onLoadError(message: String?)

    fun updateAccountReceive(accountReceive: TradeAccountReceiveBalanceModel?, refreshModel: TradeAccountResponse?)

    fun showStatusUnknownDialog(message: String?)

    fun showDeleteRetryDialog(message: String?, accountReceive: TradeAccountReceiveBalanceModel)

    fun showDeleteSuccessDialog(item: TradeAccountReceiveBalanceModel?, refreshModel: TradeAccountResponse?, message: String?,
                                okCallback: (() -> Unit)?)

    fun clearData()

    fun onAccountReceiveUpdated(accountReceive: TradeAccountReceiveBalanceModel?, refreshModel: TradeAccountResponse?)
}
