package reverification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;
import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ir.welvotra.android.registration.reverification.fragments.ReVerificationFragment;
import app.componentmanager.FragmentComponentHolder;

/**
 * A base fragment that contains the injector for the re-verification page (ReVerificationFragment):
 * its component from its host activity's (FragmentComponentHolder), the view models from that
 * component, its content view once created, and the back press handed to [onBackPressed] (true when
 * the page consumed it).
 */
public abstract class BaseComposeFragment extends BaseDialogFragment
		implements GeneratedComponentManager<Object> {

	public ContextWrapper contextWrapper;

	public boolean hasBaseContext = false;

	public boolean injected = false;

	public BaseComposeFragment(Integer layout, boolean hasTitle, boolean isFullScreen) {
		super(layout, hasTitle, isFullScreen);
	}

	private volatile FragmentComponentHolder componentManager;

	private final Object componentLock = new Object();

	@Override
	public Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentHolder(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	/** Called with the page's content view once it is created. */
	public void onContentViewReady(View view) {
	}

	@Override
	protected void onViewReady(View view) {
		onContentViewReady(view);
	}

	/** True when the page consumed the back press. */
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public boolean shouldFinishOnBack() {
		// A press the page does not consume goes on to the default back handling.
		return !onBackPressed() && super.shouldFinishOnBack();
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
		Preconditions.checkState(previousContextWrapper == null || FragmentComponentManager.findActivity(previousContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureComponentContext();
		inject();
	}

	private void ensureComponentContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureComponentContext();
		return contextWrapper;
	}

	public void inject() {
		if (!injected) {
			injected = true;
			((ReVerificationFragmentInjector)
					UnsafeCasts.<GeneratedComponentManager<?>>unsafeCast(this)
							.generatedComponent())
					.inject(UnsafeCasts.<ReVerificationFragment>unsafeCast(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater origInflater = super.onGetLayoutInflater(savedInstanceState);
		return origInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(origInflater, this));
	}
}
