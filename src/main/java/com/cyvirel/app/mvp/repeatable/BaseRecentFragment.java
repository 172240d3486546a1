/*
 * Sets up Hilt injection for RecentFragment through Hilt's fragment managers. On attach it wraps
 * the host context in a component context wrapper, then injects once by passing this fragment,
 * cast to RecentFragment, to showRecent on the generated component. getContext returns that
 * wrapper and creates it lazily. onGetLayoutInflater clones the inflater into a wrapper, so views
 * inflated for the fragment resolve against the same component.
 */
package com.cyvirel.app.mvp.repeatable;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import app.resources11.BaseFragment2;
import app.barcode.scan.RecentFragmentCallback;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Every subclass must be a RecentFragment, since injectFragment casts this to that type.
 */
public abstract class BaseRecentFragment extends BaseFragment2 {
    @Nullable
    private ContextWrapper contextWrapper;
    /**
     * True when the getContext fix flag is disabled; getContext then builds and returns the
     * wrapper even while super.getContext() is null.
     */
    private boolean hasHiltContext = false;

    /**
     * Guards injectFragment, so running both onAttach overloads or a second attach injects only
     * once.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built after super.onAttach, because it wraps super.getContext(), which is
        // set by then; injection follows so the wrapper exists first.
        initContextWrapper();
        injectFragment();
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing context wrapper must belong to the activity being attached.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectFragment() {
        if (!injected) {
            // The flag is set before the injection call, so a re-entrant call during injection
            // does nothing.
            injected = true;
            ((RecentFragmentCallback) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).showRecent((RecentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Without a host and without a super context there is nothing to wrap.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflate views within the wrapped component context.
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
