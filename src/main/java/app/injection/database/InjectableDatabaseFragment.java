/*
 * Adds once-only member injection and a wrapped host context to a dialog fragment base. Attaching
 * builds the ContextWrapper from the superclass context a single time, stores the
 * FragmentGetContextFix result, and then asks the lazily built component holder to inject this
 * fragment as a DatabaseFragment. Later getContext calls return that wrapper, the layout inflater
 * is cloned around a wrapper for this fragment, and the ViewModel factory is built from this
 * fragment and the default factory.
 */
package app.injection.database;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;

import ir.welvotra.android.core.beltavik.presentation.database.DatabaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class InjectableDatabaseFragment  extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Stores the FragmentGetContextFix-disabled result rather than any injection state; while
     * false, getContext returns null once the superclass context is gone.
     */
    public boolean injected = false;
    public ContextWrapper hostContext;
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();
    /**
     * Guard for inject(); it becomes true the moment injection starts.
     */
    public boolean injectionDone = false;

    /**
     * Passes all three arguments to BaseDialogFragment unchanged.
     */
    public InjectableDatabaseFragment(Integer layoutId, boolean firstFlag, boolean secondFlag) {
        super(layoutId, firstFlag, secondFlag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContext runs, so on a first attach it is still null and the check
        // passes.
        ContextWrapper contextWrapper = this.hostContext;
        // The condition is true on first attach (hostContext still null) or when
        // FragmentComponentManager.findActivity(hostContext) is this same activity. It is passed to
        // d.c with the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.hostContext == null) {
            // Built only once; every later getContext call returns this same wrapper.
            this.hostContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override

    public Context getContext() {
        // Example: after detach super.getContext() is null, so with the flag false this returns
        // null, and with it true it returns the stored wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContext();
        return this.hostContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        // The outer check skips locking once the holder exists; the inner one, under
        // componentLock, keeps concurrent callers from building two.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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

    // Runs the member injection only once.
    public void inject() {
        if (!this.injectionDone) {
            // Set before the component call, so nested or repeated attach calls skip injection,
            // and a failed injectDatabaseFragment is never retried.
            this.injectionDone = true;
            ((FragmentInjector) generatedComponent()).injectDatabaseFragment((DatabaseFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);

        // Clones the superclass inflater with a wrapper bound to this fragment, so views inflated
        // from it receive that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
