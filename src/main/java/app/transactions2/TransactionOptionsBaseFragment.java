/*
 * Hilt-style base for a bottom-sheet dialog fragment. On attach it wraps the host context, builds
 * a FragmentComponentHolder lazily and injects the concrete TransactionOptionsBottomSheetFragment
 * once through TransactionOptionsInjector. Both onAttach overloads call ensureContext and then
 * inject, and their flags make any repeat call do nothing. getContext and the layout inflater both
 * hand out the wrapped context, and the view-model factory is routed through ViewModelFactories.
 */
package app.transactions2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.welvotra.android.dashboard.presentation.transactions.options.TransactionOptionsBottomSheetFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class TransactionOptionsBaseFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context; ensureContext creates it once and getContext returns it.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the unlocked null check in getComponentManager sees a fully published holder.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Result of isFragmentGetContextFixDisabled. When true, getContext still returns the wrapper
     * after the base context becomes null.
     */
    public boolean hasBaseContext = false;
    public final Object lock = new Object();
    /**
     * Set before injection runs, so a later onAttach skips injecting again.
     */
    public boolean injectionDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A retained fragment reattached to a different activity fails here, because the existing
        // wrapper's activity no longer matches.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking: the second check under the lock stops two threads from each
        // creating a holder.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Factory hook that subclasses can override to supply a different holder.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    private void ensureContext() {
        // The wrapper is built only once, so later calls keep the first base context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injectionDone) {
            injectionDone = true;
            ((TransactionOptionsInjector) generatedComponent()).injectOptions(
                    (TransactionOptionsBottomSheetFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public Context getContext() {
        // When detached with the flag off, this returns null instead of a wrapper around a stale
        // context.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory instead of replacing it, and passes this fragment along.
        return ViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext makes views inflated here use the Context returned by
        // FragmentComponentManager.createContextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
