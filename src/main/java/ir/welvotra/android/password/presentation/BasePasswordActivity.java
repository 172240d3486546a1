/*
 * Injects a password activity's dependencies once, when its context first becomes available. The
 * constructor registers a context-available listener, and that listener calls onComponentReady.
 * onComponentReady hands this activity, cast to PasswordActivity, to the PasswordComponent
 * obtained from generatedComponent().
 */
package ir.welvotra.android.password.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import support.BaseSupportActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.password2.PasswordComponent;

public abstract class BasePasswordActivity extends BaseSupportActivity {
    /**
     * Set before injection runs, so any later onComponentReady call skips it.
     */
    public boolean injected = false;

    public BasePasswordActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BasePasswordActivity.this.onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!this.injected) {
            this.injected = true;
            ((PasswordComponent) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this).generatedComponent()).inject(UnsafeCasts.<PasswordActivity>unsafeCast(this));
        }
    }
}
