/*
 * Attaches Hilt injection to a customer-support fragment that injects a PinChargeTabFragment. On
 * attach it builds a component-aware context wrapper, then runs inject, which reads the component
 * from this object as an ObjectSupplier. It keeps no holder of its own, so that supplier must come
 * from the superclass or a subclass. getContext and the layout inflater return wrapped contexts.
 */
package app.ui.update;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.support.CustomerSupportBaseFragment;

public abstract class BaseHiltSheet extends CustomerSupportBaseFragment {

    /**
     * Null until the first attach or getContext call that has a host context.
     */
    public ContextWrapper componentContext2;
    /**
     * Holds isFragmentGetContextFixDisabled; when true, getContext builds the wrapper even with no
     * host context.
     */
    public boolean injected = false;
    /**
     * Once set, later attaches skip injection.
     */
    public boolean injectionDone = false;

    /** Standard onAttach override providing inject once across old and new versions of onAttach(Activity) */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the same activity may attach again.
        Preconditions.checkState(componentContext2 == null || FragmentComponentManager.findActivity(componentContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    public BaseHiltSheet(Integer themeId, boolean isDialog, boolean isRTL) {
        super(themeId, isDialog, isRTL);
    }

    private void ensureContext() {
        if (componentContext2 == null) {
            // Uses super.getContext(), because this class's getContext calls ensureContext.
            componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null like a plain fragment when there is no host context and the fix is enabled.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContext();
        return componentContext2;
    }

    @Override
    public void inject() {
        if (!injectionDone) {
            // Set first, so a re-entrant attach does not inject again.
            injectionDone = true;
            // Fails unless this object implements ObjectSupplier and its value implements
            // SheetInjector.
            SheetInjector fragmentComponent = ((SheetInjector) ((ObjectSupplier) Identity.passThrough(this)).provideValue());
            // Only a PinChargeTabFragment passes this cast.
            fragmentComponent.inject((PinChargeTabFragment) Identity.passThrough(this));
        }
    }

    /** Standard onGetLayoutInflater override allows local inflater to get correct Context */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
