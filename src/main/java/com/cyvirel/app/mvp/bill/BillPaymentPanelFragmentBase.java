package com.cyvirel.app.mvp.bill;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;
import app.resources11.Presenter;
import v8.f;
import app.inject.c;
import app.inject.d;
import app.inject.e;

/**
 * Fragment base that wraps the context and injects the fragment once. Both onAttach overloads can
 * run, so every step here must tolerate a repeat.
 */
public abstract class BillPaymentPanelFragmentBase<P extends Presenter> extends BasePresenterFragment<P> {
    public boolean hasComponentContext = false;
    public ContextWrapper componentContext;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check passes when no wrapper exists yet or when f.d of the wrapper equals this
        // activity. Otherwise it fails with the message below.
        ContextWrapper contextWrapper = componentContext;
        d.c(
                contextWrapper == null || f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        initComponentContext();
        injectFragment();
    }

    private void initComponentContext() {
        // The wrapper is built once and reused, so later attaches keep the first one.
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            hasComponentContext = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public void injectFragment() {
        // Both onAttach overloads call this. The flag stops a second injection.
        if (!injected) {
            injected = true;
            ((BillPaymentPanelFragmentComponent) ((c) e.a(this)).W3()).inject((BillPaymentPanelFragment) e.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the framework has no context and hasComponentContext is false.
        // Otherwise it returns the wrapper, creating it if needed.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over f.c's context, so views inflated here use that context.
        return layoutInflater.cloneInContext(f.c(layoutInflater, this));
    }
}
