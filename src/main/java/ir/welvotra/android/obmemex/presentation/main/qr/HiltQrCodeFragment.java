/*
 * Gives the QR scanner fragment a Hilt-aware context and runs its injection once. Either onAttach
 * overload first lets the superclass attach, then builds the cached wrapper through ensureContext,
 * and then calls inject, so the fields are set before the fragment's own code uses them.
 * getContext and onGetLayoutInflater hand out wrapped contexts. The boolean fields stop repeated
 * attach calls from redoing work.
 */
package ir.welvotra.android.obmemex.presentation.main.qr;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.support.CustomerSupportBaseFragment;
import app.obmemex.ui.ObmemexQrInjector;
import app.obmemex.ui.ObmemexQrScannerFragment;

/**
 * Base for ObmemexQrScannerFragment giving it a Hilt context wrapper and one-time injection. The
 * cast in inject() requires the concrete fragment to be a ObmemexQrScannerFragment.
 */
public abstract class HiltQrCodeFragment extends CustomerSupportBaseFragment {
    /**
     * Built the first time it is needed and never reset by this class, so every later getContext
     * returns this same wrapper.
     */
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    public boolean injected67;

    public HiltQrCodeFragment(Integer contentLayoutId, boolean firstFlag, boolean secondFlag) {
        super(contentLayoutId, firstFlag, secondFlag);
        this.contextReady = false;
        this.injected67 = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because no wrapper exists yet; a later attach passes only if the
        // cached wrapper still leads back to this same activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null comes back only while the base context is absent and the flag read in ensureContext
        // is false; with that flag true, the cached wrapper is still returned after detach.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected67) {
            this.injected67 = true;
            ((ObmemexQrInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ObmemexQrScannerFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
