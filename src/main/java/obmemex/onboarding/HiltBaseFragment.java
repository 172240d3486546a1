/*
 * Base dialog fragment that sets up Hilt injection for its subclass. On attach it wraps the host
 * context in a component-aware wrapper, then injects fields once through the generated component.
 * The component holder is created lazily with double-checked locking. getContext, the layout
 * inflater and the default ViewModel factory all go through the wrappers built here. injectOnce
 * casts this instance to OnboardingPageFragment, so every subclass must be of that type. Injection
 * happens only after initContextWrapper, in both onAttach overloads.
 */
package obmemex.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltBaseFragment extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Volatile, so the unlocked read in getComponentManager sees a fully built holder.
     */
    public volatile FragmentComponentHolder componentManager;

    /**
     * Read from a Hilt flag when the wrapper is first built. When true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    public boolean disableGetContext = false;
    /**
     * Guards injectOnce so that fields are injected at most once, even though both onAttach
     * overloads can run during one attach.
     */
    public boolean injected = false;
    public final Object componentManagerLock;

    public HiltBaseFragment(Integer layoutId,boolean firstOption,boolean secondOption) {
        super(layoutId,firstOption,secondOption);
        this.componentManagerLock = new Object();
        injected = false;
    }

    private void initContextWrapper() {
        // Built only on first use, so later calls reuse the same wrapper and flag value.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!injected) {
            // Marked before the injection call, so a failed injection is not retried on a later
            // attach.
            injected = true;
            ((HiltFragmentInjector) provideValue()).injectFragment((OnboardingPageFragment) Identity.passThrough(this));
        }
    }

    @Override
    public final Object provideValue() {
        // Asks the holder from getComponentManager for its component, creating the holder on the
        // first call.
        return getComponentManager().generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Returns the same value as provideValue, which satisfies the GeneratedComponentManager
        // contract.
        return provideValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is prepared before injecting, in the same order as onAttach(Activity).
        initContextWrapper();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, getContext returns null instead of building a
        // wrapper around a missing context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory to ViewModelFactories.getFragmentFactory, and
        // uses the factory it returns for this fragment's ViewModels.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if a wrapper built during an earlier attach resolves to a different activity,
        // meaning the same fragment instance was reattached to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    /**
     * Overridable factory for the holder, called at most once per instance through
     * getComponentManager.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public final FragmentComponentHolder getComponentManager() {
        // The unlocked check skips the lock once the holder exists; the locked check stops two
        // threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a component-aware wrapper, so views inflated for this fragment
        // get that context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
