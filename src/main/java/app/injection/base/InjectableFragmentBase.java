/*
 * Gives a bottom sheet dialog Hilt-style member injection and a wrapped host context. On attach it
 * builds a ContextWrapper from the superclass context once, records the FragmentGetContextFix
 * setting, then injects members once through a lazily created component holder. getContext hands
 * out that wrapper, and inflated views get an inflater clone bound to a wrapper for this fragment.
 */
package app.injection.base;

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

public abstract class InjectableFragmentBase extends BottomSheetDialog2 implements GeneratedComponentManager<Object> {
    /**
     * Holds whether FragmentGetContextFix is disabled for the host context, not whether injection
     * ran; getContext uses it to decide whether the wrapper may be returned once the superclass
     * context is gone.
     */
    public boolean injected = false;
    public ContextWrapper hostContext;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built holder written
     * by another thread.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject runs, so it already exists when the component is
        // requested.
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext so the check compares against the wrapper from an earlier
        // attach, not one built now.
        ContextWrapper contextWrapper = this.hostContext;
        // True on first attach or when FragmentComponentManager.findActivity(hostContext) is the
        // same activity. The condition is passed to d.c with the message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (this.hostContext == null) {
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
        // Returns null when the superclass context is gone and the fix is not disabled; with the
        // fix disabled, the stored wrapper is still returned.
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
        if (this.componentManager == null) {
            // Locks only while the holder is missing; the inner null check stops two threads from
            // each creating one.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per fragment.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    // Runs the member injection only once.
    public void inject() {
        // The flag is set before injecting, so the second onAttach overload does not repeat it.
        // UnsafeCasts.unsafeCast(this) must be an InviteFriendsBottomSheet or the cast fails.
        if (!this.injectionDone) {
            // If injectFragment throws, the flag is already true, so a later attach does not retry
            // injection.
            this.injectionDone = true;
            ((BaseFragmentInjector) generatedComponent()).injectFragment((InviteFriendsBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {

        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);

        // Views inflated with this inflater receive a wrapper around the superclass inflater, tied
        // to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
