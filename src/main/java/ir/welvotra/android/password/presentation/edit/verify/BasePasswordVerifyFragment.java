/*
 * Prepares a password verify fragment on attach by wrapping its host context and injecting its
 * dependencies once. ensureContext builds contextWrapper and reads the get-context flag on its
 * first call only. inject then gives this fragment, cast to PasswordVerifyFragment, to the
 * PasswordVerifyFragmentInjector from generatedComponent(). getContext and onGetLayoutInflater
 * expose wrapped contexts from then on.
 */
package ir.welvotra.android.password.presentation.edit.verify;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import passwordverify.PasswordVerifyFragmentInjector;

import app.support.CustomerSupportBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BasePasswordVerifyFragment extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasBaseContext = false;
    /**
     * Shared by both onAttach overloads, so injection happens a single time per fragment instance.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper previousContextWrapper = this.contextWrapper;
        // If a wrapper already exists, the activity it was built from must equal the new activity;
        // a mismatch fails here instead of reusing the old wrapper.
        Preconditions.checkState(previousContextWrapper == null || FragmentComponentManager.findActivity(previousContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    public BasePasswordVerifyFragment(Integer layout, boolean hasTitle, boolean isFullScreen) {
        super(layout, hasTitle, isFullScreen);
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: once detached, super.getContext() is null; with hasBaseContext false the result
        // is null, and with it true the old wrapper is still returned.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PasswordVerifyFragmentInjector) UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this).generatedComponent()).injectInto(UnsafeCasts.<PasswordVerifyFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater originInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapped for this fragment rather than the inflater's
        // own context.
        return originInflater.cloneInContext(FragmentComponentManager.createContextWrapper(originInflater, this));
    }
}
