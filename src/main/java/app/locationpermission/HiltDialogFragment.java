/*
 * Gives a bottom sheet dialog Hilt-style injection. On attach it wraps the host context, lazily
 * builds a component holder under a lock, and injects itself once through SyncCardsDialogInjector
 * as a LocationPermissionBottomSheet. getContext, the layout inflater and the default ViewModel
 * factory are routed through that wrapper or component. The null check on the wrapper and the
 * injected flag make repeated onAttach calls no-ops after the first.
 */
package app.locationpermission;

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
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltDialogFragment extends BottomSheetDialog2 implements ObjectSupplier {

    /**
     * Built once from the first attached context; the Activity overload of onAttach compares later
     * attaches against it.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext hands out the wrapper even while no base context is attached.
     */
    public boolean contextInjected = false;
    /**
     * Volatile for the double-checked creation in getComponentManager.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the two onAttach overloads or a nested call inject at most once.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained dialog attached to a second activity would keep a wrapper around the first
        // one, so this check fails instead.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectDialog();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext, because the overridden getContext calls this method and would
            // recurse.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        // The component comes from the lazily created holder, so the first call builds that
        // holder.
        return getComponentManager().generatedComponent();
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
        // Wraps the default factory, so ViewModels for this dialog can be resolved through the
        // component.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        // The unlocked check avoids locking once the holder exists; the second check under the
        // lock keeps two racing threads from each creating a holder.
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
     * Subclasses may override this; it runs at most once, under componentLock.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void injectDialog() {
        if (!injected) {
            // The casts throw ClassCastException unless the component implements
            // SyncCardsDialogInjector and the passed object is a LocationPermissionBottomSheet.
            injected = true;
            ((SyncCardsDialogInjector) provideValue()).injectSyncCardsDialog((LocationPermissionBottomSheet) Identity.passThrough(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapped context rather than the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
