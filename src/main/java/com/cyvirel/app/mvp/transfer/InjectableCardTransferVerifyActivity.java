/*
 * Base activity that injects its dependencies when a context becomes available. The constructor
 * registers the listener. onComponentReady casts the component this activity supplies to
 * CardTransferVerifyInjectable and injects the activity as a CardTransferVerifyActivity.
 */
package com.cyvirel.app.mvp.transfer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;
import app.cardtransfer.CardTransferVerifyInjectable;
import app.inject.Identity;
import app.inject.ObjectSupplier;

public abstract class InjectableCardTransferVerifyActivity extends BasePresenterActivity {
    public boolean injected = false;

    public InjectableCardTransferVerifyActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        onComponentReady();
                    }
                });
    }

    @Override
    public void onComponentReady() {
        // The flag makes later context callbacks a no-op, so injection runs once.
        if (injected) return;
        injected = true;

        ((CardTransferVerifyInjectable) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).inject(((CardTransferVerifyActivity) Identity.passThrough(this)));
    }
}
