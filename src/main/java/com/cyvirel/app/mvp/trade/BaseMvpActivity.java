package com.cyvirel.app.mvp.trade;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.core.main.mvp.BasePresenter;
import app.inject.ObjectSupplier;

/**
 * Base of the trading-account pages in Hilt's style: the activity's component injects the page's
 * members before the presenter is asked for (providePresenter).
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends MvpActivity<P> {
    public boolean injected = false;

    public abstract P providePresenter();

    @Override
    public P createPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            if (this instanceof TradeMyAccountReceiveMoneyActivity) {
                ((TradeMyAccountReceiveMoneyActivityInjector) component)
                        .injectTradeMyAccountReceiveMoneyActivity((TradeMyAccountReceiveMoneyActivity) this);
            } else if (this instanceof TradeMyOrderDetailActivity) {
                ((TradeMyOrderDetailActivityInjector) component).injectTradeMyOrderDetailActivity((TradeMyOrderDetailActivity) this);
            } else if (this instanceof TradeMainActivity) {
                ((TradeMainActivityInjector) component).injectTradeMainActivity((TradeMainActivity) this);
            } else if (this instanceof TradeAuthenticationActivity) {
                ((TradeAuthenticationActivityInjector) component).injectTradeAuthenticationActivity((TradeAuthenticationActivity) this);
            }
        }
        super.onCreate(savedInstanceState);
    }

    /** The page's loading cover while a request of its presenter runs (the screen's own loading view). */
    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }

    /** The request was given up: the loading cover goes. */
    public void dismissLoading() {
        setLoading(false);
    }
}
