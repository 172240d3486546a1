/*
 * Injects a bottom-sheet dialog fragment. onAttach caches a fragment-bound context wrapper and
 * then calls inject, which casts the component from generatedComponent to
 * DateFilterFragmentInjector and fills the concrete DateFilterBottomSheet once. That component
 * comes from a FragmentComponentHolder, created lazily under a lock the first time it is needed.
 * getContext and the inflater hand out fragment-bound wrappers, and ViewModel creation is routed
 * through ViewModelFactories.
 */
package ir.welvotra.android.dashboard.presentation.transactions.filter.datefilter;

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
 * Unlike the other bases, this one owns its component manager and answers generatedComponent
 * itself.
 */
public abstract class DateFilterFragmentBase extends BottomSheetDialog2
        implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix=false;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        this.ensureContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Refuses a second attach to a different activity than the one the cached wrapper leads
        // to.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.inject();
    }

    private void ensureContext() {
        if(this.contextWrapper == null)
        {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with wrapper creation, and it decides what
            // getContext does after detach.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When detached with the fix enabled, the method returns null. Otherwise it returns the
        // wrapper, creating it if needed.
        if(super.getContext() == null && !this.disableGetContextFix)
            return null;
        else
        {
            this.ensureContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to ViewModelFactories.getFragmentFactory along with
        // this fragment, and the factory that call returns is what ViewModels here are built with.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The field is volatile, so a thread that reads a non-null holder outside the lock also sees
     * it fully constructed.
     */
    public volatile FragmentComponentHolder componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public final FragmentComponentHolder componentManager() {
        // Double-checked locking. The outer check skips the lock once the holder exists, and the
        // inner check stops two racing threads from each creating a holder.
        if(this.componentManagerInstance == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if(this.componentManagerInstance == null)
                    this.componentManagerInstance = this.createComponentManager();
            }
        }
        return this.componentManagerInstance;
    }

    /**
     * componentManager calls this only while the field is still null, so each fragment normally
     * gets one holder.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public final Object generatedComponent()
    {
        // Each call goes through the same cached holder, and inject relies on this to reach the
        // component.
        return this.componentManager().generatedComponent();
    }

    public boolean injected=false;
    public void inject() {
        // The flag is set before the component call, so the second of two onAttach calls does not
        // inject again. The component must implement DateFilterFragmentInjector, or the cast
        // throws.
        if(!this.injected){
            this.injected = true;
            ((DateFilterFragmentInjector)(this.generatedComponent())).injectDateFilterFragment(((DateFilterBottomSheet)(UnsafeCasts.unsafeCast(this))));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this dialog get a wrapper built from the parent inflater and this
        // fragment as their context.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }
}
