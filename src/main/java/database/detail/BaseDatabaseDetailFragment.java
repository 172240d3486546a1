/*
 * Base dialog fragment that wires a DatabaseDetailFragment into its Hilt component. On attach it
 * builds a component-wrapped context once, then injects the fragment once through the lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapped
 * context, so later lookups and inflated views see the component. The injected and
 * componentContext fields keep repeated attach calls from redoing work.
 */
package database.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.ObjectSupplier;
import app.inject.Identity;
import app.inject.Preconditions;

import app.resources14.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ir.welvotra.android.core.beltavik.presentation.database.detail.DatabaseDetailFragment;

public abstract class BaseDatabaseDetailFragment extends BaseDialogFragment implements ObjectSupplier {
    /**
     * Wrapped host context; created on first need and reused, never replaced afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * Lets getContext keep returning the wrapped context when the host context is gone; set only
     * at the moment componentContext is created.
     */
    public boolean contextReady = false;
    /**
     * Monitor guarding the first creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager assigned under the lock is visible to the unlocked null check in
     * getComponentManager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set before injection runs, so any later call to injectFragment does nothing.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the existing wrapper resolves to this same
        // activity; attaching to a different activity fails the state check instead of reusing a
        // stale wrapper.
        boolean ready = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(
                ready,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentContext();
        injectFragment();
    }

    public BaseDatabaseDetailFragment(Integer layoutId, boolean firstFlag, boolean secondFlag) {
        super(layoutId, firstFlag, secondFlag);
    }

    /**
     * Runs at most once in effect: later calls see a non-null componentContext and return, so
     * contextReady keeps the value read at first creation.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is absent and contextReady is false. When
        // contextReady is true, componentContext was already created alongside it, so the
        // following init call cannot wrap a null context.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked creation: the outer check skips locking once a manager exists, and the
        // inner check stops two racing first calls from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Factory for the manager; getComponentManager calls it at most once per fragment.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injection needs the component from provideValue, and the cast requires the value from
     * Identity.passThrough(this) to be a DatabaseDetailFragment, otherwise a ClassCastException
     * follows.
     */
    public void injectFragment() {
        if (!injected) {
            // The flag is set before inject is called, so a second call reached during or after
            // injection does not inject again.
            injected = true;
            ((DatabaseDetailInjector) provideValue())
                    .inject((DatabaseDetailFragment) Identity.passThrough(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the default inflater into a component-wrapped context so that views inflated by
        // this fragment resolve against the component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
