package com.cyvirel.app.mvp.car.traffic;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;
import di.module.SettingsStore;
import rn.TrafficPlanPresenter;
import rn.TrafficPlanView;

/**
 * Base of the traffic plan form: the activity's component injects the page (its presenter and the
 * settings) before the page is built in onCreateActivity; the presenter is attached to the page
 * when first asked for, and let go when the page is destroyed.
 */
public abstract class BaseTrafficPlanActivity<P extends TrafficPlanPresenter> extends AppBaseActivity {
    public SettingsStore preferences;
    public boolean injected = false;

    public abstract P getPresenter();

    public P requirePresenter() {
        P presenter = getPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (TrafficPlanView) this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ActivityComponentImpl) component).injectTrafficPlanActivity((TrafficPlanActivity) this);
        }
        super.onCreate(savedInstanceState);
        onCreateActivity(savedInstanceState);
    }

    public void onCreateActivity(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        if (getPresenter() != null && getPresenter().getView() == this) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }
}
