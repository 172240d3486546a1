/*
 * Gives a dialog fragment base that takes part in Hilt injection. Either onAttach overload first
 * builds a component-aware ContextWrapper once, then injects once by handing this instance, as a
 * LogFragment, to the CardBinder reached through a lazily created FragmentComponentHolder.
 * getContext, onGetLayoutInflater and the ViewModel factory all route through that wrapper or
 * component, and the contextWrapper, injected and componentManager fields carry this state across
 * lifecycle calls.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;

import ir.welvotra.android.core.beltavik.presentation.log.LogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltLogFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextReady = false;
    /**
     * Built on first use by getComponentManager; volatile so the unlocked null check there sees a
     * fully assigned holder.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object lock = new Object();
    /**
     * Set by injectFragment so the CardBinder callback runs only once, although both onAttach
     * overloads call it.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean valid = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes when no wrapper exists yet, or when
        // FragmentComponentManager.findActivity of the wrapper is this activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            valid = false;
        }
        // Fails with this message when an earlier attach built the wrapper for a different
        // activity, because the cached wrapper would stay tied to the old one and injection would
        // not rerun.
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    public HiltLogFragment(Integer layoutRes, boolean fullscreen, boolean cancellable) {
        super(layoutRes, fullscreen, cancellable);
    }

    private void initContext() {
        // Runs only while no wrapper exists, so later attaches keep the first one, which the
        // activity check in onAttach relies on.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When contextReady is false, getContext returns null once the base context is gone
            // instead of returning the cached wrapper.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created for this fragment go through Hilt's
        // fragment factory.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // Checked again under the lock so two threads that both saw null create only one
                // holder.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void injectFragment() {
        if (!this.injected) {
            // The flag is set before the callback, so a nested call cannot inject twice; the
            // component must implement CardBinder and this object must be a LogFragment, or the
            // casts fail at run time.
            this.injected = true;
            ((CardBinder) generatedComponent()).onLogFragmentReady((LogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper around the inflater's context, so views inflated through it get
        // the component-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
