package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.resources14.BottomSheetDialog2;
import v8.f;
import app.inject.c;
import app.inject.d;
import app.inject.e;

public abstract class InjectableFragment extends BottomSheetDialog2 implements c {
    /**
     * volatile is needed for the double-checked lock in componentManager. Without it, another
     * thread could see a partly built instance.
     */
    public volatile f componentManagerCache;
    public ContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean contextRetained = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // contextWrapper is built only on the first attach and kept, so any later attach must be
        // to the same activity.
        d.c(this.contextWrapper == null || f.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        // Only the first call builds the wrapper and records contextRetained; later calls are
        // no-ops.
        if (this.contextWrapper == null) {
            this.contextWrapper = f.b(super.getContext(), this);
            this.contextRetained = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object W3() {
        return componentManager().W3();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless contextRetained was recorded true.
        if (super.getContext() == null && !this.contextRetained) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return u8.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    /**
     * Overridable factory; componentManager calls it at most once per instance.
     */
    public f createComponentManager() {
        return new f(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set before injecting, so the second onAttach overload cannot inject a second time.
            this.injected = true;
            ((Injector) W3()).inject((CheckBoxFilterBottomSheet) e.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gives inflated views the wrapped context instead of the raw one.
        return inflater.cloneInContext(f.c(inflater, this));
    }
}
