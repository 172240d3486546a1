/*
 * Gives a BaseDialogFragment subclass Hilt field injection. Attaching wraps the host context and,
 * on the first attach only, passes the fragment to the component through
 * ActivityComponentInjector.injectActivity. The component holder is created lazily under
 * componentLock, and it backs generatedComponent, which inject reaches. The wrapped context is
 * also used by getContext and by inflated views, and ViewModel creation goes through
 * ViewModelFactories.
 */
package app.changelog2;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BaseDialogFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class InjectedFragmentBase extends BaseDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Set from FragmentGetContextFix at wrapper creation. When it is false, getContext returns
     * null once the base context is gone.
     */
    public boolean contextInjected = false;

    public ContextWrapper contextWrapper;

    private void initContext() {
        if (contextWrapper == null) {
            // Built once, from the context present at first attach, and never replaced afterwards.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Passes the layout id and both flags unchanged to BaseDialogFragment and adds no state of its
     * own.
     */
    public InjectedFragmentBase(Integer contentLayoutId, boolean showIfInDebugMode, boolean notificationOpen) {
        super(contentLayoutId, showIfInDebugMode, notificationOpen);
    }

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperParam = contextWrapper;
        // Fails fast if a second attach brings a different activity, because the existing wrapper
        // and injected fields would still point at the first one.
        Preconditions.checkState(
                wrapperParam == null || FragmentComponentManager.findActivity(wrapperParam) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public android.content.Context getContext() {
        // Returns null when detached and the fix flag is false, matching a plain fragment rather
        // than handing out an outdated wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile FragmentComponentHolder componentManager;
    public final Object componentLock = new Object();

    /**
     * The first null check avoids locking once the holder exists, and the check inside the lock
     * keeps concurrent first calls from creating two holders.
     */
    public final FragmentComponentHolder componentManager() {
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

    public boolean injected = false;

    // Hands this fragment to the generated component only once.
    public void inject() {
        // Setting the flag first makes any repeated attach, or a nested call during injection, a
        // no-op.
        if (!injected) {
            injected = true;
            ((ActivityComponentInjector) generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper, so views inflated here can find this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
