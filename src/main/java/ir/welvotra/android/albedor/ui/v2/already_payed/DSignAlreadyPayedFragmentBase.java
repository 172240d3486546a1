package ir.welvotra.android.albedor.ui.v2.already_payed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dsign.internal.DSignFragmentInjector;
import r8.a_2;
import app.inject.e;
import app.inject.c;
import app.inject.Preconditions;
import v8.f;
import app.support.CustomerSupportBaseFragment;

public abstract class DSignAlreadyPayedFragmentBase extends CustomerSupportBaseFragment {
    public ContextWrapper componentContext14;
    public boolean hasComponentContext = false;
    public boolean injected53 = false;

    public DSignAlreadyPayedFragmentBase(Integer inflateContentView, boolean needToolBar, boolean needBottomBar) {
        super(inflateContentView, needToolBar, needBottomBar);
    }

    /**
     * Built at most once. hasComponentContext is set at the same time, so a true flag always means
     * a cached wrapper exists.
     */
    private void ensureContext() {
        if (componentContext14 == null) {
            componentContext14 = f.b(super.getContext(), this);
            hasComponentContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach must come first, or super.getContext() would still be null when the
        // wrapper is built.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeat attach must reach the activity inside the cached wrapper. A different activity
        // fails here instead of keeping a wrapper tied to the previous one.
        Preconditions.checkState(componentContext14 == null || f.d(componentContext14)
                        == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // This is null only when there is no live context and the host was not an activity.
        // Otherwise the cached wrapper is returned.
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
            this.injected53 = true;
            ((DSignFragmentInjector) ((c) e.a(this)).W3()).injectInto((DSignAlreadyPayedFragment) e.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(
                f.c(baseLayoutInflater, this));
    }
}
