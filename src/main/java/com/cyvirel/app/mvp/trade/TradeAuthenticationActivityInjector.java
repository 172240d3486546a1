package com.cyvirel.app.mvp.trade;

/**
 * Injects the trading authentication page's presenter (over the older request layer).
 */
public interface TradeAuthenticationActivityInjector {
    void injectTradeAuthenticationActivity(TradeAuthenticationActivity activity);
}
