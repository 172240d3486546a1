/*
 * Base bottom sheet that ties a dependency component to the fragment lifecycle. On attach it
 * builds a wrapping context once, then gets the component from a lazily created
 * FragmentComponentHolder, casts it to FragmentInjector and hands itself over as a
 * RecentTransactionsBottomSheet, which every subclass must therefore be. getContext returns that
 * wrapper, and the layout inflater is cloned into a context built for this fragment.
 */
package app.dashboard.recent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BottomSheetDialog2;


import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;

import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class InjectableFragment extends BottomSheetDialog2 implements ObjectSupplier, GeneratedComponentManager<Object> {
    /**
     * Created once by initContext and kept afterwards; null until the first attach.
     */
    public ContextWrapper componentContext;
    /**
     * volatile so that the unlocked null check in getComponentManager sees a fully built holder.
     */
    public volatile FragmentComponentHolder componentManagerInstance;
    public final Object componentLock = new Object();
    /**
     * Holds the answer of isFragmentGetContextFixDisabled; when true, getContext keeps returning
     * the wrapper even after super.getContext() becomes null.
     */
    public boolean injected = false;
    /**
     * Set before injectFragment runs, so a second attach never injects again, and neither does a
     * later attach after injectFragment has thrown.
     */
    public boolean injectionDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Only this Activity overload checks the host: a wrapper made under one activity may not
        // be reused under another, while a null wrapper always passes.
        boolean valid = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        return provideValue();
    }

    @Override
    public Context getContext() {
        // Before the first attach, or after detach while the flag is false, this returns null
        // instead of a wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory to ViewModelFactories.getFragmentFactory and returns whatever
        // it builds.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking, so concurrent callers build at most one holder per fragment.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * Overridable hook; getComponentManager calls it only while holding componentLock.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    /**
     * The component must implement FragmentInjector and this object must be a
     * RecentTransactionsBottomSheet, or the casts below throw ClassCastException.
     */
    public void inject() {
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((FragmentInjector) provideValue()).injectFragment((RecentTransactionsBottomSheet) Identity.passThrough(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone is built around a wrapper of the inflater's own context and this fragment, so
        // views inflated through it get that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
