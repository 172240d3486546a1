/*
 * Runs dependency injection for an activity. The constructor adds a context-available listener,
 * and the listener's only job is to call onComponentReady. That method takes the generated
 * component through a cast of this activity to GeneratedComponentManager, casts it to
 * TransactionsActivityInjector and injects the concrete TransactionsActivity. A flag keeps this to
 * one injection per instance.
 */
package ir.welvotra.android.dashboard.presentation.transactions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dashboard.TransactionsActivityInjector;

import support.BaseSupportActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TransactionsActivityBase extends BaseSupportActivity {
    public TransactionsActivityBase() {
        super();
        // Registering the listener during construction means the framework finds it in place
        // whenever it makes the context available.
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
        // Only the first call injects. Repeated callbacks or direct calls see the flag and return.
        if (!injected) {
            // The flag is set ahead of the injection call, so a call made during injection will
            // not inject again.
            injected = true;
            ((TransactionsActivityInjector)(((GeneratedComponentManager<?>)(UnsafeCasts.unsafeCast(this))).generatedComponent())).injectTransactionsActivity(((TransactionsActivity)(UnsafeCasts.unsafeCast(this))));
        }
    }
}
