/*
 * Attaches dependency injection to a fragment. On either onAttach, ensureContext first wraps the
 * host context together with this fragment, once only, and inject then runs. inject obtains the
 * generated component through a cast to GeneratedComponentManager, casts it to FrequentlyInjector
 * and calls injectFrequentlyFragment on the concrete FrequentlyFragment, guarded so this happens
 * at most once. getContext returns the cached wrapper, and the layout inflater is cloned onto a
 * wrapper as well.
 */
package ir.welvotra.android.dashboard.presentation.setting.frequently;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.dashboard.frequently.FrequentlyInjector;

import app.support.CustomerSupportBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class FrequentlyFragmentBase extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix=false;

    public FrequentlyFragmentBase(Integer contentLayoutId, boolean autoConfig,
                                  boolean navigationBar) {
        super(contentLayoutId, autoConfig, navigationBar);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Fails fast when a wrapper already exists for a different activity than the one passed
        // in. A fragment reattached to a new host would otherwise keep the old wrapper.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        // Lazily creates the wrapper. A null check alone gates it, so the context seen at the
        // first call is the one kept.
        if(this.contextWrapper == null)
        {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is null and the fix flag was not disabled. In
        // every other case, the wrapper is ensured and returned.
        if(super.getContext() == null && !this.disableGetContextFix)
            return null;
        else
        {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    public boolean injected=false;
    @Override
    public void inject() {
        // Setting the flag before the component call means a second onAttach, or a reentrant call,
        // skips injection.
        if(!this.injected){
            this.injected = true;
            ((FrequentlyInjector)(((GeneratedComponentManager<?>)(UnsafeCasts.unsafeCast(this))).generatedComponent())).injectFrequentlyFragment(((FrequentlyFragment)(UnsafeCasts.unsafeCast(this))));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone receives a wrapper built from the parent inflater and this fragment, so views
        // inflated by this fragment see the fragment-bound context.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
}
