/*
 * Base for the invoice screen's fragment: it wraps the host context through
 * FragmentComponentManager and injects the fragment's members once it is attached. Each onAttach
 * overload first makes sure the wrapper exists (ensureContext) and then calls inject, whose flag
 * stops any second run. The overridden getContext and onGetLayoutInflater return the wrapper, or
 * an inflater cloned around one, in place of the plain host context.
 */
package ir.welvotra.android.albedor.ui.v2.invoice;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.dsign2.InvoiceFragmentInjector;

import app.support.CustomerSupportBaseFragment;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseDSignInvoiceFragment extends CustomerSupportBaseFragment {

    public ContextWrapper hiltContext;
    /**
     * Filled in together with the wrapper; when true, getContext keeps returning the wrapper even
     * without a host context.
     */
    public boolean contextFromParent = false;
    /**
     * Set on the first inject call and never cleared, so injection runs at most once per instance.
     */
    public boolean injected55 = false;


    public BaseDSignInvoiceFragment(Integer layoutRes, boolean firstFlag, boolean secondFlag) {
        super(layoutRes, firstFlag, secondFlag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.hiltContext;
        // Passes only when no wrapper has been built yet or the wrapper's activity is the one
        // being attached; any other activity fails the state check.
        boolean isSameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        Context context = super.getContext();
        // Returns null rather than building a wrapper around a missing base context when the flag
        // is off.
        if (context == null && !this.contextFromParent) {
            return null;
        }
        ensureContext();
        return this.hiltContext;
    }


    @Override
    public void inject() {
        if (!this.injected55) {
            this.injected55 = true;
            // The casts require the subclass to be a DSignInvoiceFragment and an ObjectSupplier
            // that yields an InvoiceFragmentInjector, which then receives this fragment.
            DSignInvoiceFragment invoiceFragment = (DSignInvoiceFragment) Identity.passThrough(this);
            ((InvoiceFragmentInjector) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).injectInvoiceFragment(invoiceFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a new wrapper gives inflated views a context bound to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
