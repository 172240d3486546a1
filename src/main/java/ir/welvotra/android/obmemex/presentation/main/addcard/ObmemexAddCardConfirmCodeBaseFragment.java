/*
 * Base class for a fragment whose dependencies come from ConfirmCodeFragmentInjector. On attach it
 * lazily builds one ContextWrapper bound to this fragment and injects a single time. getContext
 * and the layout inflater then expose that wrapper, and the concrete subclass also has to be a
 * GeneratedComponentManager, since inject casts it to one.
 */
package ir.welvotra.android.obmemex.presentation.main.addcard;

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

import app.addcard.ConfirmCodeFragmentInjector;

import app.support.CustomerSupportBaseFragment;

public abstract class ObmemexAddCardConfirmCodeBaseFragment extends CustomerSupportBaseFragment {
    /**
     * Made lazily by ensureContext. No code here ever replaces or clears it.
     */
    public ContextWrapper componentContext;
    public boolean injected = false;
    /**
     * Assigned only when componentContext is assigned, so true always means the wrapper exists.
     */
    public boolean contextNeedsParent = false;

    public ObmemexAddCardConfirmCodeBaseFragment(Integer contentLayoutId, boolean isProgressEnabled, boolean isRetryOnError) {
        super(contentLayoutId, isProgressEnabled, isRetryOnError);
    }

    @Override
    public Context getContext() {
        // Returns null with no host attached, unless contextNeedsParent was set, in which case the
        // kept wrapper is returned.
        if (super.getContext() == null && !contextNeedsParent) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;

        // Runs before ensureContext: an existing wrapper is never rebuilt, so attaching to another
        // activity must fail here rather than reuse the old wrapper.
        Preconditions.checkState(wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the Activity overload already ran for this attach, the wrapper and the injected flag
        // turn this pass into a no-op.
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextNeedsParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the clone receive a context wrapped around this fragment, not the
        // host's own.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void inject() {
        // Injects only once. The cast requires this instance to be a
        // ObmemexAddCardConfirmCodeFragment.
        if (!injected) {
            // Marked before calling the injector, so a failing injection is never tried again.
            injected = true;
            ((ConfirmCodeFragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent()).inject(
                    (ObmemexAddCardConfirmCodeFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
