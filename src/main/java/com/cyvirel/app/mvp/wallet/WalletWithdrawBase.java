/*
 * Injects a WalletWithdrawActivity once, as soon as the activity's context becomes available. The
 * constructor registers the context listener that triggers onComponentReady. The concrete activity
 * must be a WalletWithdrawActivity whose generated component is a WalletWithdrawComponent, or the
 * casts throw ClassCastException.
 */
package com.cyvirel.app.mvp.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WalletWithdrawBase extends BasePresenterActivity {
    public boolean injected = false;

    public WalletWithdrawBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context unusedContext) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        // The flag guards against a second injection when onComponentReady runs more than once.
        if (!injected) {
            injected = true;
            ((WalletWithdrawComponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivity((WalletWithdrawActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
