package app.creditbalance;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvirel.app.activities.legacy.MinAmountFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Hilt base of the payment screen's minimum-amount bottom sheet (MinAmountFragment): wraps its
 * context with the fragment component and injects the sheet's members once, on first attach, in
 * the same way as app.resources11.InjectableFragment does for the plain fragments.
 */
public abstract class BaseFragment2 extends BottomSheetDialogFragment implements app.inject.c {

    public ContextWrapper contextWrapper;
    public boolean disableGetContext = false;
    public volatile v8.f componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    /**
     * Fails fast if attached again to a different activity, because the wrapped context from the
     * first attach is kept.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        app.inject.d.c(contextWrapper == null || v8.f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = v8.f.b(super.getContext(), this);
            disableGetContext = r8.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object W3() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new v8.f(this);
                }
            }
        }
        return componentManager.W3();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((MinAmountFragmentInjector) W3()).injectMinAmountFragment((MinAmountFragment) app.inject.e.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(v8.f.c(inflater, this));
    }

    /**
     * Members injector of MinAmountFragment; the fragment component returns it from W3().
     */
    public interface MinAmountFragmentInjector {
        void injectMinAmountFragment(MinAmountFragment fragment);
    }
}
