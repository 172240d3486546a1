/*
 * Injects the registration activity's dependencies once, when its context first becomes available.
 * The constructor registers a context-available listener that calls onComponentReady.
 * onComponentReady binds this activity, cast to RegistrationActivity, through the ActivityBinder
 * returned by generatedComponent().
 */
package ir.welvotra.android.registration;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources6.ActivityBinder;

import ir.welvotra.android.core.i18n.LocalizedActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseRegistrationActivity extends LocalizedActivity {
    public boolean injected = false;

    public BaseRegistrationActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseRegistrationActivity.this.onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!this.injected) {
            // Set before binding, so any later onComponentReady call returns without binding
            // again.
            this.injected = true;
            ((ActivityBinder) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this).generatedComponent()).bind(UnsafeCasts.<RegistrationActivity>unsafeCast(this));
        }
    }
}
