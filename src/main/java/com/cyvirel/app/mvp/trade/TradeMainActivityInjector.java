package com.cyvirel.app.mvp.trade;

/**
 * Injects the trading home's presenter (over the older request layer) and its settings.
 */
public interface TradeMainActivityInjector {
    void injectTradeMainActivity(TradeMainActivity activity);
}
