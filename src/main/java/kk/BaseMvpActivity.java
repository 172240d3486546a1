package kk;

import android.os.Bundle;

import app.core.main.mvp.BasePresenter;

/**
 * Presenter screen of the older travel insurance pages, on base.BaseMvpActivity: the page makes
 * its presenter in getPresenter (asked once, when the page is created), reaches the attached one
 * with mvpPresenter, and builds its content in onCreateContent.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends base.BaseMvpActivity<P> {

    @Override
    public abstract P getPresenter();

    @Override
    public P createPresenter() {
        return getPresenter();
    }

    public P mvpPresenter() {
        return presenter;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    public void onCreateContent(Bundle savedInstanceState) {
    }
}
