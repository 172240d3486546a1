/*
 * Wires Dagger Hilt member injection into a fragment and gives it a context and layout inflater
 * tied to its component. On attach, ensureContext builds a single wrapper around the host context,
 * then inject passes the DSignAlreadyPayedFragment subclass to injectInto on DSignFragmentInjector
 * exactly once. getContext returns the wrapper instead of the host context, and
 * onGetLayoutInflater clones the inflater into a matching wrapper so inflated views see the same
 * component.
 */
package ir.welvotra.android.albedor.ui.v2.already_payed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dsign.internal.DSignFragmentInjector;
import app.inject.Preconditions;
import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class DSignAlreadyPayedFragmentBase extends CustomerSupportBaseFragment {
    /**
     * Created once by ensureContext; null until an attach or a getContext call made while a host
     * context exists.
     */
    public ContextWrapper componentContext14;
    /**
     * Holds the get-context fix flag read when the wrapper was built; when true, getContext
     * returns the wrapper even after the host context becomes null.
     */
    public boolean hasComponentContext = false;
    public boolean injected53 = false;

    public DSignAlreadyPayedFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * Calls super.getContext() directly, since the getContext override calls back into this
     * method.
     */
    private void ensureContext() {
        if (componentContext14 == null) {
            componentContext14 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both onAttach overloads may run during one attach; the injected flag keeps injectInto
        // from running twice.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If a wrapper already exists, it must wrap the activity now attaching; reattaching to
        // another activity fails this check.
        Preconditions.checkState(componentContext14 == null || FragmentComponentManager.findActivity(componentContext14)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: before attach the host context is null and the flag is false, so null comes
        // back; with the flag true the stored wrapper is returned.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureContext();
        return componentContext14;
    }

    // Runs the generated member injection only once.
    @Override
    public void inject() {
        if (!injected53) {
            // The flag is set first, so an injection that throws is not retried by a later call.
            this.injected53 = true;
            ((DSignFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInto((DSignAlreadyPayedFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around the base inflater, so views inflated with it resolve
        // against this fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
