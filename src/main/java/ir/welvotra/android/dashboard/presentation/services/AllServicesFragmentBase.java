/*
 * Connects an AllServicesFragment to its component: on attach it builds a wrapped context, then
 * injects itself through a ServicesInjector. getContext and onGetLayoutInflater both expose the
 * wrapper, so the fragment and its inflated views resolve through it rather than the bare host
 * context.
 */
package ir.welvotra.android.dashboard.presentation.services;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.allservices.ServicesInjector;

import app.support.CustomerSupportBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract   class AllServicesFragmentBase extends CustomerSupportBaseFragment {
    public AllServicesFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Evaluated against the host context at first wrap only; the stored value decides
            // whether getContext keeps returning the wrapper once the fragment is detached.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    public boolean injected = false;
    @Override
    public void inject(){
        // The casts need this to implement GeneratedComponentManager and to be an
        // AllServicesFragment; a ClassCastException surfaces from onAttach, and because the flag
        // is already set, no retry follows.
        if (!injected) {
            injected = true;
            ((ServicesInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AllServicesFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
         ensureContext();
         inject();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
         ensureContext();
         inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the given inflater anew instead of reusing componentContext, and the
        // clone keeps the parent inflater unchanged.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
