/*
 * Gives a dialog fragment built on BaseDialogFragment the same once-only component injection as
 * the bottom-sheet bases. The constructor only forwards the dialog options; nothing is wrapped or
 * injected until onAttach, which calls ensureContext and then inject. inject gets the component
 * through a lazily created FragmentComponentHolder, casts it to ExtendedDialogInjector and hands
 * it this instance. The wrapped context is then what getContext returns and what
 * onGetLayoutInflater binds cloned inflaters to.
 */
package app.telnovo;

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

import app.resources14.BaseDialogFragment;
import app.componentmanager.FragmentComponentHolder;

/**
 * Dialog base filled from a generated component. inject() casts this instance to
 * VelvaTroSlideFragment, so only that subclass may extend it.
 */
public abstract class ExtendedHiltFragmentBaseWithArgs extends BaseDialogFragment
                implements GeneratedComponentManager<Object>
{

        /**
         * Stays false until ensureContext first runs; after that it decides whether getContext may
         * return the wrapper while the base context is null.
         */
        public boolean contextReady = false;

        public ContextWrapper componentContext;

        /**
         * Volatile, so the unlocked read in getComponentManager never sees a half-built holder.
         */
        public volatile FragmentComponentHolder componentManager;

        public final Object lock = new Object();

        /**
         * Once true, inject does nothing, so attaching through both overloads injects only once.
         */
        public boolean injected = false;

        /**
         * Passes gravity, cancelable and canceledOnTouchOutside unchanged to BaseDialogFragment;
         * the injection fields start unset.
         */
        public ExtendedHiltFragmentBaseWithArgs(Integer gravity, boolean cancelable,
                        boolean canceledOnTouchOutside)
        {
                super(gravity, cancelable, canceledOnTouchOutside);
        }

        @Override
        public void onAttach(Context context)
        {
                super.onAttach(context);
                ensureContext();
                // Wrapping comes before injection; a later attach finds both steps already done.
                inject();
        }

        @Override
        public void onAttach(Activity activity)
        {
                super.onAttach(activity);
                ContextWrapper attachedContext = componentContext;
                // A null wrapper means this is the first attach; otherwise the wrapper's activity
                // must match, since the wrapper is never replaced.
                Preconditions.checkState(
                                attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity,
                                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContext();
                inject();
        }

        private void ensureContext()
        {
                // Guarded so the wrapper is made once, from whatever base context exists at the
                // first call.
                if (componentContext == null) {
                        componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                        // Queried once, right after the wrapper is created, so the flag and the
                        // wrapper are set together.
                        contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
        }

        @Override
        public final Object generatedComponent()
        {
                return getComponentManager().generatedComponent();
        }

        @Override
        public Context getContext()
        {
                // Example: before attach super.getContext() is null and contextReady is false, so
                // this returns null; after attach it returns the wrapper.
                if (super.getContext() == null && !contextReady) {
                        return null;
                }
                ensureContext();
                return componentContext;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
        {
                // The base factory is passed in, and DefaultViewModelFactories wraps it with the
                // component's.
                return DefaultViewModelFactories
                                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }

        public final FragmentComponentHolder getComponentManager()
        {
                // Fast path without locking once componentManager is set; the inner check handles
                // two threads racing to create it.
                if (componentManager == null) {
                        synchronized (lock) {
                                if (componentManager == null) {
                                        componentManager = createComponentManager();
                                }
                        }
                }
                return componentManager;
        }

        public FragmentComponentHolder createComponentManager()
        {
                // Builds the holder around this fragment; getComponentManager calls it at most
                // once, under the lock.
                return new FragmentComponentHolder(this);
        }

        public void inject()
        {
                // The flag is set before injecting, so a nested inject call returns at once.
                if (!injected) {
                        injected = true;
                        ((ExtendedDialogInjector) generatedComponent())
                                        .inject((VelvaTroSlideFragment) UnsafeCasts.unsafeCast(this));
                }
        }

       
        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
        {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // The clone uses a wrapper around the inflater, so views inflated for this dialog
                // see the component context.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        }

}
