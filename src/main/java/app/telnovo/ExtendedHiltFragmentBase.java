/*
 * Supplies the attach, context and inflater plumbing for a bottom sheet injected from a generated
 * component. Each onAttach overload calls ensureContext to wrap the host context once and then
 * calls inject. inject builds the FragmentComponentHolder lazily, takes its component as
 * ExtendedFragmentInjector and runs injection a single time. getContext and onGetLayoutInflater
 * expose the wrapped context, so lookups and inflated views go through the component.
 * contextReady, componentContext and injected are written only on the first pass through these
 * methods.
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

import app.resources14.BottomSheetDialog2;
import app.componentmanager.FragmentComponentHolder;

/**
 * Base for a bottom sheet filled from a generated component. inject() casts this instance to
 * VelvaTroBottomSheet, so only that subclass may extend it.
 */
public abstract class ExtendedHiltFragmentBase extends BottomSheetDialog2
                implements GeneratedComponentManager<Object>
{

        /**
         * Decides whether getContext may still return the wrapper once the base context is null;
         * it is false until the first wrap.
         */
        public boolean contextReady = false;

        public ContextWrapper componentContext;

        /**
         * Volatile so a thread that sees it non-null outside the lock also sees the finished
         * holder.
         */
        public volatile FragmentComponentHolder componentManager;

        public final Object lock = new Object();

        /**
         * Set true just before injecting, so repeated attaches and a nested inject call skip the
         * work.
         */
        public boolean injected = false;

        @Override
        public void onAttach(Context context)
        {
                super.onAttach(context);
                ensureContext();
                inject();
        }

        @Override
        public void onAttach(Activity activity)
        {
                super.onAttach(activity);
                ContextWrapper attachedContext = componentContext;
                // On a first attach componentContext is null and the check passes; later, the
                // activity found from the existing wrapper must be the one passed in, or
                // checkState fails with the message below.
                Preconditions.checkState(
                                attachedContext == null || FragmentComponentManager.findActivity(attachedContext) == activity,
                                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContext();
                inject();
        }

        private void ensureContext()
        {
                // Creates the wrapper from the base context only while none exists, so one wrapper
                // serves the fragment's whole life.
                if (componentContext == null) {
                        componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                        contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
                }
        }

        @Override
        public final Object generatedComponent()
        {
                return getComponentManager().generatedComponent();
        }

        public final FragmentComponentHolder getComponentManager()
        {
                // The lock is taken only while the holder is missing; the second check inside
                // keeps a racing thread from creating a second holder.
                if (componentManager == null) {
                        synchronized (lock) {
                                if (componentManager == null) {
                                        componentManager = createComponentManager();
                                }
                        }
                }
                return componentManager;
        }

        /**
         * Called at most once per instance, inside the lock; a subclass may override it to supply
         * another holder.
         */
        public FragmentComponentHolder createComponentManager()
        {
                return new FragmentComponentHolder(this);
        }

        public void inject()
        {
                if (!injected) {
                        injected = true;
                        ((ExtendedFragmentInjector) generatedComponent())
                                        .inject((VelvaTroBottomSheet) UnsafeCasts.unsafeCast(this));
                }
        }

        @Override
        public Context getContext()
        {
                // With no base context and contextReady false, this returns null as an unattached
                // fragment would; otherwise it returns the cached wrapper, created on demand.
                if (super.getContext() == null && !contextReady) {
                        return null;
                }
                ensureContext();
                return componentContext;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
        {
                // The base factory is handed to DefaultViewModelFactories as the factory to wrap.
                return DefaultViewModelFactories
                                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }

        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
        {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // A new wrapper around the inflater becomes the clone's context, so inflated views
                // resolve through the component.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        }

}
