/*
 * Wires Dagger Hilt into a fragment and gives it a context and layout inflater tied to its
 * component. On attach, ensureContext builds a single wrapper around the host context, then inject
 * casts the component to RouteListener and passes this instance, as a CertificateListFragment, to
 * onUpdate exactly once. getContext returns the wrapper instead of the host context, and
 * onGetLayoutInflater clones the inflater into a matching wrapper.
 */
package ir.welvotra.android.albedor.ui.certificates;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.dsign.certlist.CertificateListFragment;
import app.dsign.certlist.RouteListener;
import app.inject.Preconditions;
import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CertificatesFragmentBase extends CustomerSupportBaseFragment {
    /**
     * Created once by ensureContext; null until an attach or a getContext call made while a host
     * context exists.
     */
    public ContextWrapper componentContext10;
    /**
     * Holds the get-context fix flag read when the wrapper was built; when true, getContext
     * returns the wrapper even after the host context becomes null.
     */
    public boolean hasComponentContext = false;
    public boolean injected48 = false;

    public CertificatesFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * Calls super.getContext() directly, since the getContext override calls back into this
     * method.
     */
    private void ensureContext() {
        if (componentContext10 == null) {
            componentContext10 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both onAttach overloads may run during one attach; the injected flag keeps onUpdate from
        // being called twice.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // If a wrapper already exists, it must wrap the activity now attaching; reattaching to
        // another activity fails this check.
        Preconditions.checkState(componentContext10 == null || FragmentComponentManager.findActivity(componentContext10)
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
        return componentContext10;
    }

    // Runs the generated member injection only once.
    @Override
    public void inject() {
        if (!injected48) {
            // The runtime instance must be a CertificateListFragment for the cast on the next
            // line; the flag is set first, so a throwing call is not retried.
            this.injected48 = true;
            ((RouteListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onUpdate((CertificateListFragment) UnsafeCasts.unsafeCast(this));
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
