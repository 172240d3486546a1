/*
 * Wraps a HomeFragment's context for its component and injects the fragment when attached.
 * ensureContext caches one wrapper built from the superclass context. getContext returns it,
 * onAttach builds it and then calls inject, and onGetLayoutInflater clones the inflater around a
 * fresh wrapper so inflated views use it.
 */
package ir.welvotra.android.dashboard.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.support.CustomerSupportBaseFragment;

import app.dashboard6.HomeFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract   class HomeFragmentBase extends CustomerSupportBaseFragment {
    public HomeFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    /**
     * Captured from the fix flag on the first wrap; when true, getContext keeps answering with the
     * wrapper after super.getContext() becomes null.
     */
    public boolean contextReady = false;
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Null only while the host context is absent and contextReady is false, for example before
        // the first attach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    public boolean injected = false;
    @Override
    public void inject(){
        // The flag is flipped before injecting, so repeat calls from either onAttach overload do
        // nothing.
        if (!injected) {
            injected = true;
            ((HomeFragmentComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper already exists, the activity it resolves to must be the one attaching now;
        // reattaching a kept instance to another activity fails here.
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
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
