/*
 * Wires Dagger Hilt member injection into a fragment and gives it a context and layout inflater
 * tied to its component. On attach, ensureContext builds a single wrapper around the host context,
 * then inject passes the RequestCertificateFragment subclass to injectRequestCertificateFragment
 * on RequestCertificateFragmentInjector exactly once. getContext returns the wrapper instead of
 * the host context, and onGetLayoutInflater clones the inflater into a matching wrapper so
 * inflated views see the same component.
 */
package ir.welvotra.android.albedor.ui.request_certificate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.inject.Preconditions;
import lordevo.RequestCertificateFragmentInjector;
import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class RequestCertificateFragmentBase extends CustomerSupportBaseFragment {
    /**
     * Built once by ensureContext and reused; null until the first attach or a getContext call
     * made while a host context exists.
     */
    public ContextWrapper componentContext12;
    /**
     * Copied from the get-context fix flag when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the host context is gone.
     */
    public boolean hasComponentContext = false;
    public boolean injected50 = false;

    public RequestCertificateFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * Uses super.getContext() rather than this.getContext(), because the override below calls back
     * into this method.
     */
    private void ensureContext() {
        if (componentContext12 == null) {
            componentContext12 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both onAttach overloads can run for one attach, so the injected flag turns the second
        // inject call into a no-op.
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Once a wrapper exists, the activity inside it must be the one now attaching; attaching
        // to another activity fails this check.
        Preconditions.checkState(componentContext12 == null || FragmentComponentManager.findActivity(componentContext12)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so this
        // returns null; with the flag true, the wrapper built earlier is returned instead.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        ensureContext();
        return componentContext12;
    }

    // Runs the generated member injection only once.
    @Override
    public void inject() {
        if (!injected50) {
            // The flag is set before injecting, so an injection that throws is not retried on a
            // later call.
            this.injected50 = true;
            ((RequestCertificateFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRequestCertificateFragment((RequestCertificateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The wrapper is built around the base inflater, so views inflated through the clone
        // resolve against this fragment's component.
        return baseLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
