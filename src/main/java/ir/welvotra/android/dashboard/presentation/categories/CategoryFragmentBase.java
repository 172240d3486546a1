/*
 * Gives a CategoryFragment a component-backed context and injects it on attach. Each onAttach
 * overload builds the wrapper through ensureContext and then runs inject, which passes the
 * fragment to injectCategoryFragment on its component. getContext and onGetLayoutInflater both
 * hand out wrapped contexts, so callers and inflated views see the wrapper rather than the host's
 * own context.
 */
package ir.welvotra.android.dashboard.presentation.categories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.support.CustomerSupportBaseFragment;

import dashboard.di.CategoryFragmentMembersInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract   class CategoryFragmentBase extends CustomerSupportBaseFragment {
    public CategoryFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    /**
     * Read once, when the wrapper is first built; true lets getContext keep returning the cached
     * wrapper after super.getContext() turns null on detach.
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
        // Trace: before attach, both are unset, so null is returned; after attach, the wrapper is
        // returned; after detach, it is still returned only if contextReady was true.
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
            ((CategoryFragmentMembersInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCategoryFragment((CategoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the cached wrapper belongs to another activity, that is, when this instance is
        // attached to a new host after an earlier one.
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
         // Both overloads call ensureContext and inject; their guards turn any repeat into a
         // no-op.
         ensureContext();
         inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the parent inflater untouched. Views of this fragment inflate with the
        // context that FragmentComponentManager.createContextWrapper returns.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
