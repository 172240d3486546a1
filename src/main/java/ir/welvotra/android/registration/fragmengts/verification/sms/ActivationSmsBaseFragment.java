/*
 * Base for a fragment that receives its dependencies from Hilt. The first attach wraps the host
 * context through FragmentComponentManager and has the generated component, typed as AliasDialog,
 * inject the concrete ActivationSmsFragment. getContext and onAttach share the lazily built
 * contextWrapper, and the injected flag keeps injection to a single run. Inflaters from
 * onGetLayoutInflater are cloned onto a new wrapper of the parent's context.
 */
package ir.welvotra.android.registration.fragmengts.verification.sms;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import registrationui.RegistrationBaseFragment;

import app.registration.ui.AliasDialog;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class ActivationSmsBaseFragment extends RegistrationBaseFragment {

    public ContextWrapper contextWrapper;
    /**
     * Only ever turned on inside initContextWrapper after the wrapper is created. getContext
     * relies on this to return a non-null wrapper after detach.
     */
    public boolean keepContextWhenDetached = false;
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        // The two onAttach overloads both initialise and inject; because of the null check and the
        // injected flag, the later of them is a no-op.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Passes only on the first attach (no wrapper yet) or when
        // FragmentComponentManager.findActivity of the existing wrapper is this same activity.
        ContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContextWrapper();
        inject();
    }

    public ActivationSmsBaseFragment(@Nullable Integer contentLayoutId, boolean navigationBarVisible, boolean statusBarVisible) {
        super(contentLayoutId, navigationBarVisible, statusBarVisible);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Uses super.getContext() so wrapper creation does not call back into the overridden
            // getContext and loop.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            keepContextWhenDetached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public Context getContext() {
        // Once detached, super.getContext() is null. This returns null unless
        // FragmentGetContextFix reported the fix disabled, in which case the retained wrapper is
        // returned.
        if (super.getContext() == null && !keepContextWhenDetached) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Injects dependencies only once, on the first attach.
    @Override
    public void inject() {
        if (!injected) {
            // Marked before the injector runs, so a re-entrant inject call during injection does
            // nothing.
            injected = true;
            AliasDialog injector = (AliasDialog) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The cast to ActivationSmsFragment is checked and throws ClassCastException when the
            // concrete subclass is a different type.
            injector.inject((ActivationSmsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater parent = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment use the context from
        // FragmentComponentManager.createContextWrapper.
        return parent.cloneInContext(FragmentComponentManager.createContextWrapper(parent, this));
    }
}
