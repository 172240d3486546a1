/*
 * Base bottom sheet that links a fragment to a Hilt component. On attach it wraps the host
 * context, then asks its component once for a CardFragmentInjector and passes itself in as a
 * FrequentlyOptionBottomSheet. The component holder is built lazily and shared through
 * componentManager(), and provideValue returns that holder's component. getContext and
 * onGetLayoutInflater hand out the wrapped context, so views and lookups reach the component.
 * inject only works when the instance is a FrequentlyOptionBottomSheet; for any other subclass the
 * cast throws ClassCastException.
 */
package app.cardmanagement;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;

import com.cyvirel.app.activities.card.FrequentlyOptionBottomSheet;

import app.resources14.BottomSheetDialog2;


import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class InjectableFragment extends BottomSheetDialog2 implements ObjectSupplier {
	
	/**
	 * Holds the result of Hilt's get-context-fix flag, which getContext uses to decide whether to
	 * return null before attach.
	 */
	public boolean contextCreated = false;
	public ContextWrapper componentContext;
	/**
	 * Volatile so that the unlocked first read in componentManager() sees a fully built holder.
	 */
	public volatile FragmentComponentHolder componentManager;
	public final Object componentLock = new Object();
	/**
	 * Guards inject, so the two onAttach overloads together inject only once.
	 */
	public boolean injected = false;

	public InjectableFragment() {}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		createComponentContext();
		inject();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.componentContext;
		// A repeat attach is allowed only to the same activity the existing wrapper was built
		// from. A different activity fails the state check.
		Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == (activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		createComponentContext();
		inject();
	}

	private void createComponentContext() {
		// The wrapper is built on the first attach and reused on later ones.
		if (this.componentContext == null) {
			this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			this.contextCreated = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object provideValue() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Before attach, super.getContext() is null, and null is returned unless the flag is set,
		// in which case a wrapper is built.
		if (super.getContext() == null && !this.contextCreated) {
			return null;
		}
		createComponentContext();
		return componentContext;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public final FragmentComponentHolder componentManager() {
		// Double-checked locking: only the first caller under componentLock builds the holder, and
		// later calls skip the lock.
		if (componentManager == null) {
			synchronized (this.componentLock) {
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

	public void inject() {
		if (!injected) {
			// The flag is set before the component call, so an injection that throws is not
			// retried on the next attach.
			injected = true;
			((CardFragmentInjector) this.provideValue()).injectCardFragment((FrequentlyOptionBottomSheet) Identity.passThrough(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Clones the inflater with the component wrapper as its context, so inflated views can
		// reach this fragment's component.
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
