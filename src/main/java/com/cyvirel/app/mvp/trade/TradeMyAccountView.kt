package com.cyvirel.app.mvp.trade

import app.core.main.mvp.MvpView
import com.cyvirel.app.mvp.trade.model.TradeAccountResponse

/**
 * The trading account page as its presenter sees it: the account (balances and last receives and
 * deposits) or the error that stopped its loading.
 */
interface TradeMyAccountView : MvpView {
    fun onError(errorMessage: String?)

    fun onAccountLoaded(response: TradeAccountResponse?, notify: Boolean)
}
