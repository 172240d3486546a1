/*
 * Performs one-time dependency injection for the card management screen. The constructor adds a
 * listener that fires once the activity receives its context, and that listener calls
 * onComponentReady. onComponentReady obtains the CardManagementActivityInjector from this
 * activity's Hilt component.
 */
package com.cyvirel.app.activities.card;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.resources11.BaseToolbarActivity;

import app.cardmanagement.CardManagementActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseCardActivity extends BaseToolbarActivity {

    public boolean injected = false;

    public BaseCardActivity() {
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

    @Override
    public void onComponentReady() {
        // The injected flag stops a second trigger from injecting again. This instance must be a
        // CardManagementActivity, or the cast below fails.
        if (!injected) {
            injected = true;
            CardManagementActivityInjector injector =
                    (CardManagementActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectCardManagementActivity((CardManagementActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
