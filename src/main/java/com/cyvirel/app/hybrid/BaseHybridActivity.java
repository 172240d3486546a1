package com.cyvirel.app.hybrid;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for HybridActivity that injects dependencies once, when the context first becomes
 * available.
 */
public abstract class BaseHybridActivity extends BaseToolbarActivity {

    public boolean injected = false;

    public BaseHybridActivity() {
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

    public void onComponentReady() {
        // Guarded so a repeated callback does not inject twice; the cast assumes this instance is
        // a HybridActivity.
        if (!injected) {
            injected = true;
            HybridActivityInjector injector =
                    (HybridActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectHybridActivity((HybridActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
