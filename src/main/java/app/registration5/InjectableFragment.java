package app.registration5;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ir.welvotra.android.registration.fragmengts.language.SelectLanguageFragment;

import app.resources14.BaseDialogFragment;

import app.inject.c;

/**
 * Fragment base that injects SelectLanguageFragment dependencies on the first attach and serves a
 * replacement context from getContext.
 */
public abstract class InjectableFragment extends BaseDialogFragment implements c {
    public ContextWrapper baseContext;
    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built instance
     * without taking the lock.
     */
    public volatile v8.f componentManager;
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
        // and v8.f.d of it is not this activity.
        boolean sameContext = true;
        ContextWrapper contextWrapper = this.baseContext;
        if (contextWrapper != null && v8.f.d(contextWrapper) != activity) {
            sameContext = false;
        }
        // The check flag and its message are passed to x8.d.c; the message states that the
        // fragment must not be retained across contexts.
        app.inject.d.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureBaseContext();
        injectIfNeeded();
    }

    private void ensureBaseContext() {
        // Runs only once: baseContext and contextNeedsWrap are set together and are never reset.
        if (this.baseContext == null) {
            this.baseContext = v8.f.b(super.getContext(), this);
            this.contextNeedsWrap = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object W3() {
        return getComponentManager().W3();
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
        // The superclass factory is passed to u8.a_2.b, which supplies the factory that is
        // returned.
        return u8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager with double-checked locking.
    public final v8.f getComponentManager() {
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
    public v8.f createComponentManager() {
        return new v8.f(this);
    }

    /**
     * Unsynchronized: the flag guards against repeated attach calls, not against concurrent
     * threads.
     */
    public void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        // The component must implement SelectLanguageInjector and x8.e.a(this) must return a
        // SelectLanguageFragment, or a ClassCastException is thrown.
        this.injected = true;
        ((SelectLanguageInjector) W3()).inject((SelectLanguageFragment) app.inject.e.a(this));
    }

    public InjectableFragment(Integer layoutResid, boolean inCompass, boolean isLazyOrCompass) {
        super(layoutResid, inCompass, isLazyOrCompass);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the context from v8.f.c, so the views it inflates get that
        // context rather than the original one.
        return onGetLayoutInflater.cloneInContext(v8.f.c(onGetLayoutInflater, this));
    }
}
