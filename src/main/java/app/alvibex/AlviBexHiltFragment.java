package app.alvibex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.support.SupportToolbarFragment;


import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;


import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

/**
 * Injecting base for the destination card picker. Only DestinationAlviBexFragment subclasses
 * can use it, since injectIfNeeded casts this to that type.
 */
public abstract class AlviBexHiltFragment extends SupportToolbarFragment
    implements ObjectSupplier {

    // Ensures injection happens only once.
    public boolean injected = false;
    //缓存 ContextWrapper 对象
    public ContextWrapper contextWrapper;

    /**
     * Lock used for guarding creation of {@link #componentManager}.
     */
    public final Object componentLock = new Object();
    /**
     * A reference to the cached {@link ComponentManager}.
     */
    public volatile FragmentComponentHolder componentManager;

    /**
     * When true, {@link #getContext()} keeps returning the wrapper after the host context is gone.
     */
    public boolean disableContextWrapping = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //初始化 ContextWrapper
        initContext();
        // Both onAttach overloads reach this call; the injected flag turns the second one into a
        // no-op.
        injectIfNeeded();
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must belong to the same activity. A fragment
        // reattached to another activity fails here instead of keeping the old context.
        Preconditions.checkState(
            wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context!"
                + " Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    /**
     * Builds the wrapper at most once, and disableContextWrapping is only set together with it.
     * Later attaches keep the first wrapper.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapping = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @NonNull
    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, and after detach unless wrapping is disabled, this returns null, so
        // callers must handle null.
        if (super.getContext() == null && !disableContextWrapping) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the {@link ComponentManager} to use for this object.  Prefer using
     * {@link #createComponentManager()} to override to return a custom instance.
     */
    public final FragmentComponentHolder getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking. The volatile field makes a finished manager visible to the
            // unlocked read, and the second check stops two threads from each creating one.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Clones the inflater so that it uses this fragment's wrapped context.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        //1. 调用 super.onGetLayoutInflater 获得LayoutInflater 对象 inflater
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        //2. 获得 inflater cloneInContext 当前Fragment对应的 ContextWrapper
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Override to provide a custom {@link ComponentManager}. Prefer using {@link #getComponentManager()}
     * to get the correct instance for this object;
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    /**
     * Injects this fragment through the component, once.
     */
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call does nothing. The component
            // must implement AlviBexFragmentInjector or the cast throws.
            injected = true;
            ((AlviBexFragmentInjector) provideValue())
                .inject((DestinationAlviBexFragment) Identity.passThrough(this));
        }
    }
}
