package com.cyvirel.app.mvp.charge.pos;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;
import presenter.BasePresenter;

/**
 * Base of the POS top-up page: the activity's component injects the page's presenter before its
 * body runs; the presenter is attached to the page, the page's own body runs in onCreateScreen, and
 * the presenter is let go when the page is destroyed.
 */
public abstract class BaseChargeActivity<P extends BasePresenter> extends AppBaseActivity {
    public boolean injected = false;

    public P basePresenter;

    public abstract P getPresenter();

    public P requirePresenter() {
        if (basePresenter == null) {
            basePresenter = getPresenter();
        }
        if (basePresenter.getAttachedView() != this) {
            basePresenter.attachView(this, this);
        }
        return basePresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((app.di.ActivityComponentImpl) component).injectPosPurchaseChargeActivity((PosPurchaseChargeActivity) this);
        }
        super.onCreate(savedInstanceState);
        onCreateScreen(savedInstanceState);
    }

    public void onCreateScreen(Bundle bundle) {
        requirePresenter();
    }

    public void onDestroyScreen() {
        if (basePresenter != null && basePresenter.getAttachedView() == this) {
            basePresenter.detachView();
        }
    }

    @Override
    public void onDestroy() {
        onDestroyScreen();
        super.onDestroy();
    }
}
