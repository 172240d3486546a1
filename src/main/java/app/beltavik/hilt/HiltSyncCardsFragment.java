/*
 * Gives a dialog fragment Hilt-style injection. On attach it wraps the host context, lazily builds
 * a per-fragment component holder, and injects itself once through SyncCardsInjector as a
 * SyncCardsFragment. getContext, the layout inflater and the default ViewModel factory are all
 * routed through that wrapper or component, so views and ViewModels see the injected bindings. The
 * null check on the wrapper and the injected flag turn every onAttach after the first into a
 * no-op.
 */
package app.beltavik.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;



import app.resources14.BaseDialogFragment;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;

import ir.welvotra.android.core.beltavik.presentation.cards.SyncCardsFragment;

import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltSyncCardsFragment extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {

    /**
     * Created on the first attach from the base context and kept afterwards; onAttach(Activity)
     * checks later attaches against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds the get-context fix flag; when true, getContext returns the wrapper even with no base
     * context attached.
     */
    public boolean contextInjected = false;
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * holder to other threads.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops the two onAttach overloads, which both call injectFragment, from injecting members
     * twice.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one, so this check fails instead.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    public HiltSyncCardsFragment(Integer layoutId, boolean cancelable, boolean fullScreen) {
        super(layoutId, cancelable, fullScreen);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Reads super.getContext directly, because calling the overridden getContext here
            // would recurse back into this method.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        // Gets the component from the holder, which getComponentManager creates on first use.
        return getComponentManager().generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Same result as provideValue; it is the GeneratedComponentManager entry point.
        return provideValue();
    }

    @Override
    public Context getContext() {
        // Without an attached context, null is returned unless the flag allows the wrapper
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so ViewModels requested from this fragment can be resolved
        // through the component.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking: the unlocked read skips the lock once the holder exists, and the
        // second check under the lock stops two racing threads from each creating one.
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
     * Overridable hook, called at most once per fragment while componentLock is held.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void injectFragment() {
        if (!injected) {
            // The flag is set before the call, so a nested attach during injection does not inject
            // again; the casts throw ClassCastException unless the component implements
            // SyncCardsInjector and the passed object is a SyncCardsFragment.
            injected = true;
            ((SyncCardsInjector) provideValue()).injectSyncCardsFragment((SyncCardsFragment) Identity.passThrough(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper, so views inflated for this fragment receive the
        // wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
