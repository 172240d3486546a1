/*
 * Wires Hilt injection into a presenter fragment by hand. On attach, it wraps the host context in
 * a Hilt context wrapper once and injects members once through the generated component, cast to
 * ReportFragmentInjector. getContext and the layout inflater then hand out that wrapper, so views
 * resolve against the fragment's component. ensureContext runs before inject in both onAttach
 * overloads, and the fragment must not be reattached to a different activity.
 */
package com.cyvirel.app.mvp.payment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseFragment extends BasePresenterFragment {

    public ContextWrapper contextWrapper;
    /**
     * Set from whether the get-context fix is disabled. When it is true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    public boolean contextReady = false;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the existing wrapper belongs to this same activity.
        // A second attach to another activity throws.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    /**
     * The null check makes this run once per instance, so repeated attaches reuse the first
     * wrapper.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's members once through the generated component.
    public void inject() {
        // The injected flag makes the second of the two onAttach calls a no-op. inject takes a
        // ReportFragment, so the concrete subclass must be one.
        if (!injected) {
            injected = true;
            ((ReportFragmentInjector) generatedComponent())
                    .inject((ReportFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Once detached, this returns null unless the fix is disabled, in which case the stored
        // wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        ensureContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt wrapper so that inflated views see this fragment's
        // component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
