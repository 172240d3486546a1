/*
 * Attaches Hilt injection to a bottom-sheet dialog fragment. On attach it wraps the host context
 * in a component-aware wrapper, creates the component holder lazily, and injects the concrete
 * fragment's fields once. provideValue and generatedComponent both return the holder's component,
 * which the view-model factory and injectOnce use. getContext and onGetLayoutInflater hand out
 * wrapped contexts, so lookups and inflated views resolve through this fragment's component.
 */
package app.auth.password;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.viewmodel.ViewModelFactories;
import app.resources14.BottomSheetDialog2;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

/** Base-class for Fragments that use dependency injection from annotations. */
public abstract class BaseHiltFragment extends BottomSheetDialog2
    implements ObjectSupplier, GeneratedComponentManager<Object> {
  /**
   * Null until the first attach or the first getContext call with a context present; after that it
   * is reused.
   */
  public ContextWrapper componentContext;
  /**
   * Holds isFragmentGetContextFixDisabled; when true, getContext builds and returns the wrapper
   * even once the fragment's own context is null.
   */
  public boolean injected = false;
  /**
   * Volatile so the unlocked null check in componentManager sees a holder that another thread has
   * fully published.
   */
  public volatile FragmentComponentHolder componentManager;
  public final Object componentLock = new Object();
  /**
   * Once true, later attaches, including the second onAttach overload, skip injection.
   */
  public boolean injectionDone = false;

  /**
   * Standard onAttach override providing inject once across old and new versions of
   * onAttach(Activity)
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach must target the same activity the wrapper was built on; a fragment moved to
    // another activity fails this check.
    Preconditions.checkState(
        componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext(), because this class's getContext calls back into this method and
      // would recurse.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object provideValue() {
    // The first call creates the holder through componentManager().
    return componentManager().generatedComponent();
  }

  /** The component, for the view-model factory (it reads an owner's component as a GeneratedComponentManager). */
  @Override
  public final Object generatedComponent() {
    return provideValue();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix enabled, behaves like a plain fragment and returns null
    // rather than a stale wrapper.
    if (super.getContext() == null && !injected) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can draw dependencies from this fragment's
    // component.
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentHolder componentManager() {
    // Checked twice: the outer check avoids locking once the holder exists, and the inner one
    // stops two racing threads from creating two holders.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs at most once per fragment, inside componentLock.
   */
  public FragmentComponentHolder createComponentManager() {
    return new FragmentComponentHolder(this);
  }

  public void injectOnce() {
    if (!injectionDone) {
      // Set before injecting, so a re-entrant attach during injection does not inject a second
      // time.
      injectionDone = true;
      FragmentComponent injector =
          ((FragmentComponent) provideValue());
      // Only PasswordVerifyFragment may extend this class; any other subclass fails this cast.
      injector.inject((password.PasswordVerifyFragment) Identity.passThrough(this));
    }
  }

  /**
   * Standard onGetLayoutInflater override allows local inflater to get correct Context
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wrapping the inflater's own context means inflated views resolve through this fragment's
    // component.
    return inflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
