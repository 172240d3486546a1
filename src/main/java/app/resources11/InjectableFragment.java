package app.resources11;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment that wraps its context, layout inflater and view-model factory, and injects itself once
 * on attach.
 */
public abstract class InjectableFragment extends Fragment implements app.inject.c {

    public boolean disableGetContext = false;
    public ContextWrapper contextWrapper;
    public volatile v8.f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    /**
     * Fails fast if attached again to a different activity, because the wrapped context from the
     * first attach is kept.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        app.inject.d.c(contextWrapper == null ||
                        v8.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    /**
     * The wrapper is built once and reused across attaches.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = v8.f.b(super.getContext(), this);
            disableGetContext = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object W3() {
        return getComponentManager().W3();
    }

    /**
     * Double-checked locking. The field is volatile so other threads see a fully built manager.
     */
    public final v8.f getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public v8.f createComponentManager() {
        return new v8.f(this);
    }

    public void injectFragment() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) W3()).inject((BaseFragment) app.inject.e.a(this));
        }
    }

    /**
     * Returns null while detached, unless disableGetContext is set. Otherwise it returns the
     * wrapper, creating it on demand.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initContext();
            return contextWrapper;
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Clones the inflater so that views inflated by this fragment use the wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(v8.f.c(inflater, this));
    }
}
