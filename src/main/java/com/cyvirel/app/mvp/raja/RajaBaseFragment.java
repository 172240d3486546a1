package com.cyvirel.app.mvp.raja;

import com.cyvirel.app.base.BaseMVPFragment;

import app.core.main.mvp.BasePresenter;

/**
 * Base of the train pages' fragments: a presenter fragment whose layout is given by getLayoutId.
 */
public abstract class RajaBaseFragment<P extends BasePresenter> extends BaseMVPFragment<P> {

    public abstract int getLayoutId();

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }
}
