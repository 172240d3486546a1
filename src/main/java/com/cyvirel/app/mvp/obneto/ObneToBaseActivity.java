/*
 * Injects an ObneToActivity's dependencies once, when the activity first gets a context. The
 * instance initializer registers the listener, and the injected flag blocks a second injection if
 * the listener fires again. The component comes from what Identity.passThrough(this) returns, cast
 * to ObjectSupplier.
 */
package com.cyvirel.app.mvp.obneto;

import app.obneto.ObneToComponent;

import app.resources11.BasePresenterActivity;

import app.inject.ObjectSupplier;
import app.inject.Identity;

/**
 * Injects ObneToActivity when a context becomes available, so obnetoPresenter is set
 * before createPresenter returns it.
 */
public abstract class ObneToBaseActivity extends BasePresenterActivity {
    public boolean injected = false;

    {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(context -> onComponentReady());
    }

    @Override
    public void onComponentReady() {
        if (!injected) {
            injected = true;
            ObneToComponent component =
                    (ObneToComponent) ((ObjectSupplier) Identity.passThrough(this)).provideValue();
            component.inject((ObneToActivity) Identity.passThrough(this));
        }
    }
}
