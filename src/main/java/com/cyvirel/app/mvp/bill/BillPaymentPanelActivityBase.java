/*
 * Gives BillPaymentPanelActivity one-time dependency injection. The constructor registers a
 * listener that calls onComponentReady once the activity's context is available, and that method
 * injects through the generated component. The injected flag turns every later call into a no-op.
 */
package com.cyvirel.app.mvp.bill;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BillPaymentPanelActivityBase extends BasePresenterActivity {
    public boolean injected = false;

    public BillPaymentPanelActivityBase() {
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
        if (!injected) {
            // Set before injecting so a repeated call does nothing; the casts need the runtime
            // object to be a BillPaymentPanelActivity that implements GeneratedComponentManager.
            injected = true;
            ((BillPaymentPanelActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BillPaymentPanelActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
