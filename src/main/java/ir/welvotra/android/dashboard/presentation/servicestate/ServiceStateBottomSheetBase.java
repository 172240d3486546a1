/*
 * Gives a ServiceStateBottomSheet a wrapped context and field injection, taking its component from
 * a holder it creates on demand. Attach builds the wrapper and calls injectBottomSheet, which asks
 * generatedComponent, and through it getComponentManager, for the component.
 * getDefaultViewModelProviderFactory hands the superclass factory to ViewModelFactories.
 */
package ir.welvotra.android.dashboard.presentation.servicestate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BottomSheetDialog2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

/**
 * Unlike the fragment bases, this class owns its component manager and serves generatedComponent()
 * itself.
 */
public abstract   class ServiceStateBottomSheetBase extends BottomSheetDialog2 implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Set from the fix flag on the first wrap; when true, getContext keeps returning the wrapper
     * after the host context goes null.
     */
    public boolean contextReady = false;
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach to an activity other than the one the cached wrapper resolves to fails
        // here.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
         ensureContext();
         injectBottomSheet();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
         ensureContext();
         injectBottomSheet();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Volatile, so a thread that sees a non-null reference also sees the holder fully constructed;
     * the unsynchronized first check depends on that.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * A dedicated monitor for creating the holder, separate from the lock of this object itself.
     */
    public final Object componentLock = new Object();
    @Override
    public final Object generatedComponent(){
        return getComponentManager().generatedComponent();
    }
    // Lazily creates the component manager with double-checked locking
    public final FragmentComponentHolder getComponentManager(){
         if (componentManager == null) {
             synchronized (componentLock) {
                 // Rechecked inside the lock because two threads can both pass the outer check;
                 // only the first to enter creates the holder.
                 if (componentManager == null) {
                     componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    /**
     * Overridable factory; getComponentManager calls it only while componentManager is still null.
     */
    public FragmentComponentHolder createComponentManager(){
        return new FragmentComponentHolder(this);
    }
    public boolean injected = false;
    /**
     * Both onAttach overloads call this; the flag is set before the cast, so later calls do
     * nothing, even after a failed attempt.
     */
    public void injectBottomSheet(){
         if (!injected) {
             // The casts throw ClassCastException unless generatedComponent() returns a
             // ServiceStateBottomSheetInjector and this is a ServiceStateBottomSheet.
             injected = true;
             ((ServiceStateBottomSheetInjector) generatedComponent()).injectServiceStateBottomSheet((ServiceStateBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
