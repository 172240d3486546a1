package com.cyvirel.app.mvp.trade

import app.core.main.mvp.MvpView

/**
 * The deposit-money page as its presenter sees it.
 */
interface TradeMyAccountDepositMoneyView : MvpView {
    fun showAmountError(messageRes: Int)
}
