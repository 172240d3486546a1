package com.cyvirel.app.mvp.trade;

/**
 * Injects the receive-money page's presenter.
 */
public interface TradeMyAccountReceiveMoneyActivityInjector {
    void injectTradeMyAccountReceiveMoneyActivity(TradeMyAccountReceiveMoneyActivity activity);
}
