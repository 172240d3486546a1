/*
 * Injects dependencies into a toolbar activity. The constructor registers a context-available
 * listener, and the listener calls onComponentReady. That method casts the activity to
 * GeneratedComponentManager, casts its component to IntentUriHandlerComponent and calls inject
 * with the concrete IntentUriHandler. The injected flag limits this to a single time.
 */
package ir.welvotra.android.deeplink;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.feature.beta.IntentUriHandlerComponent;

import app.resources11.BaseToolbarActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class IntentUriHandlerBase extends BaseToolbarActivity {
    public IntentUriHandlerBase() {
        super();
        // Registration happens during construction, so the listener is in place before the
        // framework supplies the context.
        registerContextListener();
    }

    /**
     * Injects the activity once a context becomes available.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    public boolean injected = false;

    @Override
    public void onComponentReady() {
        // After the first injection the flag stays true, and every later call returns without
        // touching the component.
        if (!injected) {
            // Setting the flag before injecting means a reentrant call does nothing. Both casts
            // must hold at runtime, or ClassCastException is thrown.
            injected = true;
            ((IntentUriHandlerComponent)(((GeneratedComponentManager<?>)(UnsafeCasts.unsafeCast(this))).generatedComponent())).inject(((IntentUriHandler)(UnsafeCasts.unsafeCast(this))));
        }
    }
}
