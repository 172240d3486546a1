package com.cyvirel.app.mvp.charge;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;
import o6.ChargeActionsPresenter;
import o6.ChargeView;

/**
 * Base of the older top-up amount page: the activity's component injects the page's presenter
 * before its onCreate body runs; the presenter is attached to the page when first asked for, and
 * let go when the page is destroyed.
 */
public abstract class BaseChargeActivity extends AppBaseActivity {
    public boolean injected = false;

    public abstract ChargeActionsPresenter getPresenter();

    public ChargeActionsPresenter getAttachedPresenter() {
        ChargeActionsPresenter presenter = getPresenter();
        if (presenter.getView() != this) {
            presenter.attachView(this, (ChargeView) this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((ChargeActivityInjector) component).injectPurchaseChargeActivity((PurchaseChargeActivity) this);
        }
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
