/*
 * Base dialog fragment that wires up Hilt injection. On attach it wraps the host context in a
 * component context, then injects itself once through the generated component. The component
 * holder is created lazily with double-checked locking on a private lock, and the injector is
 * taken from it. getContext and the layout inflater hand out component-aware contexts, and the
 * default view-model factory is routed through Hilt's fragment factory.
 */
package preferences2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;

import app.resources14.BaseDialogFragment;

import ir.welvotra.android.core.beltavik.presentation.preference.PreferenceFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class BaseInjectedFragment extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {
    /**
     * Created once in initComponentContext and returned by getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so a holder written under the lock is visible to threads that read it without
     * taking the lock.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Taken from Hilt's context-fix flag; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean disableGetContext = false;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to at most once, since both onAttach overloads call injectFragment.
     */
    public boolean injected = false;

    //region ctor
    public BaseInjectedFragment(Integer layoutId, boolean expanded, boolean sticky) {
        super(layoutId, expanded, sticky);
    }

    private void initComponentContext() {
        // Only the first call builds the wrapper; later calls keep it, so the first host context
        // is the one captured.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    //endregion

    //region ObjectSupplier
    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        return provideValue();
    }

    @Override
    public Context getContext() {
        // With the base context gone and the fix enabled, report no context instead of the stale
        // wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            initComponentContext();
            return componentContext;
        }
    }
    //endregion

    //region onAttach
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Fails when an existing wrapper belongs to a different activity, as happens when a
        // retained fragment is attached again elsewhere.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion

    //region componentManager
    public final FragmentComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Built through the overridable createComponentManager, so a subclass can
                    // supply its own holder.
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
        if (!injected) {
            // The flag is set before injecting, so a nested call during injection does not inject
            // again.
            this.injected = true;
            // The generated component is cast to this package's injector interface; the cast
            // throws if the component does not implement it.
            FragmentInjector injector = (FragmentInjector) provideValue();
            injector.injectPreferenceFragment((PreferenceFragment) Identity.passThrough(this));
        }
    }
    //endregion

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone carries a component wrapper, so views inflated here can resolve Hilt
        // dependencies.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
