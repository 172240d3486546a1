/*
 * Base dialog fragment that connects a DebugMainFragment to a Hilt component. It lazily builds a
 * FragmentComponentHolder and wraps the fragment's context so that getContext and layout inflation
 * go through the component. On attach it creates the wrapper first and then injects once, by
 * casting the generated component to DebugMainInjector. The fields contextWrapper,
 * disableGetContext and injected are shared by all these steps.
 */
package debug;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.viewmodel.ViewModelFactories;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ir.welvotra.android.core.beltavik.presentation.main.DebugMainFragment;

import app.resources14.BaseDialogFragment;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltDebugMainBaseFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked lock in componentManager hand a fully built holder to other
     * threads.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Called at most once per instance, from inside the lock in componentManager, so an override
     * runs no more than once.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentHolder componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating a holder.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Builds the wrapper only on first use; later attaches keep the first wrapper and the flag
     * read beside it.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public HiltDebugMainBaseFragment(Integer themeResId, boolean cancelable, boolean popupBehavioral) {
        super(themeResId, cancelable, popupBehavioral);
        this.componentLock = new Object();
        // Stays false until the first onAttach, which lets injectOnce run its body exactly once.
        this.injected = false;
    }

    @Override
    public Context getContext() {
        // Once detached, the base context is null, and this returns null unless the flag read in
        // ensureContextWrapper disables that behavior. With the flag set, it returns the wrapper
        // from the earlier attach.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapped context gives inflated views the component-aware
        // context, not the bare host.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        // Hands the default factory to ViewModelFactories.getFragmentFactory, together with this
        // fragment, and returns whatever that call builds.
        return ViewModelFactories.getFragmentFactory(this, delegate);
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a second attach, or the other onAttach
            // overload, skips injection even if this call throws.
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // DebugMainInjector; the unchecked cast below needs the runtime class to be a
            // DebugMainFragment.
            DebugMainInjector carrier = (DebugMainInjector) generatedComponent();
            carrier.injectDebugMainFragment((DebugMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper localContextWrapper = contextWrapper;
        // An existing wrapper must belong to this same activity; a fragment kept across activity
        // recreation fails this check.
        Preconditions.checkState(localContextWrapper == null ||
                        FragmentComponentManager.findActivity(localContextWrapper) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // When both overloads run for one attach, the null check in ensureContextWrapper and the
        // injected flag keep the wrapping and the injection to one time.
        injectOnce();
    }

    public ContextWrapper contextWrapper;
    public boolean disableGetContext;

    public boolean injected;
}
