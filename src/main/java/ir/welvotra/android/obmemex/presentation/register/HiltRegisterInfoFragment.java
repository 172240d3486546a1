/*
 * Ties the registration-info fragment to Hilt. On attach it lets the superclass attach, caches a
 * context wrapper, and then injects through the ObmemexRegisterComponent taken from
 * generatedComponent on this. getContext, onGetLayoutInflater and the activity check all depend on
 * that wrapper staying cached for the life of the instance.
 */
package ir.welvotra.android.obmemex.presentation.register;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.drabetix.ObmemexRegisterComponent;
import app.support.CustomerSupportBaseFragment;

/**
 * Base for ObmemexRegisterInfoFragment that supplies a Hilt context wrapper and injects through
 * ObmemexRegisterComponent once. The concrete fragment must be a ObmemexRegisterInfoFragment.
 */
public abstract class HiltRegisterInfoFragment extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Starts false in the constructor and becomes true on the first inject, so injection happens
     * at most once.
     */
    public boolean injected71;

    public HiltRegisterInfoFragment(Integer contentLayoutId, boolean firstFlag, boolean secondFlag) {
        super(contentLayoutId, firstFlag, secondFlag);
        this.contextReady = false;
        this.injected71 = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Two attach calls with different activities fail this check, since the wrapper from the
        // first call is kept.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are set together and only while contextWrapper is null, so later calls
            // change neither.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext is null; with contextReady false the result is
        // null, and with it true the old wrapper is returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected71) {
            this.injected71 = true;
            ((ObmemexRegisterComponent)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ObmemexRegisterInfoFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A wrapper is made on each call from the inflater, separate from contextWrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
