/*
 * Base for a card fragment that follows the Hilt fragment pattern. On attach it wraps the host
 * context once, then injects the DestCardFragment subclass through ComponentInjector at most once.
 * getContext and the layout inflater both hand out wrapped contexts built by
 * FragmentComponentManager. Code running inside the fragment therefore sees the fragment-scoped
 * context rather than the raw host.
 */
package com.cyvirel.app.activities.card;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.cardmanagement.ComponentInjector;
import app.cardmanagement.DestCardFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.support.CustomerSupportBaseFragment;

public abstract class BaseCardFragment extends CustomerSupportBaseFragment {

    public ContextWrapper contextWrapper;
    public boolean contextAttached = false;
    public boolean injected = false;

    public BaseCardFragment(Integer layoutId, boolean hasTopContainer, boolean fullscreenContainerContent) {
        super(layoutId, hasTopContainer, fullscreenContainerContent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks that a repeat attach targets the same activity the existing wrapper was built on,
        // because the wrapper and the injection are never rebuilt.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            // Records whether the get-context fix is disabled. When it is, getContext keeps
            // returning the wrapper even after super.getContext() becomes null.
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null. contextAttached can only be true once the wrapper
        // exists, so the ensureContext call below never wraps a null context.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ComponentInjector injector =
                    (ComponentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectHolder((DestCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, /* fragment= */ this));
    }
}
