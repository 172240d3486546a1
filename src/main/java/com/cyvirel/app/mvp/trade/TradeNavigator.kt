package com.cyvirel.app.mvp.trade

/**
 * The account page that hosts the last deposits and receives: a history button opens the full
 * history.
 */
interface TradeNavigator {
    fun onHistoryClicked()
}
