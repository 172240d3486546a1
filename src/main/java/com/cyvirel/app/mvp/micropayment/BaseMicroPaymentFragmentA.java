/*
 * Base presenter fragment that gives its subclass a Hilt context wrapper and injects it once. Both
 * onAttach overloads build the wrapper from the host context and then inject. The object from
 * Identity.passThrough(this) is cast to GeneratedComponentManager, and its generated component is
 * cast to MicroPaymentChangeListener. onMicroPaymentChanged then receives this fragment cast to
 * MyQrFragment, so the concrete subclass must be that type. getContext and the layout inflater
 * both hand out wrapper contexts.
 */
package com.cyvirel.app.mvp.micropayment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.resources11.BasePresenterFragment;
import app.resources11.Presenter;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.inject.Identity;
import app.inject.Preconditions;

import app.mvp.sync.MicroPaymentChangeListener;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseMicroPaymentFragmentA <P extends Presenter> extends BasePresenterFragment<P> {
  public ContextWrapper contextWrapper;

  public boolean contextReady = false;

  public boolean injected = false;
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureHiltContext();
    injectFragment();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching again to an activity other than the one the existing wrapper belongs to fails this
    // check with the given message.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureHiltContext();
    injectFragment();
  }

  private void ensureHiltContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextReady takes the value of the fix-disabled flag. When it is true, getContext keeps
      // returning the wrapper after the base context is gone; when it is false, getContext returns
      // null at that point.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void injectFragment() {
    if (injected) {
      return;
    }

    // Set before the injector call, so the second onAttach overload, or a repeated attach, does
    // not inject twice.
    injected = true;

    MicroPaymentChangeListener injector = (MicroPaymentChangeListener) ((GeneratedComponentManager<?>)

        Identity.passThrough(this)).generatedComponent();

    injector.onMicroPaymentChanged((MyQrFragment) Identity.passThrough(this));
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureHiltContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
