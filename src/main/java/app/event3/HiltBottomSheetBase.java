/*
 * Bottom sheet fragment base that adds Hilt injection to the fragment lifecycle. Either onAttach
 * overload first builds a component-aware context wrapper, then injects fields through the
 * component's TransactionShareInjector. Both steps happen once per instance. The component holder
 * is created lazily under a lock. getContext, layout inflation and the default ViewModel factory
 * all go through that wrapper or component, so views and ViewModels can reach the injected graph.
 * Because the componentContext and injected fields are checked first, repeated attaches to the
 * same activity do no extra work.
 */
package app.event3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.welvotra.android.dashboard.presentation.transactions.share.TransactionShareBottomSheetFragment;


import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;


import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltBottomSheetBase extends BottomSheetDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {
    /**
     * Stays null until ensureContext runs; after that it is kept for the life of the instance.
     */
    public ContextWrapper componentContext;
    /**
     * Read once alongside the wrapper; when true, getContext keeps returning the wrapper even
     * after super.getContext() goes null.
     */
    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so the double-checked creation in getComponentManager publishes a fully built
     * holder to other threads.
     */
    public volatile FragmentComponentHolder componentManager;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A reattach is allowed only if the existing wrapper resolves to this same activity;
        // otherwise checkState fails with the given message.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        // Only the first call builds the wrapper and reads the flag; later calls change neither.
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    public final FragmentComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock stops two threads that both saw null from each
                // creating a holder.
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

    public void inject() {
        if (!this.injected) {
            // The flag is set before the inject call, so a later onAttach skips injection; the
            // cast requires this fragment to be a TransactionShareBottomSheetFragment.
            this.injected = true;
            ((TransactionShareInjector) provideValue()).inject((TransactionShareBottomSheetFragment) Identity.passThrough(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag false: returns null, as super.getContext() does.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a component-aware wrapper, so inflated views can resolve
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass's default factory to
        // ViewModelFactories.getFragmentFactory.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
