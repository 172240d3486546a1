/*
 * Makes the onboarding fragment Hilt-aware: the first attach caches a wrapped context and then
 * injects the fragment through an injector obtained from provideValue. Both onAttach overloads
 * follow the same order: superclass attach, ensureContext, inject. The injected69 flag stops a
 * second run. getContext returns the cached wrapper, while onGetLayoutInflater clones the inflater
 * into a new wrapper on each call.
 */
package ir.welvotra.android.obmemex.presentation.onboarding;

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
import obmemex.onboarding.ObmemexOnboardingFragmentInjector;
import app.support.CustomerSupportBaseFragment;

/**
 * Base for ObmemexOnboardingFragment that provides a Hilt context wrapper and injects the fragment
 * once. Subclasses other than ObmemexOnboardingFragment fail the cast in inject().
 */
public abstract class HiltOnboardingFragment extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * One flag per instance; it is never cleared, so a detached and reattached fragment is not
     * injected again.
     */
    public boolean injected69;

    public HiltOnboardingFragment(Integer contentLayoutId, boolean firstFlag, boolean secondFlag) {
        super(contentLayoutId, firstFlag, secondFlag);
        this.contextReady = false;
        this.injected69 = false;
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
        // A repeat attach to another activity fails this check, because the cached wrapper is kept
        // and points at the first activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once a wrapper exists and the flag is true, this returns the wrapper even when there is
        // no base context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected69) {
            this.injected69 = true;
            ((ObmemexOnboardingFragmentInjector) provideValue()).injectObmemexOnboardingFragment((ObmemexOnboardingFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflated views get a context that resolves to this fragment, built fresh from the
        // inflater on each call.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
