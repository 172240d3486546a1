package com.cyvirel.app.mvp.credit;

import android.os.Bundle;

import app.componentmanager.ComponentStore;
import app.inject.ObjectSupplier;
import base.AppBaseActivity;

/**
 * Base of the older credit payment's confirmation page: the activity's component injects the page
 * before its onCreate body runs; the page builds itself in onCreateActivity and shows a progress
 * cover while its request is out.
 */
public abstract class BaseConfirmActivity extends AppBaseActivity {
    public boolean injected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!injected) {
            injected = true;
            Object component = ((ComponentStore.Dependencies) ((ObjectSupplier) getApplication()).provideValue())
                    .activityComponent(this);
            ((CreditConfirmInjector) component).injectPayByCreditConfirmActivity((PayByCreditConfirmActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        onCreateActivity(savedInstanceState);
    }

    public void onCreateActivity(Bundle savedInstanceState) {
    }

    public void showProgress() {
        showLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public boolean isActivityFinishing() {
        return isActivityDestroyed();
    }
}
