package com.cyvirel.app.mvp.car.reserve;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.di.ActivityComponentImpl;
import app.inject.ObjectSupplier;
import base.BaseActivity;
import di.module.SettingsStore;
import qn.ParkingReservationPresenter;
import qn.ParkingReservationView;

/**
 * Base of the parking reservation form: the activity's component injects the page (its presenter
 * and the settings) before the page is built in onCreateActivity; the presenter is attached to the
 * page when first asked for, and let go when the page is destroyed.
 */
public abstract class BaseParkingReservationActivity<P extends ParkingReservationPresenter> extends BaseActivity {
    public SettingsStore preferences;
    public boolean injected = false;

    public abstract P getPresenter();

    public P requirePresenter() {
        P presenter = getPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (ParkingReservationView) this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ActivityComponentImpl) component).injectParkingReservationActivity((ParkingReservationActivity) this);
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
