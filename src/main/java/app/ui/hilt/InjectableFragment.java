/*
 * Gives a bottom sheet dialog Hilt field injection and a Hilt-wrapped Context. On attach it first
 * builds the context wrapper and then injects once through the generated component, which is
 * created lazily and cached under a lock. getContext and the layout inflater both hand out the
 * wrapper, so views and view models resolve dependencies from this fragment's component.
 */
package app.ui.hilt;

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

public abstract class InjectableFragment extends BottomSheetDialog2 implements GeneratedComponentManager<Object> {
    /**
     * The field is volatile so that the unlocked first check in componentManager sees a fully
     * built holder from another thread.
     */
    public volatile FragmentComponentHolder componentManagerCache;
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * The flag is set from the get-context setting once the wrapper is made. When it is true,
     * getContext keeps returning the wrapper after the base context is gone.
     */
    public boolean contextRetained = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check fails if a wrapper already exists for a different Activity, which catches a
        // fragment instance reused across hosts.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // The wrapper is built only once, so repeated attach or getContext calls keep the same
        // instance.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextRetained = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the retain flag is set. In that case initContext may
        // still build a wrapper from a null base context.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder componentManager() {
        // Double-checked locking: the lock is taken only when the cache is empty, and the second
        // check stops two threads from each creating a holder.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void inject() {
        // The flag is set before injecting, so the second onAttach overload or a repeat attach
        // never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((Injector) generatedComponent()).inject((CheckBoxFilterBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper so that views inflated by this fragment see
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
