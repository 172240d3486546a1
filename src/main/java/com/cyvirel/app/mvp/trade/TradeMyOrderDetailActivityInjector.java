package com.cyvirel.app.mvp.trade;

/**
 * Injects the order history page's presenter.
 */
public interface TradeMyOrderDetailActivityInjector {
    void injectTradeMyOrderDetailActivity(TradeMyOrderDetailActivity activity);
}
