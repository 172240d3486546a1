package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.MessageDialog;

import v8.f;

public abstract class HiltBaseFragment extends MessageDialog implements app.inject.c {

    public ContextWrapper contextWrapper;
    public volatile f componentManager;

    public boolean contextAvailable = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        app.inject.d.c(
                contextWrapper == null || f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
        );

        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = f.b(super.getContext(), this);
            contextAvailable = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object W3() {
        return getComponentManager().W3();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the component manager, guarded by a lock.
     */
    public final f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public f createComponentManager() {
        return new f(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) W3();
            injector.injectFragment((TransactionFilterDialog) app.inject.e.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(f.c(inflater, this));
    }
}
