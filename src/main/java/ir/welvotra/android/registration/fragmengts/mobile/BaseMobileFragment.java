/*
 * Prepares the mobile registration fragment on attach. ensureComponentContext wraps the host
 * context once, and inject passes this fragment, cast to MobileFragment, to the
 * MobileFragmentInjector from generatedComponent(). getContext returns the stored wrapper, and
 * onGetLayoutInflater clones the inflater around a new wrapper, so code that reads the context
 * gets the wrapped one.
 */
package ir.welvotra.android.registration.fragmengts.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import registrationui.RegistrationBaseFragment;

import app.ui.registration.MobileFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A base fragment that contains the injector for
 * `mobileFragment`.
 */
public abstract class BaseMobileFragment extends RegistrationBaseFragment {

	/**
	 * Null until the first attach; after that it is never replaced, so it stays tied to the first
	 * host activity.
	 */
	public ContextWrapper contextWrapper;

	public boolean hasBaseContext = false;

	public boolean injected = false;

	public  BaseMobileFragment(Integer layout, boolean hasTitle, boolean isFullScreen) {
		super(layout, hasTitle, isFullScreen);
	}

	@Override
	public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper previousContextWrapper = contextWrapper;
        // A second attach is accepted only when the stored wrapper's activity is the one now
        // attaching.
        Preconditions.checkState(previousContextWrapper == null || FragmentComponentManager.findActivity(previousContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
	}

	private void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read only alongside the first wrapper; it decides whether getContext keeps answering
            // after the host context is gone.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
	}

	@Override
    public Context getContext() {
        // With no host context and the flag false this returns null; otherwise it returns the
        // wrapper, creating it if needed.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
	}

	@Override
	public void inject() {
        if (!injected) {
            // Set first, so the duplicate inject call from the other onAttach overload does
            // nothing.
            injected = true;
			((MobileFragmentInjector)
					UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this)
							.generatedComponent())
					.inject(UnsafeCasts.<MobileFragment>unsafeCast(this));
        }
	}

	@Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater origInflater = super.onGetLayoutInflater(savedInstanceState);
		return origInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(origInflater, this));
	}

}
