/*
 * Base bottom sheet that wires Hilt injection into a FrequentlyEditBottomSheet. On attach it wraps
 * the host context and injects fields once through FrequentlyComponent, obtained from a lazily
 * built component holder. getContext, the layout inflater and the ViewModel factory all go through
 * the wrapped context or the holder. Attach must happen before injection, and the holder is
 * created under a lock so concurrent callers share one instance.
 */
package app.dashboard.frequently;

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

import ir.welvotra.android.dashboard.presentation.setting.frequently.FrequentlyEditBottomSheet;
import dagger.hilt.internal.GeneratedComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class FrequentlyHiltFragment extends BottomSheetDialog2 implements ObjectSupplier,
        dagger.hilt.internal.GeneratedComponentManager<Object> {
   /**
    * Created on first attach and reused afterwards; getContext returns it in place of the raw
    * context.
    */
   public ContextWrapper contextWrapper;
   /**
    * Declared volatile so the unlocked first read in getComponentManager sees a fully built
    * holder.
    */
   public volatile FragmentComponentHolder componentManager;
   public boolean contextReady = false;
   public final Object componentLock = new Object();
   /**
    * Guards inject so that repeated onAttach calls inject only once.
    */
   public boolean injected = false;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initContext();
      inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A non-null wrapper means an earlier attach, and re-attaching to a different activity fails
      // this check.
      Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initContext();
      inject();
   }

   private void initContext() {
      if (contextWrapper == null) {
         contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // Records the Hilt flag; when it is true, getContext keeps returning the wrapper even
         // after the base context becomes null.
         contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public final Object provideValue() {
      return generatedComponent();
   }

   @Override
   public Context getContext() {
      // Returns null only when the fragment is detached and the flag is off; otherwise it creates
      // the wrapper lazily.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      }
      initContext();
      return this.contextWrapper;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final FragmentComponentHolder getComponentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized(lock) {
            // The second check inside the lock stops two threads from both creating a holder.
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   public FragmentComponentHolder createComponentManager() {
      return new FragmentComponentHolder(this);
   }

   public void inject() {
      // The cast requires the instance to be a FrequentlyEditBottomSheet and the component to
      // implement FrequentlyComponent; either mismatch throws ClassCastException.
      if (!this.injected) {
         this.injected = true;
         ((FrequentlyComponent) this.generatedComponent()).inject((FrequentlyEditBottomSheet) Identity.passThrough(this));
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The cloned inflater uses a wrapper, so views inflated here get the Hilt-aware context.
      return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
