package ir.welvotra.android.albedor.ui.certificate_detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.certificate.CertificateDetailInjector;
import r8.a_2;
import app.inject.e;
import app.inject.c;
import app.inject.Preconditions;
import v8.f;
import app.support.CustomerSupportBaseFragment;

public abstract class CertificateDetailFragmentBase extends CustomerSupportBaseFragment {
    public ContextWrapper componentContext9;
    public boolean hasComponentContext = false;
    public boolean injected47 = false;

    public CertificateDetailFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    private void ensureContext() {
        // Built once and then cached. hasComponentContext is set alongside it, so a true flag
        // implies the wrapper is non-null.
        if (componentContext9 == null) {
            componentContext9 = f.b(super.getContext(), this);
            hasComponentContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must precede ensureContext, or the wrapper would be built from a null
        // context.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A second attach is allowed only for the activity already wrapped. A different activity
        // fails the check rather than keeping a wrapper bound to the old one.
        Preconditions.checkState(componentContext9 == null || f.d(componentContext9)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no live context, this returns null unless the host was an activity, in which case
        // the cached wrapper is returned.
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
            this.injected47 = true;
            ((CertificateDetailInjector) ((c) e.a(this)).W3()).inject((CertificateDetailFragment) e.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                f.c(baseLayoutInflater, this));
    }
}
