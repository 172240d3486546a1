package app.ui.registration;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.resources14.BottomSheetDialog2;

import ir.welvotra.android.registration.fragmengts.mobile.InviteCodeBottomSheet;
import app.componentmanager.FragmentComponentHolder;

/**
 * Base for a bottom sheet filled from a generated component. inject() casts this instance to
 * InviteCodeBottomSheet, so only that subclass may extend it.
 */
public abstract class RegistrationFragmentBase extends BottomSheetDialog2 implements GeneratedComponentManager<Object>
{

        /** When set, getContext() does not return null before the fragment is attached. */
        public boolean contextReady = false;

        /** The component context that wraps this instance and is returned by {@code getContext()}. */
        public ContextWrapper componentContext;

        /** Created lazily, guarded by {@code lock}. */
        public volatile FragmentComponentHolder componentManager;

        /** Guards the creation of the component manager. */
        public final Object lock = new Object();

        /** Whether field injection has already run. This ensures it runs only once. */
        public boolean injected = false;

        @Override
        public void onAttach(Context context)
        {
                super.onAttach(context);
                // Comes after super.onAttach, because the wrapper is built from the newly attached
                // base context.
                ensureContext();
                inject();
        }

        @Override
        public void onAttach(Activity activity)
        {
                super.onAttach(activity);
                // The component context may not change once set, so attaching to a different activity fails.
                ContextWrapper attachedContext = componentContext;
                // Passes on the first attach, where no wrapper exists yet, and on repeat attaches
                // to the same activity.
                Preconditions.checkState(attachedContext == null
                                || FragmentComponentManager.findActivity(attachedContext) == activity,
                                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

                // On a repeat attach both calls do nothing, because the wrapper and injection flag
                // are already set.
                ensureContext();
                inject();
        }

        private void ensureContext()
        {
                // Once set, the wrapper is kept for the fragment's lifetime, even if the base
                // context later changes.
                if (componentContext == null) {
                        componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                        // Read from the same base context the wrapper was built from, and only
                        // once.
                        contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
        }

        @Override
        public final Object generatedComponent()
        {
                // The manager is created on first use, so this works before attach too.
                return getComponentManager().generatedComponent();
        }

        public final FragmentComponentHolder getComponentManager()
        {
                // Double-checked locking. The first read skips the lock once the manager exists,
                // and the inner check blocks a second creation under contention.
                if (componentManager == null) {
                        synchronized (lock) {
                                if (componentManager == null) {
                                        componentManager = createComponentManager();
                                }
                        }
                }
                return componentManager;
        }

        /** Creates the component manager for this fragment. */
        public FragmentComponentHolder createComponentManager()
        {
                return new FragmentComponentHolder(this);
        }

        /** Performs the field injection once, on the first attach. */
        public void inject()
        {
                if (!injected) {
                        // Set before the injector runs, so a throwing injector is not retried on a
                        // later attach.
                        injected = true;
                        ((RegistrationComponentInjector)generatedComponent()).inject((InviteCodeBottomSheet) UnsafeCasts.unsafeCast(this));
                }
        }

        @Override
        public Context getContext()
        {
                // While detached with contextReady false, this returns null instead of wrapping a
                // null context.
                if (super.getContext() == null && !contextReady) {
                        return null;
                }
                ensureContext();
                return componentContext;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
        {
                // The component's factory serves the view models it knows. Other view models
                // fall back to the default.
                return app.viewmodel.ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }

        /** Returns an inflater bound to the component context. */
        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
        {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // Inflated views get a context that wraps this fragment.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        }
    
}
