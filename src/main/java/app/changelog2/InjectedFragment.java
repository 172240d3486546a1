/*
 * Connects a bottom-sheet dialog fragment to Hilt injection. On attach it builds a context wrapper
 * and then, once per instance, hands the fragment to its lazily built component through
 * ComponentInjector. getContext and the layout inflater both give out wrappers tied to this
 * fragment, so lookups and inflated views resolve through its component.
 */
package app.changelog2;

import android.app.Activity;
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

public abstract class InjectedFragment extends BottomSheetDialog2 implements GeneratedComponentManager<Object> {

    /**
     * Copied from FragmentGetContextFix when the wrapper is built. When it is true, getContext
     * keeps returning the wrapper even after the base context becomes null.
     */
    public boolean contextInjected = false;

    public ContextWrapper contextWrapper;

    private void initContext() {
        if (contextWrapper == null) {
            // Runs only on the first call, so later attaches reuse this wrapper; that reuse is why
            // onAttach(Activity) demands the same activity.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperParam = contextWrapper;
        // A fragment reattached to a different activity would keep the old activity's wrapper and
        // injected fields, so that case fails here.
        Preconditions.checkState(
                wrapperParam == null || FragmentComponentManager.findActivity(wrapperParam) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public android.content.Context getContext() {
        // Before attach, or after detach while contextInjected is false, this returns null as a
        // plain fragment would, rather than a stale wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();

    /**
     * Double-checked locking: the volatile read lets later calls skip the lock, and the second
     * check stops two threads from each creating a holder.
     */
    public final FragmentComponentHolder componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public boolean injected = false;

    // Hands this fragment to the generated component only once.
    public void inject() {
        // The flag is set before the component call, so a nested inject during injection returns
        // at once.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapper lets views inflated for this fragment reach its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
