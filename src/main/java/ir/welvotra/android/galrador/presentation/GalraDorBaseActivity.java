package ir.welvotra.android.galrador.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import galrador.GalraDorActivityInjector;

import support.BaseSupportActivity;

public abstract class GalraDorBaseActivity extends BaseSupportActivity {
    public boolean injected = false;

    /**
     * The listener is registered in the constructor so that injection runs as soon as a context
     * exists, before subclass onCreate code reads injected fields.
     */
    public GalraDorBaseActivity() {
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
        // The flag makes repeated calls a no-op. The cast holds only when this instance is an
        // GalraDorActivity.
        if (!injected) {
            injected = true;
            ((GalraDorActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectGalraDorActivity((GalraDorActivity) UnsafeCasts.unsafeCast(this));
        }
    }

}
