/*
 * Injects the purchase-internet activity once its context becomes available. The constructor
 * registers a context listener whose callback, onComponentReady, fetches the
 * PurchaseInternetInjector from this activity's Hilt component and calls injectActivity on it.
 */
package com.cyvirel.app.activities.internet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;

import dagger.hilt.internal.UnsafeCasts;

import analytics3.PurchaseInternetInjector;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInternetActivity extends BaseToolbarActivity {

    public boolean injected = false;

    public BaseInternetActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // The flag allows a single injection per instance. Any subclass other than
        // PurchaseInternetActivity would fail the cast below.
        if (!injected) {
            injected = true;
            PurchaseInternetInjector injector =
                    (PurchaseInternetInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectActivity((PurchaseInternetActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
