/*
 * Injects dependencies into the bill activity once, as soon as a context exists. The constructor
 * registers a context-available listener, and that listener calls onComponentReady.
 * onComponentReady treats this activity as a Dagger Hilt GeneratedComponentManager and passes it
 * to the component's injectActivity.
 */
package com.cyvirel.app.activities.bill;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.bill.BillActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import support.BaseSupportActivity;

public abstract class BaseBillActivity extends BaseSupportActivity {

    public boolean injected = false;
    public BaseBillActivity() {
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // The injected flag turns later calls into no-ops. The cast below throws
        // ClassCastException unless the runtime object is a BillActivity.
        if (!injected){
            injected = true;
            BillActivityInjector injector =
                    (BillActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectActivity((BillActivity) UnsafeCasts.unsafeCast(this));
        }

    }
}
