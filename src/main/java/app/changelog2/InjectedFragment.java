package app.changelog2;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BottomSheetDialog2;
import app.inject.c;
import app.inject.d;

/**
 * Dialog fragment that wraps its context and injects itself once on attach, so injected fields are
 * set before onCreate runs.
 */
public abstract class InjectedFragment extends BottomSheetDialog2 implements c {

    public boolean contextInjected = false;

    public ContextWrapper contextWrapper;

    /**
     * Built lazily and only once; every later attach reuses the first wrapper.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = v8.f.b(super.getContext(), this);
            contextInjected = r8.a_2.a(super.getContext());
        }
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
        // Read before initContext so the check compares against the wrapper left by any earlier
        // attach.
        ContextWrapper wrapperParam = contextWrapper;
        d.c(
                wrapperParam == null || v8.f.d(wrapperParam) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initContext();
        inject();
    }

    @Override
    public final Object W3() {
        return componentManager().W3();
    }

    @Override
    public android.content.Context getContext() {
        // With no base context and no earlier injected result, null is returned rather than
        // wrapping a null context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public volatile v8.f componentManager;
    public final Object componentLock = new Object();

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see a fully built
     * manager.
     */
    public final v8.f componentManager() {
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

    public boolean injected = false;

    // Hands this fragment to the generated component only once.
    public void inject() {
        if (!injected) {
            injected = true;
            ((ComponentInjector) W3()).injectFragment(app.inject.e.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(v8.f.c(inflater, this));
    }
}
