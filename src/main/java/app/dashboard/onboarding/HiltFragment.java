/*
 * Base over MessageDialog that wires Hilt injection into the fragment. On attach it wraps the host
 * context once, then injects itself once through a FragmentInjector obtained from a lazily created
 * FragmentComponentHolder. getContext and the layout inflater both return wrapped contexts tied to
 * this fragment. The wrapper, the context flag and the injected flag are set on the first attach
 * and kept afterwards.
 */
package app.dashboard.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.MessageDialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltFragment extends MessageDialog implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * holder to other threads.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Records whether the getContext fix is disabled; getContext uses it to decide whether a
     * missing base context yields null.
     */
    public boolean contextChecked = false;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps injection to a single run.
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
        // Throws IllegalStateException if a wrapper already exists for a different activity, since
        // the first wrapper is reused and would point at the old host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        // Built only on the first call; later attaches and getContext calls reuse this wrapper.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentHolder getComponentManager() {
        // The unlocked check avoids synchronizing on every call; the second check inside the lock
        // stops two threads from each creating a holder.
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
     * Factory hook run at most once by getComponentManager; a subclass may override it to supply
     * another holder.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before calling the component, so a repeat call returns early even if
        // injection throws; the component must implement FragmentInjector and this object must be
        // an OnboardingFragment, or the casts fail with ClassCastException.
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((OnboardingFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the fix flag was not disabled;
        // otherwise it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the framework inflater with a wrapper built around it, so views inflated here get
        // a context tied to this fragment.
        return inflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflaterOnGetLayoutInflater, this));
    }
}
