/*
 * Gives a dialog fragment a dependency component that is built on first use, plus a wrapped
 * context. On attach, injectIfNeeded wraps the host context once into baseContext. inject then
 * asks provideValue for the component, which getComponentManager creates once under a lock, and
 * hands this dialog to it as a DatePickerListener. getContext and onGetLayoutInflater pass the
 * wrapped context on to callers and to inflated views.
 */
package app.ui.datepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class BaseDialogFragment extends DialogFragment implements ObjectSupplier {
    /**
     * The Hilt ContextWrapper.
     */
    public ContextWrapper baseContext;
    /**
     * Whether the attached context is an activity context.
     */
    public boolean injected = false;

    // FragmentComponentManager-related fields and methods

    public volatile FragmentComponentHolder componentManager;
    public final Object lock = new Object();
    /**
     * Makes the callback in inject run once, even though both onAttach overloads call inject.
     */
    public boolean injectedOnce = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // baseContext is built only once, so a second attach must come from the same activity that
        // the existing wrapper was built for.
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    private void injectIfNeeded() {
        // Runs only once; later attaches keep the first wrapper and flag.
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // getContext returns null only when the fragment has no context and this flag is
            // false.
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentHolder getComponentManager() {
        // Double-checked locking: the outer check keeps later calls lock-free, and the inner check
        // stops two threads from both creating a holder.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     *
     * <p>Override this method to provide custom logic to create the FragmentComponentManager instead.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void inject() {
        if (!injectedOnce) {
            // The flag is set before the callback. The cast requires provideValue to return a
            // DatePickerListener and this instance to be a DatePickerDialogFragment.
            injectedOnce = true;
            ((DatePickerListener) this.provideValue()).onDateSelected((DatePickerDialogFragment) Identity.passThrough(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with the flag false, this returns null; otherwise it builds the wrapper
        // if needed and returns it in place of the raw host context.
        if (super.getContext() == null && !injected) {
            return null;
        } else {
            injectIfNeeded();
            return baseContext;
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call creates a fresh wrapper around the inflater, so views inflated by this dialog
        // see this fragment's context.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
