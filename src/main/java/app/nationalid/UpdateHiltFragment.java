/*
 * Attaches Hilt injection to a dialog fragment used for registration updates. On attach it builds
 * a component-aware context wrapper, then injects the concrete UpdateRegistrationBaseFragment once
 * through an UpdateFragmentInjector. A holder created lazily under a lock supplies the component
 * to injectOnce, generatedComponent and the view-model factory. getContext and the layout inflater
 * return wrapped contexts, so later lookups go through this fragment's component.
 */
package app.nationalid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.viewmodel.ViewModelFactories;
import app.resources14.BaseDialogFragment;
import ir.welvotra.android.registration.update.fragments.UpdateRegistrationBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class UpdateHiltFragment extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {
    /**
     * Created once, on the first attach or getContext call that has a host context.
     */
    public ContextWrapper componentContext;
    /**
     * Holds isFragmentGetContextFixDisabled; when true, getContext keeps returning the wrapper
     * even after the host context is gone.
     */
    public boolean injected = false;
    /**
     * Volatile so the unlocked read in componentManager sees a fully built holder.
     */
    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectOnce, so repeated attaches inject only once.
     */
    public boolean injectionDone = false;

    /** Standard onAttach override providing inject once across old and new versions of onAttach(Activity) */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Re-attaching is allowed only to the activity the wrapper was first built on.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    /**
     * There is no no-argument constructor, so subclasses must supply all three values.
     */
    public UpdateHiltFragment(Integer layoutResId, boolean isCancelable, boolean typeSafeMethod) {
        super(layoutResId, isCancelable, typeSafeMethod);
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext(), because this class's getContext calls back into this
            // method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final java.lang.Object provideValue() {
        // The first call creates the holder.
        return componentManager().generatedComponent();
    }

    /** The same component, for the view-model factory that reaches it as a GeneratedComponentManager. */
    @Override
    public final Object generatedComponent() {
        return provideValue();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, this returns null just as a plain fragment
        // would.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets view models take dependencies from this fragment's component.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder componentManager() {
        // Double-checked: the second check under the lock stops two threads from each building a
        // holder.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once, inside componentLock.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void injectOnce() {
        if (!injectionDone) {
            // Flipped before injecting, so a re-entrant attach is a no-op.
            injectionDone = true;
            UpdateFragmentInjector fragmentComponent = ((UpdateFragmentInjector) (this).provideValue());
            // The cast requires this to be an UpdateRegistrationBaseFragment; any other subclass
            // fails here.
            fragmentComponent.inject((UpdateRegistrationBaseFragment) Identity.passThrough(this));
        }
    }

    /** Standard onGetLayoutInflater override allows local inflater to get correct Context */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's context wraps the inflater, so inflated views resolve through this
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
