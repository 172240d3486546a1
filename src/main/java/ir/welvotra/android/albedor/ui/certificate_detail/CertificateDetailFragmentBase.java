/*
 * Wires Dagger Hilt member injection into a fragment and gives it a context and layout inflater
 * tied to its component. Attaching builds a single wrapper around the host context through
 * ensureContext, then inject passes the CertificateDetailFragment subclass to
 * CertificateDetailInjector once. getContext hands out the wrapper rather than the host context,
 * and onGetLayoutInflater clones the inflater into a matching wrapper so inflated views reach the
 * same component.
 */
package ir.welvotra.android.albedor.ui.certificate_detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.certificate.CertificateDetailInjector;
import app.inject.Preconditions;
import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CertificateDetailFragmentBase extends CustomerSupportBaseFragment {
    /**
     * Null until the first attach or a getContext call with a host context; after that
     * ensureContext reuses it.
     */
    public ContextWrapper componentContext9;
    /**
     * Taken from the get-context fix flag when the wrapper is created; when true, getContext still
     * returns the wrapper once the host context is null.
     */
    public boolean hasComponentContext = false;
    public boolean injected47 = false;

    public CertificateDetailFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * Uses super.getContext() because the getContext override calls this method, and calling the
     * override here would recurse.
     */
    private void ensureContext() {
        if (componentContext9 == null) {
            componentContext9 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Either onAttach overload may run for the same attach; the injected flag makes the repeat
        // inject call do nothing.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An existing wrapper must belong to the activity now attaching; a fragment attached again
        // to a different activity fails here.
        Preconditions.checkState(componentContext9 == null || FragmentComponentManager.findActivity(componentContext9)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: with no host and the flag false this returns null; with the flag true it
        // returns the wrapper already built, even without a host.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureContext();
        return componentContext9;
    }

    // Runs the generated member injection only once.
    @Override
    public void inject() {
        if (!injected47) {
            // Marked injected before the call, so an injection that throws is not attempted again.
            this.injected47 = true;
            ((CertificateDetailInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((CertificateDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the base inflater means views inflated through the clone see this fragment's
        // component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
