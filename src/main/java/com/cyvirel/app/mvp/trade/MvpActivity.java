package com.cyvirel.app.mvp.trade;

import android.os.Bundle;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter screen of the trading-account pages: the page builds itself in onActivityCreate, once
 * its presenter is attached.
 */
public abstract class MvpActivity<P extends BasePresenter> extends base.BaseMvpActivity<P> {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }
}
