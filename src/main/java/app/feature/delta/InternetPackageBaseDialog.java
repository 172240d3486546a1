/*
 * Each onAttach overload builds a component-wrapped context once and then calls injectMembers,
 * which casts the component to GalraDorComponent and injects this dialog as a GalraDorTabFragment.
 * The FragmentComponentHolder is created lazily, at most once, behind componentLock, and
 * provideValue and generatedComponent both read through it. getContext and onGetLayoutInflater
 * hand out the wrapped context, and the default view-model factory is wrapped around this dialog.
 * The constructor only forwards layout and display options to BaseDialogFragment.
 */
package app.feature.delta;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.viewmodel.ViewModelFactories;
import app.resources14.BaseDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

/**
 * Dialog base whose fields are filled, on first attach, from an GalraDorComponent obtained
 * through provideValue.
 */
public abstract class InternetPackageBaseDialog extends BaseDialogFragment implements ObjectSupplier, GeneratedComponentManager<Object> {
  /**
   * Null until ensureComponentContext first runs, then fixed.
   */
  public ContextWrapper componentContext;

  /**
   * volatile so threads that skip the lock still see a complete holder.
   */
  public volatile FragmentComponentHolder componentManager;

  /**
   * Taken from FragmentGetContextFix; if true, getContext returns the wrapper instead of null when
   * the base context is gone.
   */
  public boolean contextReady = false;

  public final Object componentLock = new Object();

  /**
   * One-shot latch for injectMembers, shared by both attach paths.
   */
  public boolean injected = false;

  public InternetPackageBaseDialog(final Integer layoutId, final boolean showMaximized,
      final boolean isCance) {
    // Arguments go unchanged to BaseDialogFragment, which decides what they control.
    super(layoutId, showMaximized, isCance);
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureComponentContext();
      injectMembers();

  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails if the dialog is attached again under a different activity than its wrapper's.
    Preconditions.checkState(componentContext == null ||
        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

    ensureComponentContext();
      injectMembers();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object provideValue() {
    return obtainComponentManager().generatedComponent();
  }

  /**
   * The component, for the view-model factory (ViewModelFactories reads it through
   * GeneratedComponentManager).
   */
  @Override
  public final Object generatedComponent() {
    return provideValue();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    } else {
      ensureComponentContext();
      return componentContext;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentHolder obtainComponentManager() {
    // Unlocked fast path; the second check under the lock prevents two holders.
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

  public void injectMembers() {
    if (!injected) {
      // The flag is set first, so a re-entrant call cannot inject twice; the cast needs a
      // GalraDorTabFragment subclass.
      injected = true;
      ((GalraDorComponent) provideValue()).inject((GalraDorTabFragment) Identity.passThrough(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this dialog's inflater.
    LayoutInflater cloneInContext = inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    return cloneInContext;
  }


}
