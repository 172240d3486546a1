package com.cyvirel.app.mvp.bill;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base for the mobile bill initial panel. It builds its context wrapper lazily and runs dependency
 * injection at most once per instance.
 */
public abstract class BaseMobileBillInitialPanelFragment extends BasePresenterFragment {
  /**
   * Null until ensureHiltContext first runs. Nothing here resets it, so the first wrapper stays
   * for the life of the instance.
   */
  public ContextWrapper hiltContextWrapper;


  public boolean contextMismatchAllowed = false;

  /**
   * Set before the inject call, so a second attach does not inject again. An inject that throws is
   * also never retried.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureHiltContext();
    injectFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper hiltContextWrapper = this.hiltContextWrapper;
    // The check passes on the first attach, when there is no wrapper yet, or when
    // FragmentComponentManager.findActivity of the wrapper is this same activity. It runs before
    // ensureHiltContext, because after that call the wrapper is never null.
    Preconditions.checkState(
        hiltContextWrapper == null
        || FragmentComponentManager.findActivity(hiltContextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureHiltContext();
    injectFragment();
  }

  private void ensureHiltContext() {
    if (hiltContextWrapper == null) {
      hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextMismatchAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Both onAttach overloads call this, and the flag makes the second call do nothing.
   */
  @Override
  public void injectFragment() {
    if (!injected) {
      injected = true;
      ((MobileBillInitialPanelFragmentComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MobileBillInitialPanelFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns null while detached unless the mismatch flag was set. Otherwise it builds the wrapper
   * on demand.
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextMismatchAllowed) {
      return null;
    }
    ensureHiltContext();
    return hiltContextWrapper;
  }

  /**
   * Returns a clone of the framework inflater, bound to the context from
   * FragmentComponentManager.createContextWrapper, so views inflated here see that context.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }
}
