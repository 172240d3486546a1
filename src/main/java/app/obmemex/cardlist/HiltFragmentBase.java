package app.obmemex.cardlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.resources14.BottomSheetDialog2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.componentmanager.FragmentComponentHolder;

/**
 * Base for a bottom sheet filled from a generated component. inject() casts this instance to
 * CardNameSheet, so only that subclass may extend it.
 */
public abstract class HiltFragmentBase extends BottomSheetDialog2
    implements GeneratedComponentManager<Object> {

  /**
   * Set once, together with componentContext. While true, getContext() keeps returning the wrapper
   * even after the base context becomes null.
   */
  public boolean contextReady = false;

  /** The component context that wraps this instance and is returned by {@code getContext()}. */
  public ContextWrapper componentContext;

  /** Created lazily, guarded by {@code lock}. */
  public volatile FragmentComponentHolder componentManager;

  /** Guards the creation of the component manager. */
  public final Object lock = new Object();

  /** Whether field injection has already run. This ensures it runs only once. */
  public boolean injected = false;

  /** Sets up the component context and performs the field injection. */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must follow super.onAttach, because the wrapper is built from the base context that only
    // exists once attached.
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The component context may not change once set, so attaching to a different activity fails.
    ContextWrapper attachedContext = componentContext;
    // A repeat attach to the same activity passes and keeps the existing wrapper and fields. Any
    // other activity fails the check.
    Preconditions.checkState(
        attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    inject();
  }

  private void ensureContext() {
    if (componentContext == null) {
      // Only the first call builds the wrapper. Later attaches reuse it even if the base context
      // changed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentHolder getComponentManager() {
    // Double-checked locking. The volatile read skips the lock once the manager is set, and the
    // inner check stops two threads from creating two managers.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager for this fragment. */
  public FragmentComponentHolder createComponentManager() {
    return new FragmentComponentHolder(this);
  }

  /** Performs the field injection once, on the first attach. */
  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so injection is never attempted twice, even if
      // that call throws.
      injected = true;
      ((FragmentInjector) generatedComponent())
          .inject((CardNameSheet) UnsafeCasts.unsafeCast(this));
    }
  }

  /** a wrapper to the base's {@code getContext()} */
  @Override
  public Context getContext() {
    // Before attach, this returns null rather than wrapping a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  /** Wraps the default view model factory. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the default factory. View models it knows come from the component, and all others
    // fall back to the default.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns an inflater bound to the component context. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // Views inflated here get a context wrapping this fragment, not the bare activity context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
