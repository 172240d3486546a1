/*
 * Injects dependencies into the wallet registration activity once the activity's context becomes
 * available. The constructor registers a listener whose callback calls onComponentReady. That
 * method casts the value from Identity.passThrough and provideValue to
 * WalletRegisterActivityInjector and passes it this activity, cast to WalletRegisterActivity.
 */
package com.cyvirel.app.mvp.wallet.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.registration2.WalletRegisterActivityInjector;

public abstract class WalletRegisterBaseActivity extends BasePresenterActivity {

    /**
     * Set before injecting so that any later call to onComponentReady returns at once and
     * injection runs at most once.
     */
    public boolean contextInjected=false;

    public WalletRegisterBaseActivity() {

        // Registered in the constructor so the listener is in place before the activity receives
        // its context.
        registerContextListener();
    }

    private void registerContextListener() {
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        };
        addOnContextAvailableListener(listener);

    }

    @Override
    public void onComponentReady() {
        if(contextInjected)return;
        contextInjected=true;
        ((WalletRegisterActivityInjector) ((ObjectSupplier) Identity.passThrough(this))
                .provideValue())
                .injectWalletRegisterActivity(
                        (WalletRegisterActivity) Identity.passThrough(this));
    }
}
