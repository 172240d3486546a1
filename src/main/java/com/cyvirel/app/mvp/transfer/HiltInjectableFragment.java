/*
 * Base fragment that injects its dependencies once, when it is attached, using a component that a
 * holder builds on first request. Both onAttach overloads cache a wrapper around the host context
 * and then call injectFragment. injectFragment casts the supplied component to
 * CardTransferFragmentInjectable and injects this fragment, cast to CardTransferInquiryFragment.
 * getContext and onGetLayoutInflater return wrapped contexts instead of the raw host context.
 */
package com.cyvirel.app.mvp.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;
import app.cardtransfer.CardTransferFragmentInjectable;
import app.cardtransfer.CardTransferInquiryFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltInjectableFragment extends BasePresenterFragment implements ObjectSupplier {


    /**
     * Set before inject runs, so a second attach returns early and injection happens at most once
     * per instance.
     */
    public boolean injected = false;

    // Cached ContextWrapper for this Fragment
    public ContextWrapper contextWrapper;

    // Whether we have a fallback context
    public boolean hasFallbackContext = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A cached wrapper means the fragment was attached before; attaching to a different
        // activity fails this check instead of keeping a wrapper bound to the old one.
        ContextWrapper wrapper = contextWrapper;
        // Check if the wrapper still has the same base reference.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectFragment();
    }


    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only while contextWrapper is null, so later attaches and getContext calls
            // reuse the first wrapper and the flag read here.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasFallbackContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    // The fragment's component, made once by its component manager; injectFragment reads it.
    public FragmentComponentHolder componentManager;

    @Override
    public Object provideValue() {
        // Created on the first request and then reused, so every call returns the same holder's
        // component.
        if (componentManager == null) {
            componentManager = new FragmentComponentHolder(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void injectFragment() {
        if (injected) {
            return;
        }
        injected = true;

        ((CardTransferFragmentInjectable) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).inject((CardTransferInquiryFragment) Identity.passThrough(this)
        );

    }

    @Override
    public Context getContext() {
        // Once the fragment is detached, super.getContext() is null; the cached wrapper is still
        // returned only if hasFallbackContext was set when wrapping.
        if (super.getContext() == null && !hasFallbackContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }


}
