/*
 * Base for a bottom sheet whose fields are filled from a generated component on its first attach.
 * Either onAttach overload wraps the host context once in ensureContext and then calls inject.
 * inject asks the lazily built FragmentComponentHolder for its component, casts it to
 * RegistrationInjector and passes this instance cast to CardOptionsSheet, so only that subclass
 * may extend it. getContext and onGetLayoutInflater hand out the wrapped context, and the view
 * model factory is wrapped by the component's. The shown methods set componentContext,
 * contextReady and injected once and never clear them.
 */
package app.obmemex.cardlist;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.resources14.BottomSheetDialog2;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.componentmanager.FragmentComponentHolder;

public abstract class HiltFragmentBaseAlt extends BottomSheetDialog2
        implements GeneratedComponentManager<Object>
{
        /**
         * Set from FragmentGetContextFix when the context is first wrapped; when true, getContext
         * keeps returning the wrapper even after the base context becomes null.
         */
        public boolean contextReady = false;

        public ContextWrapper componentContext;

        /**
         * Volatile so the unlocked null check in getComponentManager sees a fully built holder.
         */
        public volatile FragmentComponentHolder componentManager;

        public final Object lock = new Object();

        /**
         * Guards inject so field injection runs once, even though both onAttach overloads call it.
         */
        public boolean injected = false;


        @Override
        public void onAttach(Context context)
        {
                super.onAttach(context);
                // ensureContext runs before inject; on a second attach both do nothing, because
                // componentContext and injected are already set.
                ensureContext();
                inject();
        }

        @Override
        public void onAttach(Activity activity)
        {
                super.onAttach(activity);
                ContextWrapper attachedContext = componentContext;
                // The first attach passes because attachedContext is null; after that the wrapper
                // is never replaced, so findActivity on it must return the activity now passed in.
                Preconditions.checkState(attachedContext == null
                                || FragmentComponentManager.findActivity(attachedContext) == activity,
                                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContext();
                inject();
        }

        private void ensureContext()
        {
                // Only the first call wraps, so getContext returns the same object for the
                // fragment's life.
                if (componentContext == null) {
                        componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
                        // Read once, alongside the wrapper, so the null rule in getContext is
                        // fixed from here on.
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
                // Before attach, or once the base context is gone with contextReady false, this
                // returns null like the base; otherwise it returns the wrapper.
                if (super.getContext() == null && !contextReady) {
                        return null;
                }
                ensureContext();
                return componentContext;
        }

        @Override
        public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
        {
                // Passes the base factory to DefaultViewModelFactories, which wraps it with the
                // component's factory.
                return DefaultViewModelFactories
                                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }

        public final FragmentComponentHolder getComponentManager()
        {
                // Double-checked locking: the outer check skips the lock once the holder exists,
                // and the inner one stops two threads from each creating one.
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
         * Overridable factory, called at most once per instance and only while holding the lock.
         */
        public FragmentComponentHolder createComponentManager()
        {
                return new FragmentComponentHolder(this);
        }

        public void inject()
        {
                if (!injected) {
                        // The flag is set before the call, so an inject reached again during
                        // injection does nothing.
                        injected = true;
                        ((RegistrationInjector) generatedComponent()).inject((CardOptionsSheet) UnsafeCasts.unsafeCast(this));
                }
        }

        
        @Override
        public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
        {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // The clone gets a wrapper as its context, so views inflated here see the
                // component context.
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        }
    
}
