/*
 * Gives a bottom sheet fragment an injecting context and its dependencies when it attaches. Both
 * onAttach overloads build a context wrapper once and inject once. getContext and the layout
 * inflater hand out that wrapper, so views inflated for the fragment resolve through its
 * component. The component holder is created lazily under a lock and reused by every
 * generatedComponent call.
 */
package ir.welvotra.android.core.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BottomSheetDialog2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class Hilt_ComponentFragment extends BottomSheetDialog2 implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach and then kept; getContext returns it in place of the host context.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentHolder componentManager;
    /**
     * Holds the result of the get-context-fix flag check. When true, getContext keeps returning
     * the wrapper after the base context is gone.
     */
    public boolean contextInjected = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        boolean attachedToSameActivity = true;
        // A repeat attach is allowed only when the wrapper's activity is the one now being
        // attached. Attaching to a different activity fails the check below.
        if (!(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity)) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both overloads may run for one attach. The null check in initContextWrapper and the
        // injected flag make the second call do nothing.
        initContextWrapper();
        injectFragment();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps the base context so that lookups through it reach this fragment's component.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null, and null is returned unless the flag recorded
        // that the fix is disabled.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to ViewModelFactories, and the factory that comes back is
        // used for ViewModels created without an explicit one.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder getComponentManager() {
        // The volatile field lets this unlocked read skip the lock once the holder is set. The
        // re-check under the lock keeps two threads from both building a holder.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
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
            // Set before inject, so a repeat attach skips injection.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((APDatePickerBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapped context, so views inflated for this fragment reach
        // its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
