package com.cyvirel.app.mvp.trade

/**
 * The keys under which the order form (TradeBuyEditActivity) hands its result back to the trading
 * home (TradeMainActivity): the placed or edited order's id, and whether the buy licence was accepted.
 */
object TradeResultKeys {
    const val TRADE_ORDER = "tradeOrderKey"
    const val TRADE_AGREEMENT = "tradeAgreementKey"
}
