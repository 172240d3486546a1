/*
 * Wraps the QR generator fragment's context for Hilt and injects the fragment once through
 * ObmemexInjector. The attach path runs the superclass attach, then ensureContext, then inject, in
 * that order. getContext and onGetLayoutInflater rely on the wrapper that ensureContext caches.
 * The concrete subclass must be a QrGeneratorFragment, since inject casts this to that type.
 */
package ir.welvotra.android.obmemex.presentation.main.qr;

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
import app.support.CustomerSupportBaseFragment;
import app.obmemex.ui.ObmemexInjector;
import app.obmemex.ui.QrGeneratorFragment;

public abstract class HiltQrFragmentBase
extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Set to true before the component call, so a second attach or a direct call to inject does
     * nothing.
     */
    public boolean injected66;

    public HiltQrFragmentBase(Integer contentLayoutId, boolean firstFlag, boolean secondFlag) {
        super(contentLayoutId, firstFlag, secondFlag);
        this.contextReady = false;
        this.injected66 = false;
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
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read only once, together with the wrapper, so a change to the flag after
            // first use is not seen.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With a null base context and the flag false, callers get null rather than a wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected66) {
            this.injected66 = true;
            ((ObmemexInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((QrGeneratorFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a fresh wrapper around the inflater rather than reusing contextWrapper,
        // so inflated views see a Hilt-aware context tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
