package com.cyvirel.app.mvp.car;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;

/**
 * Base of the plate binding upload page: the activity's component injects the page (its presenter)
 * before the page is built in onCreateActivity; the presenter is attached to the page when first
 * asked for, and let go when the page is destroyed.
 */
public abstract class PlateUploadBaseActivity<P extends PlateUploadPresenter> extends AppBaseActivity {
    public boolean injected = false;

    public abstract P createPresenter();

    public P getPresenter() {
        P presenter = createPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (PlateUploadView) this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ActivityComponentImpl) component).injectPlateBidingUploadActivity((PlateBidingUploadActivity) this);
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
