/*
 * Runs member injection for the wallet activity exactly once. The constructor registers a
 * context-available listener, and when the context arrives onComponentReady casts the supplied
 * value to WalletActivityComponent and injects this activity, guarded by the injected flag.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.resources11.BasePresenterActivity;

public abstract class BaseWalletActivity extends BasePresenterActivity {

    /**
     * Set before injecting, so a repeated onComponentReady call skips injection.
     */
    public boolean injected = false;

    public BaseWalletActivity() {
        super();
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

    // Injects the activity once, when its context becomes available.
    @Override
    public void onComponentReady() {
        if (!injected) {
            injected = true;
            ((WalletActivityComponent) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).injectActivity((WalletActivity) Identity.passThrough(this));
        }
    }
}
