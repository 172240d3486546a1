/*
 * Base for a bottom-sheet dialog fragment that ties dependency injection to the fragment
 * lifecycle. On attach it builds a context wrapper once and then injects once: it gets the
 * component from a lazily created FragmentComponentHolder, casts it to FragmentInjector and passes
 * this fragment as a PermissionBusinessBottomSheet. getContext and the layout inflater hand out
 * wrapped contexts, so callers and inflated views see the component's context. The same component
 * also backs the default ViewModel factory.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BottomSheetDialog2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.inject.Identity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class InjectableFragment extends BottomSheetDialog2
        implements ObjectSupplier, GeneratedComponentManager<Object> {
  // Wrapped context handed out by getContext().
  public ContextWrapper componentContext;

  /**
   * Set from the library flag when the wrapper is built; when true, getContext keeps returning the
   * wrapper even after the base context becomes null.
   */
  public boolean contextReady = false;

  // Lazily created by getComponentManager.
  public volatile FragmentComponentHolder componentManager;

  // Used to ensure the injector is only called once.
  public boolean injectionDone = false;

  // Guards the lazy creation of componentManager.
  public final Object componentLock = new Object();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must come from the activity the existing wrapper was built on; a different
    // activity fails this check with the given message.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained."
        );
    ensureComponentContext();
    injectIfNeeded();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object provideValue() {
    return getComponentManager().generatedComponent();
  }

  /** The component owner ViewModelFactories reads (as the other fragment bases are). */
  @Override
  public Object generatedComponent() {
    return provideValue();
  }

  @Override
  public Context getContext() {
    // Before attach, with no base context and the flag unset, return null rather than build a
    // wrapper around a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the base factory so that ViewModels created for this fragment can draw on its
    // component.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the holder exists, and the
   * second check inside the lock stops two threads from each creating one.
   */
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
    // The app's fragment component manager, as CardItemPickerHiltFragment and the page bases use.
    return new FragmentComponentHolder(this);
  }

  /**
   * Both onAttach overloads reach this, and the flag is set before the injector runs, so only the
   * first call injects; the cast fails unless this object is a PermissionBusinessBottomSheet.
   */
  public void injectIfNeeded() {
    if (!injectionDone) {
      injectionDone = true;
      ((FragmentInjector) provideValue())
          .inject((PermissionBusinessBottomSheet) Identity.passThrough(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this fragment get the context from FragmentComponentManager instead of the
    // base inflater's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
