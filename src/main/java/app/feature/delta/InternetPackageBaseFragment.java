/*
 * Bottom-sheet base that injects a FilterBottomSheetFragment from a Hilt component on its first
 * attach. Each onAttach overload builds the wrapped context if missing and then calls
 * injectMembers, which casts the component from provideValue to InternetPackageHost and calls
 * onPackageSelected with this fragment. The component holder is made lazily and once under
 * componentLock. The wrapped context is what getContext returns and what the layout inflater is
 * cloned with.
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
import app.resources14.BottomSheetDialog2;
import app.componentmanager.FragmentComponentHolder;

public abstract class InternetPackageBaseFragment extends BottomSheetDialog2 implements ObjectSupplier {
  public ContextWrapper componentContext;

  /**
   * volatile for the lock-free read in obtainComponentManager.
   */
  public volatile FragmentComponentHolder componentManager;

  /**
   * Decides whether getContext may return the wrapper while the base context is null.
   */
  public boolean contextReady = false;

  public final Object componentLock = new Object();

  /**
   * Keeps injection to one run across both onAttach overloads.
   */
  public boolean injected = false;

  public InternetPackageBaseFragment() {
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
    // Only the activity the existing wrapper was built for may attach again.
    Preconditions.checkState(componentContext == null ||
        dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

    ensureComponentContext();
      injectMembers();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // contextReady is read only here, so it is fixed when the wrapper is built.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object provideValue() {
    return obtainComponentManager().generatedComponent();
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
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check inside the lock so a racing thread reuses the first holder.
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
    // The cast requires this instance to be a FilterBottomSheetFragment.
    if (!injected) {
      injected = true;
      ((InternetPackageHost) provideValue()).onPackageSelected((ir.welvotra.android.galrador.presentation.internetpackage.FilterBottomSheetFragment) Identity.passThrough(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    LayoutInflater cloneInContext = inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    return cloneInContext;
  }


}
