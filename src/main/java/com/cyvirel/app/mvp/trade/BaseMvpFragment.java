package com.cyvirel.app.mvp.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.base.BaseMVPFragment;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter fragment of the trading account's pages in Hilt's style: its component injects it
 * when attached, before the presenter is asked for (providePresenter, by default the page's
 * getPresenter); it names its layout with getLayoutId and builds its view in onViewReady.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    private boolean injected = false;

    public abstract int getLayoutId();

    public abstract void onViewReady(View view, Bundle savedInstanceState);

    public P providePresenter() {
        return getPresenter();
    }

    /** The attached presenter. */
    public P getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        if (!injected) {
            injected = true;
            if (this instanceof TradeMyAccountReceiveHistoryFragment) {
                TradeAccountFragmentInjector.of(this).injectTradeMyAccountReceiveHistoryFragment((TradeMyAccountReceiveHistoryFragment) this);
            } else if (this instanceof TradeMyAccountFragment) {
                TradeAccountFragmentInjector.of(this).injectTradeMyAccountFragment((TradeMyAccountFragment) this);
            }
        }
        super.onAttach(context);
    }

    @Override
    public P createPresenter() {
        return providePresenter();
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        onViewReady(view, savedInstanceState);
    }
}
