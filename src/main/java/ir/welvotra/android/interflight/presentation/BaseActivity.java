package ir.welvotra.android.interflight.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import support.BaseSupportActivity;

/**
 * The injected base of the international flight screen (IFlightActivity): its members come from the
 * activity component (IFlightActivityInjector) as soon as a context exists, before onCreate reads them.
 */
public abstract class BaseActivity extends BaseSupportActivity {
    public boolean injected = false;

    public BaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!injected) {
            injected = true;
            ((IFlightActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectIFlightActivity((IFlightActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
