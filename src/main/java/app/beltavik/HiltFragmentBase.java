/*
 * Base for a dialog fragment that sets up dependency injection when it is attached. It wraps the
 * host context, builds one component holder per fragment on first use, and injects the concrete
 * InfoFragment at most once. Either onAttach overload first calls inject() to create the context
 * wrapper and then injectOnce(). injectOnce() asks provideValue() for the generated component and
 * casts it to InfoFragmentInjector. getContext() and onGetLayoutInflater() hand out wrapped
 * contexts, so callers and inflated views see the wrapper rather than the raw host context.
 */
package app.beltavik;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;



import app.resources14.BaseDialogFragment;

import ir.welvotra.android.core.beltavik.presentation.info.InfoFragment;

import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltFragmentBase extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {
    /**
     * Created by the first inject() call and reused afterwards; once it is non-null, later
     * inject() calls do nothing.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked lock in getComponentManager publishes the fully built holder
     * to other threads.
     */
    public volatile FragmentComponentHolder componentHolder;
    /**
     * Holds the result of isFragmentGetContextFixDisabled, sampled together with the wrapper; when
     * true, getContext() keeps returning the wrapper even after the base context is gone.
     */
    public boolean contextChecked = false;
    /**
     * Guards creation of componentHolder.
     */
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so a second onAttach does not inject again.
     */
    public boolean injected = false;

    public HiltFragmentBase(Integer contentLayoutId, boolean firstOption, boolean secondOption) {
        super(contentLayoutId, firstOption, secondOption);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattachment to a different activity: an existing wrapper must resolve to this
        // same activity, otherwise checkState fails with the message below.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be " +
                        "retained.");
        inject();
        injectOnce();
    }

    private void inject() {
        // Only the first call builds the wrapper, and the flag is read from the unwrapped base
        // context at the same moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        // Resolves the component through the holder that getComponentManager creates on first use;
        // generatedComponent() delegates here, so both calls go through the same holder.
        return getComponentManager().generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        return provideValue();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When detached and the flag is false, this reports no context; in every other case it
        // makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        inject();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to ViewModelFactories.getFragmentFactory and
        // returns whatever that call produces.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking: the unlocked read skips the lock once the holder is set, and the
        // locked re-check stops two threads from both creating one.
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = createComponentManager();
                }
            }
        }
        return this.componentHolder;
    }

    /**
     * Override point; the default builds a holder bound to this fragment.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void injectOnce() {
        // The flag is set before injecting, so the injector call runs at most once per instance
        // even though both onAttach overloads call this method.
        if (!this.injected) {
            this.injected = true;
            ((InfoFragmentInjector) provideValue()).injectInfoFragment(
                    (InfoFragment) Identity.passThrough(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the framework inflater with a context wrapper around it, so inflated views
        // receive the wrapped context.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
