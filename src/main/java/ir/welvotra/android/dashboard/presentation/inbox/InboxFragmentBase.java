/*
 * Supplies an InboxFragment with a component-wrapped context and injects it once attached.
 * ensureContext builds the wrapper lazily from super.getContext() and caches it. getContext serves
 * it, both onAttach overloads create it before inject hands the fragment to injectInboxFragment,
 * and onGetLayoutInflater clones the inflater with a new wrapper.
 */
package ir.welvotra.android.dashboard.presentation.inbox;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import inbox.InboxFragmentInjector;

import app.support.CustomerSupportBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract   class InboxFragmentBase extends CustomerSupportBaseFragment {
    public InboxFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    /**
     * Built once from the host context and kept; nothing here clears it, so later calls reuse the
     * first wrapper.
     */
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // With contextReady false, a null host context, before attach or after detach, yields null
        // instead of the cached wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    public boolean injected = false;
    @Override
    public void inject(){
        if (!injected) {
            injected = true;
            ((InboxFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInboxFragment((InboxFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // checkState compares the activity behind the cached wrapper with the new one; a mismatch
        // means the instance was kept across activities, and the check fails.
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
         // When both overloads run during one attach, the null check in ensureContext and the
         // injected flag turn the second call into a no-op.
         inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
