/*
 * Prepares a presenter fragment for Hilt-style injection: either onAttach overload builds a
 * component-aware context wrapper once and then injects the fragment once. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context, so views and lookups
 * see the injection-aware context. The flags keep wrapper creation and injection idempotent across
 * repeated attach calls.
 */
package com.cyvirel.app.mvp.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.resources11.BasePresenterFragment;
import app.resources11.Presenter;

public abstract class BaseWalletFragment<P extends Presenter> extends BasePresenterFragment<P> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext = false;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach is allowed only when the existing wrapper resolves to the same activity;
        // a different activity fails the state check.
        boolean valid = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    private void initContext() {
        if (contextWrapper == null) {
            // Created only on the first call and reused afterwards; disableGetContext is read from
            // that same first context.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((WalletSettingComponent) generatedComponent()).injectPresenter((WalletPermissionSettingFragment) Identity.passThrough(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, null is returned unless the fix flag is disabled, in which case the
        // wrapper is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a fresh wrapper of itself, so inflated views resolve
        // through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
