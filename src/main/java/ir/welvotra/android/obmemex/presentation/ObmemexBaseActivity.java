package ir.welvotra.android.obmemex.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import obmemex.ObmemexActivityInjector;

import support.BaseSupportActivity;

public abstract class ObmemexBaseActivity extends BaseSupportActivity {
    public boolean injected = false;

    /**
     * The listener is registered in the constructor so that injection runs as soon as a context
     * exists, before subclass onCreate code reads injected fields.
     */
    public ObmemexBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Register a OnContextAvailableListener to call onComponentReady() once the context is available.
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
        // The flag makes repeated calls a no-op. The cast holds only when this instance is a
        // ObmemexActivity.
        if (!injected) {
            injected = true;
            ((ObmemexActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectObmemexActivity((ObmemexActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
