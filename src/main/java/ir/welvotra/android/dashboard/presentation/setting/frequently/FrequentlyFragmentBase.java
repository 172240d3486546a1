package ir.welvotra.android.dashboard.presentation.setting.frequently;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.dashboard.frequently.FrequentlyInjector;

import app.support.CustomerSupportBaseFragment;

import v8.f;

import app.inject.c;
import app.inject.d;
import app.inject.e;

public abstract class FrequentlyFragmentBase extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix=false;

    public FrequentlyFragmentBase(Integer contentLayoutId, boolean autoConfig,
                                  boolean navigationBar) {
        super(contentLayoutId, autoConfig, navigationBar);
    }

    /**
     * The androidx Fragment calls onAttach(Activity) from onAttach(Context), so both overloads run
     * per attach; injected limits this to one injection.
     */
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
        // Holds on first attach, when no wrapper exists yet.
        d.c(this.contextWrapper == null || f.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        // Built once and kept. Reads super.getContext() to avoid recursing through getContext()
        // below.
        if(this.contextWrapper == null)
        {
            this.contextWrapper = f.b(super.getContext(), this);
            this.disableGetContextFix = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With disableGetContextFix set, the existing wrapper is returned even after detach
        // instead of null.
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
        if(!this.injected){
            // Set first, so a failed injection is not retried.
            this.injected = true;
            ((FrequentlyInjector)(((c)(e.a(this))).W3())).injectFrequentlyFragment(((FrequentlyFragment)(e.a(this))));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // A clone, so the parent's inflater is left unchanged.
        return superInflater.cloneInContext(f.c(superInflater, this));
    }
}
