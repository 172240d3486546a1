/*
 * Prepares the QR payment fragment for Hilt: on attach it caches a context wrapper and then pulls
 * its dependencies from the generated component, once. The component is obtained by casting this
 * to GeneratedComponentManager, so the fragment's class hierarchy must provide generatedComponent.
 * The result is then cast to ObmemexQrPayInjector. getContext and both onAttach overloads share
 * the cached wrapper, while onGetLayoutInflater builds its own wrapper from the inflater.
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
import app.obmemex.ui.ObmemexQrPayInjector;

/**
 * Base for ObmemexQrPayFragment that wraps the host context for Hilt and injects fields on first
 * attach. Concrete subclasses must be ObmemexQrPayFragment, or the cast in inject() throws.
 */
public abstract class HiltQrPayFragment extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Guards inject so that the component is asked only once per fragment instance.
     */
    public boolean injected65;

    public HiltQrPayFragment(Integer contentLayoutId, boolean firstFlag, boolean secondFlag) {
        super(contentLayoutId, firstFlag, secondFlag);
        this.contextReady = false;
        this.injected65 = false;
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
        // Stops one instance from being attached to two different activities: a non-null wrapper
        // must resolve to the activity now passed in.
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
        // Before the first attach both tests hold, since contextReady starts false, so the result
        // is null.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected65) {
            this.injected65 = true;
            ((ObmemexQrPayInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ObmemexQrPayFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
