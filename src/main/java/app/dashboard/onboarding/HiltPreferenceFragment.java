/*
 * Base over BaseDialogFragment that wires Hilt injection into the fragment. The first attach wraps
 * the host context, lazily builds a FragmentComponentHolder under a lock and injects itself once
 * through ActivityComponentInjector as a WizardPageFragment. getContext returns that wrapper, and
 * the layout inflater is cloned with its own fragment-scoped wrapper. The wrapper, the context
 * flag and the injected flag are set on the first attach and never cleared.
 */
package app.dashboard.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltPreferenceFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in getComponentManager makes the finished holder
     * visible across threads.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Set in ensureContext from the base context; getContext returns null for a missing base
     * context only while this is false.
     */
    public boolean contextChecked = false;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Passes its three arguments unchanged to BaseDialogFragment and adds no state of its own.
     */
    public HiltPreferenceFragment(Integer num, boolean z10, boolean z11) {
        super(num, z10, z11);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException when an earlier wrapper belongs to a different activity,
        // because that wrapper is kept rather than rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        // Runs once; every later call keeps the wrapper and flag from the first attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentHolder getComponentManager() {
        // The first null check skips locking once the holder exists; the check inside the lock
        // makes sure only one holder is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called at most once through getComponentManager; subclasses may override it to return a
     * different holder.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set first, so a retry returns early even after a failed injection; the
        // component must implement ActivityComponentInjector and this object must be a
        // WizardPageFragment, or a ClassCastException follows.
        this.injected = true;
        ((ActivityComponentInjector) generatedComponent()).injectFragment((WizardPageFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // When the base context is gone and the fix flag is not disabled the result is null; in
        // every other case the stored wrapper is returned, created on demand.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater produced by the base class, so layouts inflated by this fragment
        // receive a context bound to it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
