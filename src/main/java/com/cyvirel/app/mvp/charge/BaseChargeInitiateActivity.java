package com.cyvirel.app.mvp.charge;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.di.PaymentApplication;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;
import di.module.SettingsStore;
import o6.ChargeInitiatePresenter;
import o6.ChargeInitiateView;

/**
 * Base of the older top-up number page: the activity's component injects the page's presenter and
 * operator repository before its onCreate body runs; the settings store is the page's preferences;
 * the presenter is attached to the page when first asked for, and let go when the page is destroyed.
 */
public abstract class BaseChargeInitiateActivity extends AppBaseActivity {
    public boolean injected = false;
    public SettingsStore preferences;

    public abstract ChargeInitiatePresenter getPresenter();

    public ChargeInitiatePresenter getAttachedPresenter() {
        ChargeInitiatePresenter presenter = getPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (ChargeInitiateView) this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ChargeActivityInjector) component).injectPurchaseChargeInitiateActivity((PurchaseChargeInitiateActivity) this);
        }
        preferences = PaymentApplication.getComponent().getSettingsStore();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (getPresenter() != null && getPresenter().getView() == this) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }
}
