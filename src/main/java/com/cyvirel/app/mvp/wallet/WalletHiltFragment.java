/*
 * Wraps a presenter fragment's context for Hilt and injects it once as a WalletSettingFragment
 * through WalletFragmentComponent, so each subclass must be that fragment type. Each onAttach
 * overload builds the wrapper before injecting, so injection already sees the wrapped context. The
 * injected flag makes repeated or chained attach calls harmless.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;
import app.resources11.Presenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class WalletHiltFragment<P extends Presenter> extends BasePresenterFragment<P> {
    public ContextWrapper contextWrapper;
    public boolean contextAvailable = false;
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach is accepted only if it belongs to this same activity; a
        // reattach to a different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // With the fix flag disabled, getContext still returns the wrapper once the host
            // context is null.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectFragment() {
        if (!injected) {
            // The flag is set before the call, so an attach that arrives during injection does not
            // inject again.
            injected = true;
            ((WalletFragmentComponent) generatedComponent()).injectFragment((WalletSettingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only after the host context is gone with the flag unset.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries this fragment's wrapper, so inflated views resolve the Hilt
        // context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
