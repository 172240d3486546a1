package com.cyvirel.app.mvp.trade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvirel.app.base.BaseMVPFragment;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter fragment of the account's deposit history: its component injects it when attached,
 * it names its layout with getLayoutId and builds its view in onFragmentViewCreated.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    private boolean injected = false;

    public abstract int getLayoutId();

    public abstract void onFragmentViewCreated(View view, Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        if (!injected && this instanceof TradeMyAccountDepositHistoryFragment) {
            injected = true;
            TradeAccountFragmentInjector.of(this).injectTradeMyAccountDepositHistoryFragment((TradeMyAccountDepositHistoryFragment) this);
        }
        super.onAttach(context);
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        onFragmentViewCreated(view, savedInstanceState);
    }
}
