/*
 * Dialog fragment base that adds Hilt injection to BaseDialogFragment's lifecycle. Its three
 * constructor arguments go straight to the superclass. Attaching first builds a component-aware
 * context wrapper, then injects through the component's Injector, which targets
 * CustomerSupportBaseFragment; each step runs once per instance. The component holder is created
 * lazily with double-checked locking. getContext, layout inflation and the default ViewModel
 * factory all route through that wrapper or component. Repeated attaches to the same activity are
 * harmless; a different activity fails the state check.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltBaseFragment extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * When true, getContext keeps returning the wrapper after the fragment detaches and
     * super.getContext() becomes null.
     */
    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    /**
     * Volatile so a holder created under componentLock is seen fully built by threads that skip
     * the lock.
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
        // An existing wrapper must resolve to this same activity, otherwise checkState throws with
        // the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public HiltBaseFragment(Integer num, boolean z, boolean z2) {
        // Arguments are forwarded unchanged; their meaning belongs to BaseDialogFragment.
        super(num, z, z2);
    }

    private void ensureContext() {
        // Only the first call creates the wrapper and samples the flag; both then stay fixed.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The same component, for the subclasses that reach it as a Hilt component manager.
     */
    @Override
    public final Object generatedComponent() {
        return provideValue();
    }

    public final FragmentComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so two racing threads cannot both create a holder.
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
            // Marked before injecting so later onAttach calls skip it; the cast requires this
            // fragment to be a CustomerSupportBaseFragment, otherwise ClassCastException.
            this.injected = true;
            ((Injector) provideValue()).inject((CustomerSupportBaseFragment) Identity.passThrough(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with the flag false: returns null, just as super.getContext() does.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a component-aware wrapper so views inflated here can reach
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModelFactories receives this fragment together with the superclass's default
        // factory.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
