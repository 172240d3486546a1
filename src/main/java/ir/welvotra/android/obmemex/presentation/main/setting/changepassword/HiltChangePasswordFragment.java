/*
 * Hooks the change-password fragment into Hilt: attaching caches a wrapped context and then binds
 * the fragment once through FragmentBinder. inject does not ask GeneratedComponentManager for a
 * component. Instead it casts the result of provideValue to FragmentBinder and hands it this
 * fragment. getContext and onGetLayoutInflater expose wrapped contexts built by
 * FragmentComponentManager.
 */
package ir.welvotra.android.obmemex.presentation.main.setting.changepassword;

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
import obmemex.changepassword.FragmentBinder;
import app.support.CustomerSupportBaseFragment;

/**
 * Base for ObmemexChangePasswordFragment that wraps its context for Hilt and binds it through
 * FragmentBinder once. The concrete fragment must be a ObmemexChangePasswordFragment.
 */
public abstract class HiltChangePasswordFragment extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * False until the first inject; once true, further attach calls skip binding.
     */
    public boolean injected68;

    public HiltChangePasswordFragment(Integer contentLayoutId, boolean firstFlag, boolean secondFlag) {
        super(contentLayoutId, firstFlag, secondFlag);
        this.contextReady = false;
        this.injected68 = false;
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
        // If a wrapper already exists, it must trace back to the activity now given, so a retained
        // instance cannot move to a new activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady takes the fix flag, not a readiness test; getContext uses it to decide
            // whether to keep serving the wrapper once the base context is gone.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        if (!this.injected68) {
            // The flag is flipped before binding, so even if bindFragment throws, no later call
            // retries it.
            this.injected68 = true;
            ((FragmentBinder) provideValue()).bindFragment((ObmemexChangePasswordFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
