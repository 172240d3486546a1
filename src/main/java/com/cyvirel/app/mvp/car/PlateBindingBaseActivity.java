package com.cyvirel.app.mvp.car;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;
import di.module.SettingsStore;

/**
 * Base of the bound plates page: the activity's component injects the page (its presenter and the
 * settings) before the page is built in onCreateActivity; the presenter is attached to the page
 * when first asked for, and let go when the page is destroyed.
 */
public abstract class PlateBindingBaseActivity<P extends PlateBindingPresenter> extends AppBaseActivity {
    public SettingsStore preferences;
    public boolean injected = false;

    public abstract P createPresenter();

    public P getPresenter() {
        P presenter = createPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (PlateBindingView) this);
        }
        return presenter;
    }

    /** The page's content is shown: the loading cover (if any) is taken away. */
    public void showContent() {
        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ActivityComponentImpl) component).injectPlateBindingActivity((PlateBindingActivity) this);
        }
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    public void onCreateActivity(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        P presenter = createPresenter();
        if (presenter != null && presenter.getView() == this) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
