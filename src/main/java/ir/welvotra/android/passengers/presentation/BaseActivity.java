package ir.welvotra.android.passengers.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import support.BaseSupportActivity;

/**
 * The injected base of the passengers screen (PassengerActivity): its members come from the activity
 * component (PassengerActivityInjector) as soon as a context exists, before onCreate reads them.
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
            ((PassengerActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectPassengerActivity((PassengerActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
