/*
 * Bottom-sheet base that injects a FavoritesGuideBottomSheet through a Hilt component the first
 * time it attaches. Each onAttach overload ensures the wrapped component context exists and then
 * calls injectMembers, which asks provideValue for the component and casts it to
 * SyncDependencyHost. The component holder is created lazily, once, behind componentLock. The
 * wrapped context is what getContext returns and what onGetLayoutInflater clones into, and the
 * view-model factory is built around this fragment.
 */
package app.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.inject.Identity;
import app.inject.ObjectSupplier;
import app.inject.Preconditions;
import app.viewmodel.ViewModelFactories;
import app.resources14.BottomSheetDialog2;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltBaseSyncFragment extends BottomSheetDialog2 implements ObjectSupplier {
    /**
     * Created on first need by ensureComponentContext and never replaced afterwards.
     */
    public ContextWrapper componentContext;
    /**
     * volatile so the unlocked read in obtainComponentManager sees a fully built holder.
     */
    public volatile FragmentComponentHolder componentManager;
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * Latches injection: both attach paths call injectMembers, but fields are set only on the
     * first.
     */
    public boolean injected = false;


    @Override
    @CallSuper
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity than the wrapper's fails this check.
        Preconditions.checkState(
            componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, alongside building the wrapper; later calls leave it unchanged.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object provideValue() {
        return obtainComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and contextReady is false.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentHolder obtainComponentManager() {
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

    /**
     * Casting this to FavoritesGuideBottomSheet fails with ClassCastException for any other
     * subclass.
     */
    public void injectMembers() {
        if (!injected) {
            injected = true;
            ((SyncDependencyHost) provideValue()).injectDependencies((FavoritesGuideBottomSheet) Identity.passThrough(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
            .cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
                    inflater,
                    this
                )
            );
    }
}
