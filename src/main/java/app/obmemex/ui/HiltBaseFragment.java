/*
 * Adds Hilt injection to a bottom sheet fragment. On attach it creates a context wrapper once,
 * then injects itself as a QrAmountBottomSheet through the ComponentInjector returned by
 * generatedComponent. The FragmentComponentHolder is created lazily with double-checked locking on
 * componentLock. getContext, the ViewModel factory and the layout inflater all go through the
 * wrapped context or Hilt's helpers. injectOnce requires the instance to be a QrAmountBottomSheet;
 * any other subclass fails the cast.
 */
package app.obmemex.ui;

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

/*
 * Base fragment with Hilt injection and component management.
 * Manages context wrapping, ViewModel factories, layout inflation,
 * and one-time injection.
 */
public abstract class HiltBaseFragment extends BottomSheetDialog2 implements GeneratedComponentManager<Object> {
    /**
     * Lock used only for the one-time creation in getComponentManager.
     */
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;
    /**
     * volatile, so the unlocked first read in getComponentManager sees a fully constructed holder.
     */
    public volatile FragmentComponentHolder componentManager;
    /**
     * Set in ensureContext from FragmentGetContextFix; when true, getContext keeps returning the
     * wrapper even after the base context has become null.
     */
    public boolean retainContextAllowed = false;
    /**
     * Lets both onAttach overloads call injectOnce while inject still runs a single time.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // ensureContext and injectOnce each act only on their first call, so a repeat attach
        // changes nothing here.
        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // True on first attach, when there is no wrapper yet; otherwise the existing wrapper's
        // FragmentComponentManager.findActivity result must be this activity.
        boolean attachedToSameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // A second attach to a different activity fails this checkState with the given message.
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Uses super.getContext() rather than this class's override, because the override
            // calls ensureContext and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            retainContextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null; null is returned then unless
        // retainContextAllowed, in which case componentContext is returned.
        if (super.getContext() == null && !retainContextAllowed) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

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

    /**
     * Public and non-final, so a subclass can supply a different holder; getComponentManager calls
     * it at most once per instance.
     */
    public FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    public void injectOnce() {
        if (!injected) {
            // The flag is set before inject, so a re-entrant call during injection does not inject
            // a second time.
            injected = true;
            ((ComponentInjector) generatedComponent()).inject((QrAmountBottomSheet) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the parent inflater so inflated views use the context from
        // FragmentComponentManager.createContextWrapper for this fragment.
        return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
    }


}
