/*
 * Gives BillPaymentPanelFragment one-time dependency injection and a component-aware context. Both
 * onAttach overloads run initComponentContext before injectFragment, so the wrapper exists when
 * injection happens. The Activity overload first refuses a reattach to a different activity.
 * getContext and onGetLayoutInflater hand out FragmentComponentManager wrappers instead of the raw
 * host context, so callers and inflated views see the wrapper.
 */
package com.cyvirel.app.mvp.bill;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;
import app.resources11.Presenter;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BillPaymentPanelFragmentBase<P extends Presenter> extends BasePresenterFragment<P> {
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context; when true,
     * getContext keeps returning the wrapper after super.getContext() turns null.
     */
    public boolean hasComponentContext = false;
    /**
     * Created on the first attach or getContext call that finds it null, then reused, so a
     * reattach to the same activity keeps it.
     */
    public ContextWrapper componentContext;
    /**
     * Limits injectFragment to one injection per fragment instance, although both onAttach
     * overloads call it.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // In androidx, Fragment.onAttach(Context) also calls onAttach(Activity) when the host is
        // an activity, so the two steps below may already have run; the null check and the
        // injected flag make the repeat harmless.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check passes when no wrapper exists yet or when FragmentComponentManager.findActivity
        // of the wrapper equals this activity. Otherwise it fails with the message below.
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        // Reached only when the check passes; a null wrapper is created here and an existing one
        // is kept.
        initComponentContext();
        injectFragment();
    }

    /**
     * Uses super.getContext() because this class's getContext calls back into this method and
     * would recurse while the wrapper is still null.
     */
    private void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((BillPaymentPanelFragmentComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BillPaymentPanelFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, callers get null, for example after detach,
        // even though a wrapper was built earlier.
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Builds a new wrapper from the inflater on each call instead of reusing componentContext.
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over FragmentComponentManager.createContextWrapper's context, so
        // views inflated here use that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
