/*
 * Abstract dialog-fragment base that owns a Hilt fragment component and injects the fragment when
 * it attaches. Each onAttach overload builds a context wrapper once from the host context and then
 * calls injectOnce. injectOnce reaches the component through a lazily created holder and casts it
 * to DorraToInjector. getContext and onGetLayoutInflater hand out wrapper-based contexts. The
 * view-model factory comes from ViewModelFactories, which is given the superclass's default
 * factory.
 */
package app.melsanor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.viewmodel.ViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import app.componentmanager.FragmentComponentHolder;

public abstract class BaseHiltFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
	/**
	 * Volatile so the unlocked first check in getComponentManager sees a fully built holder; the
	 * lock guards only its one-time creation.
	 */
	public volatile FragmentComponentHolder componentManager;
	
	public final Object componentLock = new Object();
	
	public boolean injected;
	
	public ContextWrapper contextWrapper;
	
	/**
	 * Whether the fragment getContext fix is disabled for the attached context.
	 */
	public boolean contextReady = false;
	
	public BaseHiltFragment(Integer layoutResId, boolean addToBackStack, boolean hideBottomNavigation) {
		super(layoutResId, addToBackStack, hideBottomNavigation);
	}
	
	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	private void initContextWrapper() {
		if (contextWrapper == null) {
			// Uses super.getContext() on purpose: the overridden getContext calls this method, so
			// calling it here would recurse while the wrapper is still null.
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(
					super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		// Before attach the superclass has no context, so null is returned. Within this class
		// contextReady is only set together with the wrapper, so with that flag true a detached
		// fragment keeps returning its earlier wrapper.
		if (super.getContext() == null && !contextReady) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectOnce();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// On a repeated attach, the existing wrapper must resolve to the same activity; otherwise
		// the check fails with this message.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initContextWrapper();
		injectOnce();
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.getFragmentFactory(this,
				super.getDefaultViewModelProviderFactory());
	}
	
	public final FragmentComponentHolder getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}
	
	public FragmentComponentHolder createComponentManager() {
		return new FragmentComponentHolder(this);
	}
	
	// Injects this fragment's dependencies on the first attach only.
	public void injectOnce() {
		// The flag is set before injecting, so a re-entrant call does not inject twice. The
		// component must implement DorraToInjector, and this instance must be a
		// DirectChargeTabFragment, or a ClassCastException is thrown.
		if (!injected) {
			injected = true;
			((DorraToInjector) generatedComponent()).injectComponent((DirectChargeTabFragment) UnsafeCasts.unsafeCast(this));
		}
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a wrapper around the inflater's context rather than the plain host
		// context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
