package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;


import app.viewmodel.ViewModelFactories;
import app.componentmanager.FragmentComponentHolder;

public abstract class BaseHiltFragment extends Fragment implements ObjectSupplier {
    public volatile FragmentComponentHolder componentManager;

    public ContextWrapper componentContext;
    public boolean contextFlag = false;
    public final Object componentLock = new Object();

    protected BaseHiltFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads can run for one attach. The injected flag keeps field injection
        // to a single pass.
        injectIfNeeded();
    }

    @Override
    @SuppressWarnings("MissingOverride")
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment must not be attached to a different activity.
        Preconditions.checkState(
                componentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    /**
     * The wrapper is made once and kept across detach. contextFlag records whether the original
     * context was an activity.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field makes the manager built under the lock visible to
     * other threads.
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
        return new FragmentComponentHolder(this);
    }

    // Guards against injecting the fields twice.
    public boolean injected = false;

    public void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried. The casts only succeed
            // when this object is a HomePageFragment.
            injected = true;
            ((HomePageInjector) provideValue()).injectInto((HomePageFragment) Identity.passThrough(this));
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall", "RestrictedApi"})
    public Context getContext() {
        // Returns null while detached, unless the earlier base context was an activity. In that
        // case the kept wrapper is returned.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the component-aware context instead of the plain
        // one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
