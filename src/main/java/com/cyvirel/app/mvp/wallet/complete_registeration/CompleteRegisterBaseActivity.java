package com.cyvirel.app.mvp.wallet.complete_registeration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.resources11.BasePresenterActivity;

/**
 * Activity base that injects itself as CompleteRegisterActivity once its context is available, as
 * the wallet register screen's base does.
 */
public abstract class CompleteRegisterBaseActivity extends BasePresenterActivity {

    public boolean contextInjected = false;

    public CompleteRegisterBaseActivity() {
        // Registered in the constructor so the listener exists before onCreate fires it.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (contextInjected) return;
        contextInjected = true;
        ((CompleteRegisterActivityInjector) ((ObjectSupplier) Identity.passThrough(this)).provideValue())
                .injectCompleteRegisterActivity((CompleteRegisterActivity) Identity.passThrough(this));
    }
}
