package com.cyvirel.app.activities.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BasePresenterActivity;

import app.inject.Identity;
import app.inject.ObjectSupplier;

import app.analytics2.MainInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for injectable activities in the main package.
 *
 * This abstract class provides automatic dependency injection
 * using the activity's onContextAvailable event.
 */
public abstract class InjectableMainActivity extends BasePresenterActivity {

    /**
     * Flag indicating whether injection has already occurred
     * to prevent duplicate injection.
     */
    public boolean injected = false;

    /**
     * Constructor that registers a listener to inject dependencies
     * once the context is available.
     */
    public InjectableMainActivity() {
        // Register the context listener
        registerContextListener();
    }

    /**
     * Registers a listener to inject dependencies when the context is available.
     */
    private void registerContextListener() {
        // Add the context listener
        addOnContextAvailableListener(new OnContextAvailableListener() {
            // Context-available listeners fire before onCreate, so injected fields are set before
            // any onCreate code reads them.
            @Override
            public void onContextAvailable(Context context) {
                // Inject dependencies
                onComponentReady();
            }
        });
    }

    /**
     * Injects the dependencies of the [MainActivity], once only.
     */
    @Override
    public void onComponentReady() {
        // Repeat calls do nothing. The flag is set before injecting, so a failed injection is not
        // retried.
        if (!injected) {
            injected = true;
            // Inject through the generated component
            GeneratedComponentManager<?> component = (GeneratedComponentManager<?>) Identity.passThrough(this);
            // component.get() must return a MainInjector, and this activity must be a
            // MainActivity; otherwise these casts throw ClassCastException.
            MainInjector injector = (MainInjector) component.generatedComponent();
            injector.injectMain((MainActivity) Identity.passThrough(this));
        }
    }
}
