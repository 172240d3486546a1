package com.cyvirel.app.activities.legacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;
import app.resources11.Presenter;

import app.inject.Identity;

import paymentinjection.PaymentInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for injectable activities in the legacy package.
 *
 * This abstract class provides automatic dependency injection
 * using the activity's onContextAvailable event.
 */
public abstract class InjectableFragmentActivity<P extends Presenter, V> extends BasePresenterActivity {

    /**
     * Flag indicating whether injection has already occurred
     * to prevent duplicate injection.
     */
    public boolean injected = false;

    /**
     * Constructor that registers a listener to inject dependencies
     * once the context is available.
     */
    public InjectableFragmentActivity() {
        // Register the context listener
        registerContextListener();
    }

    /**
     * Registers a listener to inject dependencies when the context is available.
     */
    private void registerContextListener() {
        // Add the context listener
        addOnContextAvailableListener(new OnContextAvailableListener() {
            // Context-available listeners fire before onCreate, so injected fields are ready when
            // onCreate runs.
            @Override
            public void onContextAvailable(Context context) {
                // Inject dependencies
                injectDependencies();
            }
        });
    }

    /**
     * The presenter createPresenter made, as the screen's own presenter type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) super.getPresenter();
    }

    /**
     * Injects the dependencies of the [PaymentActivity], once only.
     */
    public void injectDependencies() {
        // Repeat calls do nothing. The flag is set before injecting, so a failed injection is not
        // retried.
        if (!injected) {
            injected = true;
            // Inject through the generated component
            GeneratedComponentManager<?> component = (GeneratedComponentManager<?>) Identity.passThrough(this);
            // component.generatedComponent() must return a PaymentInjector, and this activity must
            // be a PaymentActivity; otherwise these casts throw ClassCastException.
            PaymentInjector injector = (PaymentInjector) component.generatedComponent();
            injector.injectPayment((PaymentActivity) Identity.passThrough(this));
        }
    }

}
