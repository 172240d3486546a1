package com.cyvirel.app.mvp.trade

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.trade.model.TradeAccountDepositBalanceModel

/**
 * The account's deposit history list as its presenter sees it.
 */
interface TradeMyAccountDepositHistoryView : MvpView {
    fun showDeposits(depositListResponse: List<TradeAccountDepositBalanceModel>?, hasMore: Boolean)

    fun onError(message: String?)
}
