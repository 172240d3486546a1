/*
 * Bottom-sheet base that wires a Hilt component into the fragment and injects a
 * FavoritesEditBottomSheet on first attach. Either onAttach overload first builds the wrapped
 * component context, then calls injectMembers, which casts the component from provideValue to
 * ScreenInjector. The holder behind that component is built lazily and at most once under
 * componentLock. getContext, onGetLayoutInflater and the default view-model factory all hand out
 * objects tied to this fragment's component.
 */
package app.favorites;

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
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltBaseFragment extends BottomSheetDialog2 implements ObjectSupplier, GeneratedComponentManager<Object> {
  /**
   * Null until ensureComponentContext first builds it, then kept for the fragment's life.
   */
  public ContextWrapper componentContext;

  public volatile FragmentComponentHolder componentManager;

  /**
   * When true, getContext returns the wrapper even while super.getContext() is null.
   */
  public boolean contextReady = false;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so the second onAttach overload or a re-entrant call does not inject
   * twice.
   */
  public boolean injected = false;

  public HiltBaseFragment() {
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
    // A repeat attach must come from the activity the existing wrapper belongs to.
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

  /** The component, for the view-model factory (ViewModelFactories reads it as a GeneratedComponentManager). */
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
    // The outer check avoids locking once the holder is built; the inner one stops two threads
    // each creating a holder.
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

  /**
   * The cast needs the concrete subclass to be a FavoritesEditBottomSheet, else a
   * ClassCastException.
   */
  public void injectMembers() {
    if (!injected) {
      injected = true;
      ((ScreenInjector) provideValue()).inject((FavoritesEditBottomSheet) Identity.passThrough(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    LayoutInflater cloneInContext = inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    return cloneInContext;
  }


}
