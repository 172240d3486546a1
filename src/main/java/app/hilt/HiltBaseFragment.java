/*
 * Gives a fragment field injection: each attach callback wraps the host context once, then has the
 * generated component's FragmentInjector fill the fragment's fields. contextWrapper, hasContext
 * and injected are shared by the attach callbacks, getContext and inject.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.support.CustomerSupportBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for a fragment. The runtime object must implement GeneratedComponentManager and be a
 * ObmemexSettingFragment, or the casts in inject() throw ClassCastException.
 */
public abstract class HiltBaseFragment extends CustomerSupportBaseFragment {

  /**
   * Built once by ensureContext and not cleared there, so later getContext calls return this same
   * wrapper.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read from the get-context-fix flag only when the wrapper is first built; when true, getContext
   * keeps returning the wrapper after the base context goes null.
   */
  public boolean hasContext = false;

  /**
   * Set before the component call, so a second attach callback finds it true and skips injection.
   */
  public boolean injected = false;

  public HiltBaseFragment(final Integer layout, final boolean addRootToParent, final boolean preferReleaseVm) {
    super(layout, addRootToParent, preferReleaseVm);
  }

  @Override
  public void onAttach(final Context context) {
    super.onAttach(context);
    this.ensureContext();
    this.inject();
  }

  @Override
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    boolean state;
    // A first attach has no wrapper yet and passes; a later one must resolve to the same activity
    // the wrapper was built for.
    if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
      state = true;
    } else {
      state = false;
    }
    Preconditions.checkState(state, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureContext();
    this.inject();
  }

  private void ensureContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null, and with hasContext false, null is returned instead
    // of a wrapper being built.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureContext();
    return this.contextWrapper;
  }

  @Override
  public void inject() {
    if (!this.injected) {
      this.injected = true;
      ((FragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((ObmemexSettingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
    final LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Wraps a new context on each call, built from the inflater rather than reusing
    // contextWrapper, so views inflated through the clone get that wrapper as their context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
