package app.registration5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment;

import app.resources14.BaseDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

/**
 * Fragment base that injects SelectLanguageFragment dependencies on the first attach and serves a
 * replacement context from getContext.
 */
public abstract class InjectableFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper baseContext;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built instance
     * without taking the lock.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Stays false until ensureBaseContext runs, so getContext returns null before the first
     * attach.
     */
    public boolean contextNeedsWrap = false;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a second attach never injects twice.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureBaseContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stays true on the first attach; it becomes false only if a base context already exists
        // and FragmentComponentManager.findActivity of it is not this activity.
        boolean sameContext = true;
        ContextWrapper contextWrapper = this.baseContext;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        // The check flag and its message are passed to x8.d.c; the message states that the
        // fragment must not be retained across contexts.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        injectIfNeeded();
    }

    private void ensureBaseContext() {
        // Runs only once: baseContext and contextNeedsWrap are set together and are never reset.
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextNeedsWrap = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the fragment is detached and no wrap was recorded, this returns null instead of
        // building a context.
        if (super.getContext() == null && !this.contextNeedsWrap) {
            return null;
        }
        // Otherwise the same baseContext instance is returned on every call.
        ensureBaseContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to ViewModelFactories, which supplies the factory that
        // is returned.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentHolder getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called only under componentLock from getComponentManager, so at most one instance is
     * created.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    /**
     * Unsynchronized: the flag guards against repeated attach calls, not against concurrent
     * threads.
     */
    public void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // The component must implement SelectLanguageInjector and UnsafeCasts.unsafeCast(this) must
        // return a SelectLanguageFragment, or a ClassCastException is thrown.
        this.injected = true;
        ((SelectLanguageInjector) generatedComponent()).inject((SelectLanguageFragment) UnsafeCasts.unsafeCast(this));
    }

    public InjectableFragment(Integer layoutResid, boolean inCompass, boolean isLazyOrCompass) {
        super(layoutResid, inCompass, isLazyOrCompass);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from
        // FragmentComponentManager.createContextWrapper, so the views it inflates get that context
        // rather than the original one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
