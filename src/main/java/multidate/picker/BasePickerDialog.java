package multidate.picker;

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

/**
 * Hilt base of MultiDatePickerDialog (as app.ui.datepicker.BaseDialogFragment is the wheel
 * picker's): on attach the fragment's component binds the dialog's settings once, through
 * DialogAttachable.
 */
public abstract class BasePickerDialog extends DialogFragment implements ObjectSupplier {
    public ContextWrapper baseContext;
    public boolean injected = false;
    public volatile FragmentComponentHolder componentManager;
    public final Object lock = new Object();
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
        Preconditions.checkState(
                baseContext == null || FragmentComponentManager.findActivity(baseContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    private void injectIfNeeded() {
        if (baseContext == null) {
            baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentHolder getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injectedOnce) {
            injectedOnce = true;
            ((DialogAttachable) this.provideValue()).attachTo((MultiDatePickerDialog) Identity.passThrough(this));
        }
    }

    @Override
    public Context getContext() {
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
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }
}
