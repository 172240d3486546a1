package ir.welvotra.android.dashboard.presentation.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.support.CustomerSupportBaseFragment;

import app.dashboard6.HomeFragmentComponent;

import v8.f;

import app.inject.c;
import app.inject.d;
import app.inject.e;

public abstract   class HomeFragmentBase extends CustomerSupportBaseFragment {
    public HomeFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    /**
     * Runs once. The wrapper and contextReady are fixed by the first host context seen.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextReady = r8.a_2.a(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Null only if the host context is gone and contextReady is false. Otherwise the
        // first-built wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    /**
     * One attach runs both onAttach overloads, and this flag keeps injection to a single call.
     */
    public boolean injected = false;
    @Override
    public void inject(){
        if (!injected) {
            injected = true;
            ((HomeFragmentComponent) ((c) e.a(this)).W3()).inject((HomeFragment) e.a(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on the first attach, when componentContext is still null. After that, it requires
        // re-attachment to the same activity.
        d.c(
            componentContext == null || f.d(componentContext) == activity,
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
        // This is a clone, so the inflater supplied by super keeps its own context.
        return layoutInflater.cloneInContext(f.c(layoutInflater, this));
    }
}
