package com.cyvirel.app.activities.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;

import app.inject.Identity;
import app.inject.ObjectSupplier;

import app.analytics2.SubMenuInjector;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for injectable activities in the main package.
 *
 * This abstract class provides automatic dependency injection
 * using the activity's onContextAvailable event.
 */
public abstract class InjectableSubMenuActivity extends BaseToolbarActivity {

    /**
     * Flag indicating whether injection has already occurred
     * to prevent duplicate injection.
     */
    public boolean injected = false;

    /**
     * Constructor that registers a listener to inject dependencies
     * once the context is available.
     */
    public InjectableSubMenuActivity() {
        // Register the context listener
        registerContextListener();
    }

    /**
     * Registers a listener to inject dependencies when the context is available.
     */
    private void registerContextListener() {
        // Add the context listener
        addOnContextAvailableListener(new OnContextAvailableListener() {
            // Context-available listeners fire before onCreate, so SubMenuActivity's
            // menuRepository and screenHelper are set before its onCreate uses them.
            @Override
            public void onContextAvailable(Context context) {
                // Inject dependencies
                onComponentReady();
            }
        });
    }

    /**
     * Injects the dependencies of the [SubMenuActivity], once only.
     */
    @Override
    public void onComponentReady() {
        // Repeat calls do nothing. The flag is set before injecting, so a failed injection is not
        // retried.
        if (!injected) {
            injected = true;
            // Inject through the generated component
            GeneratedComponentManager<?> component = (GeneratedComponentManager<?>) Identity.passThrough(this);
            // component.generatedComponent() must return a SubMenuInjector, and this activity must
            // be a SubMenuActivity; otherwise these casts throw ClassCastException.
            SubMenuInjector injector = (SubMenuInjector) component.generatedComponent();
            injector.injectSubMenu((SubMenuActivity) Identity.passThrough(this));
        }
    }
}
