package com.cyvirel.app.mvp.obneto;

import app.obneto.StandaloneObnetoComponent;

import app.resources11.BasePresenterActivity;

import app.inject.ObjectSupplier;
import app.inject.Identity;

/**
 * Injects the Dagger component into StandaloneObnetoActivity as soon as a context exists,
 * before the subclass's onCreate body runs.
 */
public abstract class StandaloneObnetoBaseActivity extends BasePresenterActivity {
    public boolean injected = false;

    {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(context -> onComponentReady());
    }

    @Override
    public void onComponentReady() {
        // The flag makes injection happen at most once per instance.
        if (!injected) {
            injected = true;
            StandaloneObnetoComponent component =
                    (StandaloneObnetoComponent) ((ObjectSupplier) Identity.passThrough(this)).provideValue();
            component.inject((StandaloneObnetoActivity) Identity.passThrough(this));
        }
    }
}
