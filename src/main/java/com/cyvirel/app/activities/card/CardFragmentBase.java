/*
 * Base for the source card fragment that follows the Hilt fragment pattern. Attaching creates a
 * FragmentComponentManager context wrapper once and runs injection once through
 * ViewHolderInjector. The same wrapper backs getContext, and onGetLayoutInflater clones the
 * inflater into a wrapped context. Views and injected code in the fragment therefore use the
 * fragment's own context.
 */
package com.cyvirel.app.activities.card;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.cardmanagement.SourceCardFragment;
import app.cardmanagement.ViewHolderInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.support.CustomerSupportBaseFragment;

public abstract class CardFragmentBase extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextAttached = false;
    public boolean injected = false;

    public CardFragmentBase(Integer layoutId, boolean hasTopContainer, boolean fullscreenContainerContent) {
        super(layoutId, hasTopContainer, fullscreenContainerContent);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads run the same steps. The null check in ensureContext and the
        // injected flag make a second run a no-op.
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach is reused, so attaching to a different activity is
        // rejected here.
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
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached, unless the fix flag recorded in ensureContext was set. In
        // that case the stored wrapper stays available.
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
            ViewHolderInjector injector =
                    (ViewHolderInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The runtime object must be a SourceCardFragment, otherwise the cast throws.
            injector.injectViewHolder((SourceCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, /* fragment= */ this));
    }
}
